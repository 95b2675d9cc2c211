package com.sfplay.sdk_manager;

import android.app.Application;
import android.util.Log;
import android.view.ViewGroup;

import com.sfplay.lib_commons.SfAdInitListener;
import com.sfplay.lib_commons.SfBannerListener;
import com.sfplay.lib_commons.SfInsertAdListener;
import com.sfplay.lib_commons.SfRewardVideoListener;

import java.util.Map;

/**
 * Stand-in for the sfplay platform SDK's ad service and its settings. No ad network is here: each
 * call is logged, an ad that its init or preload call loaded shows and completes, and one never
 * loaded fails with a message.
 */
public class PlatformManager {

    private static final String TAG = "PlatformManager";

    /** Adjust event tokens; the project has no Adjust account, so they are placeholders. */
    public static class adjustConfig {
        public static String init = "YOUR_ADJUST_INIT_TOKEN";
        public static String videoNum1 = "YOUR_ADJUST_VIDEO1_TOKEN";
        public static String videoNum2 = "YOUR_ADJUST_VIDEO2_TOKEN";
        public static String videoNum3 = "YOUR_ADJUST_VIDEO3_TOKEN";
        public static String videoNum4 = "YOUR_ADJUST_VIDEO4_TOKEN";
        public static String videoNum5 = "YOUR_ADJUST_VIDEO5_TOKEN";
    }

    /** Keys of the values kept in DataCache. */
    public static class saveKey {
        public static String VideoCountNum = "VideoCountNum";
        public static String RepayDataProductId = "RepayDataProductId";
        public static String RepayDataPrice = "RepayDataPrice";
        public static String RepayDataCurrencyCode = "RepayDataCurrencyCode";
        public static String RepayDataPurchaseToken = "RepayDataPurchaseToken";
        public static String RepayStep = "RepayStep";
    }

    /** Ad unit ids; placeholders, as the project has no ad account. */
    public static class sfAdConfig {
        public static String RewardId = "YOUR_REWARD_AD_ID";
        public static String InsertId = "YOUR_INSERT_AD_ID";
    }

    /** The game script's functions that answer purchases. */
    public static class callBackConfig {
        public static String PayCallFunction = "window.AndroidManager.PayCall";
        public static String PayCheckFunction = "window.AndroidManager.PayCheck";
        public static String rePayFunction = "window.AndroidManager.RePay";
    }

    /** The listener of the loaded video, which hears its show, reward, skip and failure. */
    public static SfRewardVideoListener videoListener;
    private static boolean videoLoaded;
    private static boolean insertLoaded;
    private static SfBannerListener bannerListener;
    private static boolean bannerLoaded;
    private static String nativeId;
    private static String iconId;

    public static void initDanJiSDK(Application app, SfAdInitListener listener) {
        Log.i(TAG, "initDanJiSDK " + app.getPackageName());
        listener.onSucceed();
    }

    public static void initSDK(SfAdInitListener listener, boolean v) {
        Log.i(TAG, "initSDK " + v);
        listener.onSucceed();
    }

    public static void initVideoAd(Map<String, String> idMap, boolean skip, SfRewardVideoListener listener) {
        Log.i(TAG, "initVideoAd " + idMap + " skip " + skip);
        videoListener = listener;
        videoLoaded = true;
        listener.onVideoAdLoaded();
    }

    public static void showVideoAd(String id, SfRewardVideoListener listener) {
        Log.i(TAG, "showVideoAd " + id);
        if (!videoLoaded) {
            listener.onVideoAdFailed("No video ad loaded");
            return;
        }
        videoLoaded = false;
        videoListener.onVideoAdShow();
        videoListener.onVideoAdReward();
    }

    public static void initInsertAd(Map<String, String> idMap, SfAdInitListener listener) {
        Log.i(TAG, "initInsertAd " + idMap);
        insertLoaded = true;
        listener.onSucceed();
    }

    public static void showInsertAd(String id, SfInsertAdListener listener) {
        Log.i(TAG, "showInsertAd " + id);
        if (!insertLoaded) {
            listener.onFailed("No interstitial ad loaded");
            return;
        }
        insertLoaded = false;
        listener.onSucceed();
    }

    public static void initBanner(boolean top, boolean small, ViewGroup container, int margin, SfBannerListener listener) {
        Log.i(TAG, "initBanner");
        bannerListener = listener;
    }

    public static void loadBanner() {
        bannerLoaded = true;
        Log.i(TAG, "loadBanner: banner shown");
        if (bannerListener != null) {
            bannerListener.onBannerLoaded();
        }
    }

    public static void showExistBanner() {
        Log.i(TAG, bannerLoaded ? "showExistBanner: banner shown" : "showExistBanner failed: no banner loaded");
    }

    public static void hideBanner() {
        Log.i(TAG, "hideBanner");
    }

    public static void initNative(String id) {
        Log.i(TAG, "initNative " + id);
        nativeId = id;
    }

    public static void showNative(SfAdInitListener listener) {
        showNativeAd("showNative", listener);
    }

    public static void hideNative() {
        Log.i(TAG, "hideNative");
    }

    public static void showInterNative(SfAdInitListener listener) {
        showNativeAd("showInterNative", listener);
    }

    public static void hideInterNative() {
        Log.i(TAG, "hideInterNative");
    }

    private static void showNativeAd(String call, SfAdInitListener listener) {
        if (nativeId == null) {
            Log.i(TAG, call + " failed: no native ad loaded");
            listener.onFailed("No native ad loaded");
            return;
        }
        Log.i(TAG, call + ": native ad " + nativeId + " shown");
        listener.onSucceed();
    }

    public static void initIconAd(String id) {
        Log.i(TAG, "initIconAd " + id);
        iconId = id;
    }

    public static void showIconAd(String id, int x, int y) {
        Log.i(TAG, id.equals(iconId) ? "showIconAd " + id + " at " + x + "," + y : "showIconAd failed: icon ad " + id + " not loaded");
    }

    public static void hideIconAd(String id) {
        Log.i(TAG, "hideIconAd " + id);
    }

    public static void onPause() {
        Log.i(TAG, "onPause");
    }

    public static void onResume() {
        Log.i(TAG, "onResume");
    }
}
