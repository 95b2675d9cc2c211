package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Android launches AppActivity, then the game script makes its calls in order. Prints
 * what comes back to the game (evalString scripts) and what the ad service and dialogs did. Run it
 * with: mvn -q test -Dtest=AppActivityExample
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityExample {

    private int seen;

    @Test
    public void start() throws Exception {
        call("Android launches AppActivity", () -> Robolectric.buildActivity(AppActivity.class).setup());
        call("initSdk(true)", () -> SdkManager.initSdk(true));
        call("checkPayData()", SdkManager::checkPayData);
        call("preLoadVideoAd()", () -> {
            SdkManager.preLoadVideoAd();
            Thread.sleep(1500); // the preload runs a second later on its own timer
        });
        call("showVideoAd(\"window.videoClosed\", \"1\")", () -> SdkManager.showVideoAd("window.videoClosed", "1"));
        call("preloadInsertAd()", SdkManager::preloadInsertAd);
        call("showInsertAd(\"window.insertClosed\", \"1\")", () -> SdkManager.showInsertAd("window.insertClosed", "1"));
        call("showBanner()", SdkManager::showBanner);
        call("onPay(\"coins_100\", \"1\", \"0.99\")", () -> SdkManager.onPay("coins_100", "1", "0.99"));
        call("showKeFu()", SdkManager::showKeFu);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("   dialog: " + shadowOf(dialog).getTitle() + ": "
                + ((TextView) dialog.findViewById(android.R.id.message)).getText());
    }

    private interface Call {
        void run() throws Exception;
    }

    private void call(String name, Call call) throws Exception {
        call.run();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(name);
        ShadowLog.getLogs().stream().skip(seen)
                .filter(log -> log.tag.equals("CocosJavascriptJavaBridge") || log.tag.equals("PlatformManager"))
                .forEach(log -> System.out.println("   " + log.tag + ": " + log.msg));
        seen = ShadowLog.getLogs().size();
    }
}
