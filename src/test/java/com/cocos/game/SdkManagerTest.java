package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.sfplay.googlePlay.GooglePayManager;
import com.sfplay.lib_commons.DataCache;
import com.sfplay.lib_commons.HeightAndWidthUtil;
import com.sfplay.sdk_manager.PlatformManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/**
 * The game script's calls, made as the game makes them once Android has launched AppActivity.
 * What the game gets back is read from the scripts that evalString logged.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {

    private static final String PAY_CALL = PlatformManager.callBackConfig.PayCallFunction;
    private static final String RE_PAY = PlatformManager.callBackConfig.rePayFunction;

    private ActivityController<AppActivity> controller;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        SdkManager.initSdk(true);
    }

    @After
    public void close() {
        if (!controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void start_handsTheActivityOnAndForwardsItsLifecycle() throws Exception {
        AppActivity activity = controller.get();
        assertSame(activity, SdkManager.appActivity);
        assertSame(activity, GooglePayMainManager.appActivity);
        assertTrue(logged("PlatformManager", "initDanJiSDK com.belvevik.sfgame"));
        assertTrue(logged("PlatformManager", "onResume"));
        Field field = AppActivity.class.getDeclaredField("onlineTimeEventManager");
        field.setAccessible(true);
        OnlineTimeEventManager tracker = (OnlineTimeEventManager) field.get(activity);
        OnlineTimeEventManagerTest.shiftStart(tracker, 1);
        assertTrue(tracker.getTotalOnlineTime() >= TimeUnit.MINUTES.toMillis(1));

        controller.pause();
        assertTrue(logged("PlatformManager", "onPause"));
        long paused = tracker.getTotalOnlineTime();
        Thread.sleep(20);
        assertEquals(paused, tracker.getTotalOnlineTime());
        controller.stop().destroy();
        assertEquals(0, tracker.getTotalOnlineTime());
    }

    @Test
    public void initSdk_sendsInitEventAndRestoresVideoCount() {
        assertTrue(logged("Adjust", "trackEvent"));
        DataCache.getInstance().setString(PlatformManager.saveKey.VideoCountNum, "3");
        SdkManager.initSdk(true);
        assertEquals(3, SdkManager.VideoCount);
    }

    @Test
    public void onEventObject_logsTheEventOnceInitSdkRan() {
        SdkManager.onEventObject("level", "1", "level_start");
        SdkManager.onEventObject2("level", "1", "level_end");
        assertTrue(logged("---", "onEventObject------------ level-----------level_start"));
        assertTrue(logged("---", "onEventObject2------------ level-----------level_end"));
    }

    @Test
    public void showVideoAd_rewardsALoadedVideo() {
        SdkManager.preLoadVideoAd();
        await(() -> logged("onVideoAdShow", "视频加载"));
        SdkManager.showVideoAd("window.videoClosed", "1");
        idle();
        assertEquals(List.of("window.videoSuccess('领取奖励吧')"), scripts());
        assertEquals("1", DataCache.getInstance().getString(PlatformManager.saveKey.VideoCountNum, "0"));
        assertTrue(logged("视频埋点上报", PlatformManager.adjustConfig.videoNum1));
    }

    @Test
    public void videoRewards_reportOnlyTheFirstFiveViews() {
        SdkManager.preLoadVideoAd();
        await(() -> logged("onVideoAdShow", "视频加载"));
        SdkManager.VideoCount = 4;
        PlatformManager.videoListener.onVideoAdReward();
        PlatformManager.videoListener.onVideoAdReward();
        idle();
        assertEquals(6, SdkManager.VideoCount);
        assertEquals("5", DataCache.getInstance().getString(PlatformManager.saveKey.VideoCountNum, "0"));
        List<String> reported = ShadowLog.getLogsForTag("视频埋点上报").stream().map(log -> log.msg).collect(Collectors.toList());
        assertEquals(List.of(PlatformManager.adjustConfig.videoNum5), reported);
        assertEquals(2, scripts().size());
    }

    @Test
    public void videoSkipLoadFailureAndDisplayFailure_answerTheGame() {
        SdkManager.preLoadVideoAd();
        await(() -> logged("onVideoAdShow", "视频加载"));
        SdkManager.showVideoAd("window.videoClosed", "1");
        SdkManager.showVideoAd("window.videoClosed", "1"); // the video was used up: display fails
        PlatformManager.videoListener.onVideoAdSkip();
        PlatformManager.videoListener.onVideoAdFailed("no fill");
        idle();
        assertEquals(List.of("window.videoSuccess('领取奖励吧')", "window.videoError('广告异常，稍后重试')",
                "window.videoClosed()", "window.videoClosed()"), scripts());
    }

    @Test
    public void showVideoAd_withoutNetwork_answersWithoutAskingForAnAd() {
        ConnectivityManager manager = (ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        SdkManager.showVideoAd("window.videoClosed", "1");
        idle();
        assertEquals(List.of("window.videoClosed()"), scripts());
        assertFalse(logged("PlatformManager", "showVideoAd"));
    }

    @Test
    public void showInsertAd_answersOneAndPreloadsTheNext() {
        SdkManager.preloadInsertAd();
        SdkManager.showInsertAd("window.insertClosed", "1");
        idle();
        assertEquals(List.of("window.insertClosed(1)"), scripts());
        assertEquals(2, ShadowLog.getLogsForTag("PlatformManager").stream().filter(log -> log.msg.startsWith("initInsertAd")).count());
    }

    @Test
    public void showBanner_loadsOnceThenShowsTheLoadedBanner() {
        SdkManager.preloadBanner();
        SdkManager.showBanner();
        SdkManager.showBanner();
        SdkManager.showExistBanner();
        SdkManager.hideBanner();
        assertEquals(List.of("initBanner", "loadBanner: banner shown", "showExistBanner: banner shown",
                "showExistBanner: banner shown", "hideBanner"), platformCalls(5));
    }

    @Test
    public void nativeAndIconAds_showOnceLoaded() {
        SdkManager.preloadNativeAd();
        SdkManager.showNative();
        SdkManager.hideNative();
        SdkManager.showInterNative();
        SdkManager.hideInterNative();
        SdkManager.initIconAd("icon1");
        SdkManager.showIconAd("icon1", 5, 6);
        SdkManager.hideIconAd("icon1");
        assertEquals(List.of("initNative YOUR_NATIVE_AD_ID", "showNative: native ad YOUR_NATIVE_AD_ID shown", "hideNative",
                "showInterNative: native ad YOUR_NATIVE_AD_ID shown", "hideInterNative", "initIconAd icon1",
                "showIconAd icon1 at " + (HeightAndWidthUtil.screenWidth - 100) + ",0", "hideIconAd icon1"), platformCalls(8));
    }

    @Test
    public void showKeFuAndShowUserProxy_showTheirTexts() {
        SdkManager.showKeFu();
        assertDialog("客服邮箱", "Customer service: support@example.com\n");
        SdkManager.showUserProxy();
        assertDialog("隐私政策", "Privacy policy: this game sends analytics, attribution and crash reports to improve play.\n");
    }

    @Test
    public void onPay_answersANewPurchaseByItsOutcome() {
        SdkManager.onPay("coins", "1", "0.99");
        GooglePayManager.setNextPay("BeQuit");
        SdkManager.onPay("coins", "1", "0.99");
        GooglePayManager.setNextPay(null);
        SdkManager.onPay("coins", "1", "0.99");
        idle();
        List<String> scripts = scripts();
        assertEquals(List.of(PAY_CALL + "(false)", PAY_CALL + "()"), scripts.subList(0, 2));
        assertTrue(scripts.get(2), scripts.get(2).startsWith(PAY_CALL + "(true,\"coins\",\"GPA."));
        assertTrue(scripts.get(2), scripts.get(2).endsWith("\",\"0.99\",\"USD\",\"" + token() + "\")"));
        assertThrows(NumberFormatException.class, () -> SdkManager.onPay("gems", "1.0", "0.99"));
    }

    @Test
    public void storedOrder_isResumedAtItsStep() {
        storeOrder("coins");
        SdkManager.onPay("coins", "1", "0.99");
        SdkManager.AdjustPurse("coins", 0.99f, "USD", token());
        SdkManager.onPay("coins", "1", "0.99");
        idle();
        String order = "(\"coins\",\"0.99\",\"USD\",\"" + token() + "\")";
        String check = PlatformManager.callBackConfig.PayCheckFunction + order;
        assertEquals(List.of(RE_PAY + order, check, check), scripts());
        assertEquals("1", DataCache.getInstance().getString(PlatformManager.saveKey.RepayStep, "0"));
        assertFalse(logged("GooglePayManager", "pay coins"));
    }

    @Test
    public void storedOrderOfAnotherProduct_isResumedByCheckPayDataOnly() {
        storeOrder("coins");
        SdkManager.onPay("gems", "1", "1.99");
        SdkManager.checkPayData();
        idle();
        assertEquals(List.of(PAY_CALL + "(false)", RE_PAY + "(\"coins\",\"0.99\",\"USD\",\"" + token() + "\")"), scripts());
    }

    @Test
    public void resumePayDataAndAdjustPurse2_answerAndCompleteTheStoredOrder() {
        storeOrder("coins");
        String token = token();
        SdkManager.ResumePayData("coins");
        SdkManager.ResumePayData("gems");
        SdkManager.AdjustPurse2("coins", 0.99f, "USD", token());
        SdkManager.checkPayData();
        idle();
        assertEquals(List.of("window.AndroidManager.ResumeCall({productId:\"coins\",price:\"0.99\",currencyCode:\"USD\",purchaseToken:\""
                + token + "\"})",
                "window.AndroidManager.ResumeCall(false)"), scripts());
        assertEquals("0", DataCache.getInstance().getString(PlatformManager.saveKey.RepayDataProductId, "1"));
    }

    @Test
    public void scoreAndLaunchReviewDialog_handleAMissingPlayStore() {
        SdkManager.score();
        GoogleReviewHelper.launchReviewDialog(controller.get());
        await(() -> logged("score", "score:unSuccessful") && logged("GoogleReviewHelper", "PLAY_STORE_NOT_FOUND"));
    }

    @Test
    public void onError_postsTheExceptionToBugly() {
        SdkManager.onError("TypeError", "x is undefined");
        assertTrue(logged("CrashReport", "initCrashReport"));
    }

    @Test
    public void setLanguage_answersTheCountryCode() {
        Locale.setDefault(Locale.TAIWAN);
        assertEquals("TW", SdkManager.setLanguage());
    }

    @Test
    public void googlePayMainManager_paysAndCloses() {
        GooglePayMainManager failed = startPay(new Intent().putExtra("type", "1"));
        GooglePayManager.setNextPay(null);
        GooglePayMainManager paid = startPay(new Intent().putExtra("type", "1"));
        idle();
        List<String> scripts = scripts();
        assertEquals("window.payFailed(false)", scripts.get(0));
        assertTrue(scripts.get(1), scripts.get(1).startsWith("window.paySuccess(true,\"coins\",\"GPA."));
        assertTrue(scripts.get(1), scripts.get(1).endsWith("\",\"0.99\",\"USD\",\"" + token() + "\")"));
        assertTrue(failed.isFinishing() && paid.isFinishing());
        assertThrows(NullPointerException.class, () -> startPay(new Intent()));
    }

    private GooglePayMainManager startPay(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GooglePayMainManager.class)
                .putExtras(extras).putExtra("payId", "coins").putExtra("Price", "0.99");
        return Robolectric.buildActivity(GooglePayMainManager.class, intent).setup().get();
    }

    private static void storeOrder(String productId) {
        GooglePayManager.setNextPay(null);
        SdkManager.onPay(productId, "1", "0.99");
        idle();
        ShadowLog.clear();
    }

    private static String token() {
        return DataCache.getInstance().getString(PlatformManager.saveKey.RepayDataPurchaseToken, "0");
    }

    private static void assertDialog(String title, String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle());
        assertEquals(text, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    private static List<String> platformCalls(int last) {
        // a video preload that an earlier call queued may land in between
        List<String> calls = ShadowLog.getLogsForTag("PlatformManager").stream().map(log -> log.msg)
                .filter(msg -> !msg.startsWith("initVideoAd")).collect(Collectors.toList());
        return calls.subList(calls.size() - last, calls.size());
    }

    private static List<String> scripts() {
        return ShadowLog.getLogsForTag("CocosJavascriptJavaBridge").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
