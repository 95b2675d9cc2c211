/*
 * Shows a loading screen while a Google Play purchase runs through GooglePayManager, then reports
 * the result to the game's JavaScript and closes itself. onCreate reads payId, type and Price from
 * the launching intent and registers a purchase listener with initsdk, and onStart then starts the
 * payment with pay, so Android's lifecycle order puts initsdk before pay. Every success or failure
 * callback posts a window.paySuccess or window.payFailed call to the game thread and finishes the
 * activity. onDestroy then releases the manager.
 */
package com.cocos.game;

import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.sfplay.googlePlay.GooglePayManager;
import com.sfplay.lib_commons.SfAdInitListener;
import com.sfplay.lib_commons.SfPayCallListener;
import com.belvevik.sfgame.R;

import java.util.Objects;

public class GooglePayMainManager extends AppCompatActivity {
    public static AppActivity appActivity;
    private String  payId;
    private int type;
    private Double Price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.loading);
        TextView textView = findViewById(R.id.textView);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        payId = getIntent().getStringExtra("payId");
        // The type and Price extras must be numeric strings. A missing extra throws
        // NullPointerException from requireNonNull, and a non-numeric one throws
        // NumberFormatException, so the activity fails in onCreate. payId is not checked and may
        // be null.
        type = Integer.parseInt(Objects.requireNonNull(getIntent().getStringExtra("type")));
        Price = Double.parseDouble(Objects.requireNonNull(getIntent().getStringExtra("Price")));
        Log.i("googlePay", "调取支付");
        GooglePayManager.initsdk(this, type, Price, new SfPayCallListener() {
            @Override
            public void onSucceed(final String ProductId,final String orderId,final float price,final String currencyCode,final String purchaseToken) {
                System.out.println("paystep----onSucceed-------------------------------"+ProductId+"<==>"+orderId+"<==>"+price+"<==>"+currencyCode+"<==>"+purchaseToken);
                CocosHelper.runOnGameThread(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("sfSevrer==========check==-1==========(true,"+ProductId+","+orderId+","+price+","+currencyCode+","+purchaseToken+")");
                        // Each string argument goes through escapeJs so that a quote or line break
                        // in it cannot end the JavaScript string literal early. price is a float
                        // formatted by Java (for example "1.99") and is not escaped.
                        CocosJavascriptJavaBridge.evalString("window.paySuccess(true,\""+escapeJs(ProductId)+"\",\""+escapeJs(orderId)+"\",\""+price+"\",\""+escapeJs(currencyCode)+"\",\""+escapeJs(purchaseToken)+"\")");
                    }
                });
                // finish runs right after posting, so the JavaScript call runs later on the game
                // thread and not before the activity closes.
                finish();
            }
            @Override
            public void onFailed(final String message) {
                System.out.println("paystep----1onfailed-------------------------------"+message);
                CocosHelper.runOnGameThread(new Runnable() {
                    @Override
                    public void run(){
                        CocosJavascriptJavaBridge.evalString("window.payFailed(false)");
                    }
                });
                finish();
            }

            @Override
            public void onClose() {

            }
        });


        }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the activity becomes visible, not only once after onCreate.
        GooglePayManager.pay(payId,type, this,new SfAdInitListener() {
            @Override
            public void onSucceed() {
                CocosHelper.runOnGameThread(new Runnable() {
                    @Override
                    public void run(){
                        // This path calls paySuccess with one argument, unlike the five-argument
                        // call from the initsdk listener.
                        CocosJavascriptJavaBridge.evalString("window.paySuccess(true)");
                    }
                });
                finish();
            }
            @Override
            public void onFailed(final String message) {
                System.out.println("钱呢？"+message);
                System.out.println("paystep----onfailed-------------------------------"+message);
                CocosHelper.runOnGameThread(new Runnable() {
                    @Override
                    public void run(){
                        CocosJavascriptJavaBridge.evalString("window.payFailed(false)");
                    }
                });
                finish();
            }
            @Override
            public void onClose() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // The manager is released before the superclass teardown.
        GooglePayManager.Destroy();
        super.onDestroy();

    }

    private static String escapeJs(String value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '"': sb.append("\\\""); break;
                case '\'': sb.append("\\'"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                default:
                    if (c < 0x20 || c == 0x2028 || c == 0x2029) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }
}
