package com.sfplay.googlePlay;

import android.app.Activity;
import android.util.Log;

import com.sfplay.lib_commons.DataCache;
import com.sfplay.lib_commons.PayResumeListener;
import com.sfplay.lib_commons.SfAdInitListener;
import com.sfplay.lib_commons.SfPayCallListener;
import com.sfplay.sdk_manager.PlatformManager.saveKey;

import java.util.UUID;

/**
 * Stand-in for the sfplay platform SDK's Google Play billing. No store is here: every purchase
 * answers unpaid, unless a test's own call to setNextPay let the next one through. A purchase that
 * goes through is kept in DataCache as the unfinished order until sendPurchaseEvent2 completes it.
 */
public class GooglePayManager {

    private static final String TAG = "GooglePayManager";
    private static final String UNPAID = "Billing unavailable";

    private static SfPayCallListener payListener;
    private static double payPrice;
    private static String nextPay = UNPAID;

    /** For tests only: the next pay call succeeds when failure is null, else fails with it. */
    public static void setNextPay(String failure) {
        nextPay = failure;
    }

    public static void initsdk(Activity activity, int count, double price, SfPayCallListener listener) {
        Log.i(TAG, "initsdk count " + count + " price " + price);
        payListener = listener;
        payPrice = price;
    }

    public static void pay(String productId, int count, Activity activity, SfAdInitListener listener) {
        Log.i(TAG, "pay " + productId + " x" + count);
        String failure = nextPay;
        nextPay = UNPAID;
        if (failure != null) {
            listener.onFailed(failure);
            return;
        }
        String orderId = "GPA." + UUID.randomUUID();
        String token = UUID.randomUUID().toString();
        float price = (float) payPrice;
        saveOrder(productId, String.valueOf(price), "USD", token);
        payListener.onSucceed(productId, orderId, price, "USD", token);
    }

    public static void ResumePayData(Activity activity, String productId, PayResumeListener listener) {
        DataCache cache = DataCache.getInstance();
        if (!productId.equals(cache.getString(saveKey.RepayDataProductId, "0"))) {
            listener.onFailed("No unfinished order of " + productId);
            return;
        }
        listener.onSucceed("{productId:\"" + productId
                + "\",price:\"" + cache.getString(saveKey.RepayDataPrice, "0")
                + "\",currencyCode:\"" + cache.getString(saveKey.RepayDataCurrencyCode, "0")
                + "\",purchaseToken:\"" + cache.getString(saveKey.RepayDataPurchaseToken, "0") + "\"}");
    }

    public static void sendPurchaseEvent2(String productId, float price, String currencyCode, String purchaseToken) {
        Log.i(TAG, "purchase completed " + productId + " " + price + " " + currencyCode);
        saveOrder("0", "0", "0", "0");
    }

    public static void Destroy() {
        payListener = null;
    }

    private static void saveOrder(String productId, String price, String currencyCode, String token) {
        DataCache cache = DataCache.getInstance();
        cache.setString(saveKey.RepayDataProductId, productId);
        cache.setString(saveKey.RepayDataPrice, price);
        cache.setString(saveKey.RepayDataCurrencyCode, currencyCode);
        cache.setString(saveKey.RepayDataPurchaseToken, token);
        cache.setString(saveKey.RepayStep, "0");
    }
}
