/*
 * Connects the Cocos game's script to native services: ads through PlatformManager, analytics
 * through Firebase and Adjust, crash reports through Bugly, Google Play billing through
 * GooglePayManager, and the Play in-app review. The script calls these static methods, and every
 * answer goes back to it as a JavaScript string run by CocosJavascriptJavaBridge.evalString. SDK
 * work is mostly posted to the UI thread with appActivity.runOnUiThread, and replies are posted to
 * the game thread with CocosHelper.runOnGameThread. appActivity must be assigned before most
 * methods run, and initSdk must run before event logging or reward counting. Unfinished purchases
 * are kept in DataCache under the RepayData keys and RepayStep; onPay and checkPayData read them
 * back to resume a purchase, and AdjustPurse advances RepayStep.
 */
package com.cocos.game;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sfplay.googlePlay.GooglePayManager;
import com.sfplay.lib_commons.DataCache;
import com.sfplay.lib_commons.HeightAndWidthUtil;
import com.sfplay.lib_commons.NetStateReceiver;
import com.sfplay.lib_commons.PayResumeListener;
import com.sfplay.lib_commons.SfAdInitListener;
import com.sfplay.lib_commons.SfBannerListener;
import com.sfplay.lib_commons.SfInsertAdListener;
import com.sfplay.lib_commons.SfPayCallListener;
import com.sfplay.lib_commons.SfRewardVideoListener;
import com.sfplay.lib_commons.UserUtils;
import com.sfplay.sdk_manager.PlatformManager;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class SdkManager {

    /**
     * Host activity shared by all methods; it serves as the Context for Firebase, DataCache, the
     * network check and the review manager, and as the target of runOnUiThread, so it must be set
     * before those calls.
     */
    public static AppActivity appActivity = null;
    private static Application application = null;

    public static Context context;


    /**
     * Id maps passed to PlatformManager. They are static and never cleared, so every preload call
     * puts its id again under the same key ("7" for video, "1" for interstitial) and each map
     * keeps one entry per key.
     */
    public static Map<String,String> videoMap = new HashMap<>();
    public static Map<String,String> insertMap = new HashMap<>();

    private static boolean isInitSuccess = false;



    /**
     * Written by the listener in initBanner: true after a banner loads, false after a load fails.
     */
    private static boolean isLoadBannerSuccess = false;
    /**
     * Makes only the first showBanner call load a banner; every later call shows the one already
     * loaded.
     */
    private static boolean loadFirst = true;
    private static int  count = 0;

    private static FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Callback name saved by the latest showVideoAd call and read by the skip and failure handlers
     * in preLoadVideoAd; while it is null those handlers call nothing in the script.
     */
    private static String funNameShowVideo = null;

    /**
     * Number of rewarded views. initSdk restores it from DataCache, and the reward handler in
     * preLoadVideoAd increases it.
     */
    public static int VideoCount = 0;

    /**
     * Replaced by a new Timer on every preLoadVideoAd call, so each preload runs on its own timer
     * thread.
     */
    private static Timer timer = new Timer();

    /**
     * Returns the country code of the default locale, not its language; for a locale of en_US it
     * returns "US".
     */
    public static String setLanguage(){
        String lang = Locale.getDefault().getCountry();
        System.out.println("lang=========" + lang);
        return lang;
    }

    public static void initDanJiSDK(Application app) {
        // The country code is only printed here and plays no part in the init call.
        String lang = Locale.getDefault().getCountry();
        System.out.println("lang=========" + lang);

        PlatformManager.initDanJiSDK(app, new SfAdInitListener() {
            @Override
            public void onSucceed() {
                Log.d("---", "---------init DanJiSDK success----- ");
            }

            @Override
            public void onFailed(String msg) {
                Log.d("---", "----------init DanJiSDK failed----------- "+ msg);
            }

            @Override
            public void onClose() {

            }


        });
    }

    public static void initSdk(boolean v){

        // The Adjust init event is sent before any of the other SDKs below are set up.
        Adjust.trackEvent(new AdjustEvent(PlatformManager.adjustConfig.init));


        // FirebaseAnalytics.getInstance needs a Context, so appActivity must already be set;
        // onEventObject depends on this assignment.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(appActivity);
        // DataCache has to be initialized before the read on the next line.
        DataCache.getInstance().initSdk(appActivity);
        // Restores the reward count saved by the reward handler, with "0" as the default. A stored
        // value that is not an integer makes parseInt throw NumberFormatException and stops
        // initSdk before PlatformManager.initSDK runs.
        VideoCount = Integer.parseInt(DataCache.getInstance().getString(PlatformManager.saveKey.VideoCountNum,"0"));
        // The flag v is passed through to PlatformManager.initSDK as is; the listener only logs
        // the result.
        PlatformManager.initSDK(new SfAdInitListener() {
            @Override
            public void onSucceed() {
                Log.d("---", "------------init SDK success------------ ");
            }

            @Override
            public void onFailed(String msg) {
                Log.d("---", "------------init SDK failed------------ "+ msg);
            }

            @Override
            public void onClose() {

            }


        },v);



    }


    /**
     * mFirebaseAnalytics is only set by initSdk; calling this earlier throws
     * NullPointerException. num is unused, data is the event name, and key names its one string
     * parameter.
     */
    public static void onEventObject(String key,String num, String data) {
        Log.d("---", "------------onEventObject------------ "+ key+"-----------"+data);
        Bundle bundle = new Bundle();
        // The bundle pairs key with data, so onEventObject("level", "1", "start") logs an event
        // named "start" whose parameter level is "start".
        bundle.putString(key,data);
        mFirebaseAnalytics.logEvent(data,bundle);
    }

    public static void onEventObject2(String key,String num, String data) {
        // Only writes to the log; nothing is sent to any analytics service.
        Log.d("---", "------------onEventObject2------------ "+ key+"-----------"+data);
    }



    /**
     * Waits 1000 ms on a new timer and then registers the reward id and a listener with
     * PlatformManager. Each reward, skip or failure calls this method again, so another load is
     * always queued after a video ends.
     */
    public static void preLoadVideoAd(){
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.d("---", "preLoadVideoAd");
                // The video id is stored under key "7" of the shared videoMap, which replaces any
                // id stored there earlier.
                videoMap.put("7",PlatformManager.sfAdConfig.RewardId);
                initVideoAd(videoMap,false, new SfRewardVideoListener() {
                    @Override
                    public void onVideoAdLoaded() {
                        Log.d("onVideoAdShow", "视频加载");
                    }

                    @Override
                    public void onVideoAdShow() {
                        Log.d("onVideoAdShow", "视频展示");
                    }

                    @Override
                    public void onVideoAdReward() {
                        Log.d("onVideoAdReward", "奖励回调");
                        // Counts every reward, but the new value is saved to DataCache only when
                        // it is 1 to 5. After the sixth reward the stored count stays "5", so
                        // after a restart VideoCount resumes at 5 and none of the five milestone
                        // events is sent again.
                        VideoCount = VideoCount + 1;


                            System.out.println("------------------3-----------------"+VideoCount);

                            // Queues the next load before the milestone report and the script
                            // reply run.
                            preLoadVideoAd();

                            // Report the first five rewarded views to Adjust
                            if(VideoCount >= 1 && VideoCount <= 5){
                                DataCache.getInstance().setString(PlatformManager.saveKey.VideoCountNum,String.valueOf(VideoCount));
                                String eventToken = "YOUR_ADJUST_EVENT_TOKEN";
                                // The enclosing check limits VideoCount to 1 to 5, so every path
                                // through this switch replaces eventToken.
                                switch (VideoCount){
                                    case 1:
                                        eventToken= PlatformManager.adjustConfig.videoNum1;
                                        break;
                                    case 2:
                                        eventToken= PlatformManager.adjustConfig.videoNum2;
                                        break;
                                    case 3:
                                        eventToken= PlatformManager.adjustConfig.videoNum3;
                                        break;
                                    case 4:
                                        eventToken= PlatformManager.adjustConfig.videoNum4;
                                        break;
                                    case 5:
                                        eventToken= PlatformManager.adjustConfig.videoNum5;
                                        break;
                                }
                                Log.i("视频埋点上报",eventToken);

                                Adjust.trackEvent(new AdjustEvent(eventToken));
                            }


                            // Like every JavaScript call in this file, it is posted with
                            // CocosHelper.runOnGameThread so the script runs on the game thread
                            // and not on the SDK callback thread.
                            CocosHelper.runOnGameThread(new Runnable() {
                                @Override
                                public void run() {
                                    CocosJavascriptJavaBridge.evalString("window.videoSuccess('领取奖励吧')");
                                }
                            });
                    }

                    @Override
                    public void onVideoAdSkip() {

                            // A skipped video gets the same reply as a failed one: a new load is
                            // queued, and the callback saved by showVideoAd is called with no
                            // arguments and no reward.
                            System.out.println("------------------4-----------------");
                            preLoadVideoAd();
                        CocosHelper.runOnGameThread(new Runnable() {
                            @Override
                            public void run() {
                                if(funNameShowVideo != null){
                                    CocosJavascriptJavaBridge.evalString(funNameShowVideo+"()");
                                }
                            }
                        });
                    }

                    @Override
                    public void onVideoAdFailed(String errinfo) {
                        System.out.println("------------------5-----------------"+errinfo);
                        preLoadVideoAd();
                        CocosHelper.runOnGameThread(new Runnable() {
                            @Override
                            public void run() {
                                if(funNameShowVideo != null){
                                    CocosJavascriptJavaBridge.evalString(funNameShowVideo+"()");
                                }
                            }
                        });
                    }
                });
            }
        }, 1000);
    }

    public static void preloadInsertAd(){
        // Key "1" matches the id that showInsertAd asks PlatformManager to show.
        insertMap.put("1",PlatformManager.sfAdConfig.InsertId);
        initInsertAd(insertMap, 300, 400);
    }

    public static void preloadNativeAd(){
        initNative("YOUR_NATIVE_AD_ID");
    }


    public static void preloadBanner(){
        initBanner();
    }


    public static void initBanner(){

        // Registers the listener that keeps isLoadBannerSuccess up to date; the loading itself
        // starts later, from showBanner.
        PlatformManager.initBanner(false, false, null, 0, new SfBannerListener() {
            @Override
            public void onBannerLoaded() {
                isLoadBannerSuccess = true;
            }

            @Override
            public void onBannerFailed(String s) {
                isLoadBannerSuccess = false;
            }

            @Override
            public void onBannerClosed() {
            }


        });
    }




    public static void initInsertAd(Map<String,String> idMap,float width,float height)
    {
        PlatformManager.initInsertAd(idMap, new SfAdInitListener() {
            @Override
            public void onSucceed() {
            }

            @Override
            public void onFailed(String msg) {
            }

            @Override
            public void onClose() {
            }


        });
    }

    /**
     * Passes the id map, the skip flag and the listener straight to PlatformManager.
     */
    public static void initVideoAd(Map<String,String> idMap, boolean skip, SfRewardVideoListener videoListener){
        PlatformManager.initVideoAd(idMap, skip, videoListener);
    }


    /**
     * funName is saved before the network check so that the listener in preLoadVideoAd can call
     * the same script function when a later video is skipped or fails.
     */
    public static void showVideoAd(final String funName, String id){
        SdkManager.funNameShowVideo = funName;

        System.out.println("------------------1-----------------");
        // With no network no ad is requested, and funName is called at once with no arguments,
        // just as for a skipped video.
        if(!NetStateReceiver.isNetworkAvailable(appActivity)){
            CocosHelper.runOnGameThread(new Runnable() {
                @Override
                public void run() {
                    if(funName != null){
                        CocosJavascriptJavaBridge.evalString(funName+"()");
                    }
                }
            });

            return;
        }else{
            System.out.println("------------------2-----------------");
            // With a network, the ad with id key "1" is shown from the UI thread with its own
            // listener; the load, show and reward handlers of this listener do nothing.
            appActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PlatformManager.showVideoAd("1", new SfRewardVideoListener() {
                        @Override
                        public void onVideoAdLoaded() {

                        }

                        @Override
                        public void onVideoAdShow() {
                        }

                        @Override
                        public void onVideoAdReward() {
                        }

                        @Override
                        public void onVideoAdSkip() {
                            System.out.println("------------------4-----------------");
                            // After a skip, a new video load is queued and funName is called with
                            // no arguments.
                            preLoadVideoAd();
                            CocosHelper.runOnGameThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(funName != null){
                                        CocosJavascriptJavaBridge.evalString(funName+"()");
                                    }
                                }
                            });
                        }

                        @Override
                        public void onVideoAdFailed(String errinfo) {
                            // A failed show queues a new load and calls window.videoError instead
                            // of funName, so the script hears of the failure through a different
                            // function than for a skip.
                            preLoadVideoAd();
                            CocosHelper.runOnGameThread(new Runnable() {
                                @Override
                                public void run() {
                                    CocosJavascriptJavaBridge.evalString("window.videoError('广告异常，稍后重试')");
                                }
                            });
                        }


                    });
                }
            });

        }


    }


    public static void initNative(String id){

        PlatformManager.initNative(id);



    }
    public static void showNative(){
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PlatformManager.showNative(new SfAdInitListener() {
                    @Override
                    public void onSucceed() {
                        appActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    }

                    @Override
                    public void onFailed(String s) {

                    }

                    @Override
                    public void onClose() {
                        appActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                });
            }
        });

    }
    public static void hideNative(){
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Hiding goes through the UI thread, like showing, so it is queued after any show
                // request already posted.
                PlatformManager.hideNative();
            }
        });
    }



    public static void showInterNative(){
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PlatformManager.showInterNative(new SfAdInitListener() {
                    @Override
                    public void onSucceed() {
                        appActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    }

                    @Override
                    public void onFailed(String s) {

                    }

                    @Override
                    public void onClose() {
                        appActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                });
            }
        });
    }
    public static void hideInterNative(){
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PlatformManager.hideInterNative();
            }
        });
    }

    public static void initIconAd(String id){
        PlatformManager.initIconAd(id);
    }

    public static void showIconAd(String id,int pos,int wid){
        PlatformManager.showIconAd(id,HeightAndWidthUtil.screenWidth-100,0);
    }

    public static void hideIconAd(String id){
        PlatformManager.hideIconAd(id);
    }


    public static void onPause(){
        PlatformManager.onPause();
    }

    public static void onResume(){
        PlatformManager.onResume();
    }




    public static void showBanner(){
        System.out.println("展示Banner");
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // loadFirst is read and written only inside this UI-thread runnable, so two calls
                // cannot both take the load branch.
                if(loadFirst){
                    loadFirst = false;
                    PlatformManager.loadBanner();
                }else{
                    // showExistBanner posts to the UI thread again; since this code already runs
                    // on the UI thread, runOnUiThread runs it at once.
                    showExistBanner();
                }
            }
        });
    }

    public static void showExistBanner(){
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PlatformManager.showExistBanner();
            }
        });
    }



    public static void showInsertAd(final String funName, String id){
        System.out.println("-------showIn--------");
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // funName is called with 1 from both the success handler and the failure handler.
                PlatformManager.showInsertAd("1", new SfInsertAdListener() {
                    @Override
                    public void onSucceed() {
                        CocosHelper.runOnGameThread(new Runnable() {
                            @Override
                            public void run() {
                                // The callback gets 1 on both success and failure, so the game
                                // continues either way.
                                if(funName != null){
                                    CocosJavascriptJavaBridge.evalString(funName+"(1)");
                                }

                            }
                        });
                    }

                    @Override
                    public void onFailed(String s) {
                        CocosHelper.runOnGameThread(new Runnable() {
                            @Override
                            public void run() {
                                if(funName != null){
                                    CocosJavascriptJavaBridge.evalString(funName + "(1)");
                                }

                            }
                        });
                    }
                });
                // The next interstitial is preloaded as soon as this show is requested, without
                // waiting for either callback.
                preloadInsertAd();
            }
        });
    }

    public static void hideBanner(){
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PlatformManager.hideBanner();
            }
        });
    }

    public static void showKeFu(){
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The same asset file name goes to both calls, so a rename has to change both of
                // them.
                UserUtils.initAssets(appActivity,"kefu.txt");
                UserUtils.showUserPrivate(appActivity,"kefu.txt","客服邮箱");
            }
        });
    }

    public static void showUserProxy(){
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UserUtils.initAssets(appActivity,"yszc.txt");
                UserUtils.showUserPrivate(appActivity,"yszc.txt","隐私政策");
            }
        });
    }


    /**
     * First looks for a saved unfinished purchase of the same product and resumes it instead of
     * starting a new one; a saved purchase of any other product does not block this purchase.
     * Otherwise count and costEvent are parsed and a Google Play purchase begins.
     */
    public static void onPay(String ProductId,String count,String costEvent)
    {
        String ResumeProductId = DataCache.getInstance().getString(PlatformManager.saveKey.RepayDataProductId,"0");
        String RepayDataPrice = DataCache.getInstance().getString(PlatformManager.saveKey.RepayDataPrice,"0");
        String RepayDataCurrencyCode = DataCache.getInstance().getString(PlatformManager.saveKey.RepayDataCurrencyCode,"0");
        String RepayDataPurchaseToken = DataCache.getInstance().getString(PlatformManager.saveKey.RepayDataPurchaseToken,"0");
        String RepayStep = DataCache.getInstance().getString(PlatformManager.saveKey.RepayStep,"0");

        // "0" is the default of the stored value and means no purchase is pending. For example, a
        // pending "gem_100" resumes only when onPay is called with "gem_100".
        if(!ResumeProductId.equals("0") && ResumeProductId.equals(ProductId)){
            System.out.println("=========resumepay==========发现未完成订单");

            // RepayStep "1" means AdjustPurse already ran for this purchase, so the check is sent
            // to the script again; any other step replays the purchase through rePay.
            if(RepayStep.equals("1")){
                AdjustPurse(ResumeProductId,Float.parseFloat(RepayDataPrice),RepayDataCurrencyCode,RepayDataPurchaseToken);
            }else{
                rePay(ResumeProductId,RepayDataPrice,RepayDataCurrencyCode,RepayDataPurchaseToken);
            }

            return;
        }

        // A null count or costEvent throws NullPointerException, and text that cannot be parsed
        // throws NumberFormatException, for example a count of "1.5". Either exception stops the
        // method before any billing call.
        int pCount = Integer.parseInt(Objects.requireNonNull(count));
        Double price = Double.parseDouble(Objects.requireNonNull(costEvent));

        Log.i("googlePay", "调取支付");

        // The result listener is registered with initsdk before pay starts the purchase flow, so
        // the result of the purchase reaches this listener.
        GooglePayManager.initsdk(appActivity, pCount, price, new SfPayCallListener() {
            @Override
            public void onSucceed(String ProductId, String id, float price, String currencyCode, String token) {
                System.out.println("paystep----onSucceed-------------------------------"+ProductId+"<==>"
                        +id+"<==>"+price+"<==>"+currencyCode+"<==>"+token);
                CocosHelper.runOnGameThread(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("sfSevrer==========check==-1==========(true,"+ProductId+","+id+","+price+","+currencyCode+","+token+")");
                        // All five values reach PayCallFunction as quoted strings after true, and
                        // the float price is turned into text such as "0.99".
                        CocosJavascriptJavaBridge.evalString(PlatformManager.callBackConfig.PayCallFunction+"(true,\""+ProductId+"\",\""+id+"\",\""+price+"\",\""+currencyCode+"\",\""+token+"\")");

                    }
                });


            }

            @Override
            public void onFailed(String s) {
                System.out.println("paystep----1onfailed-------------------------------"+s);
                CocosHelper.runOnGameThread(new Runnable() {
                    @Override
                    public void run() {
                        // "BeQuit" calls PayCallFunction with no arguments, which the script can
                        // tell apart from (false) for any other failure; the pay listener below
                        // handles failures the same way.
                        if(s.equals("BeQuit")){
                            System.out.println("paystep----1onfailed-------------------------------BeQuit2");
                            CocosJavascriptJavaBridge.evalString(PlatformManager.callBackConfig.PayCallFunction+"()");
                        }else{
                            CocosJavascriptJavaBridge.evalString(PlatformManager.callBackConfig.PayCallFunction+"(false)");
                        }

                    }
                });
            }

            @Override
            public void onClose() {

            }
        });

        // This listener reports only failures of the purchase request; its success handler is
        // empty because success is reported through the initsdk listener above.
        GooglePayManager.pay(ProductId,pCount, appActivity, new SfAdInitListener() {
            @Override
            public void onSucceed() {

            }

            @Override
            public void onFailed(String s) {
                System.out.println("paystep----onfailed-------------------------------"+s);
                CocosHelper.runOnGameThread(new Runnable() {
                    @Override
                    public void run() {
                        if(s.equals("BeQuit")){
                            System.out.println("paystep----1onfailed-------------------------------BeQuit2");
                            CocosJavascriptJavaBridge.evalString(PlatformManager.callBackConfig.PayCallFunction+"()");
                        }else{
                            CocosJavascriptJavaBridge.evalString(PlatformManager.callBackConfig.PayCallFunction+"(false)");
                        }
                    }
                });
            }

            @Override
            public void onClose() {

            }
        });
    }

    public static void ResumePayData(String ProductId){
        Log.d("ResumePayData", "ResumePayData: ");


        GooglePayManager.ResumePayData(appActivity, ProductId, new PayResumeListener() {
            @Override
            public void onSucceed(String data) {
                CocosHelper.runOnGameThread(new Runnable() {
                    @Override
                    public void run() {
                        // data is put into the script without quotes, so it must already be a
                        // valid JavaScript expression, such as an object literal or a quoted
                        // string.
                        CocosJavascriptJavaBridge.evalString("window.AndroidManager.ResumeCall("+data+")");
                    }
                });

            }

            @Override
            public void onFailed(String data) {
                CocosHelper.runOnGameThread(new Runnable() {
                    @Override
                    public void run() {
                        CocosJavascriptJavaBridge.evalString("window.AndroidManager.ResumeCall(false)");
                    }
                });

            }

            @Override
            public void onClose() {

            }
        });
    }


    public static void score(){
        Log.d("score", "score:init ");

        ReviewManager manager = ReviewManagerFactory.create(appActivity);
        // On success the in-app review flow is started with the ReviewInfo from the request; on
        // failure the request is only logged and the script is not told.
        manager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                Log.d("score", "score:isSuccessful ");
                ReviewInfo reviewInfo = task.getResult();
                manager.launchReviewFlow(appActivity, reviewInfo);
            }else{
                Log.d("score", "score:unSuccessful ");
                ((ReviewException) task.getException()).getErrorCode();
            }
        });
    }

    public static void AdjustPurse(String ProductId,float price,String currencyCode,String purchaseToken){
        System.out.println("sfSevrer==========check==2"+ProductId+price+currencyCode+purchaseToken);
        // RepayStep is set to "1" before the script is asked to check, so if the app stops now,
        // checkPayData and onPay call AdjustPurse again instead of rePay.
        DataCache.getInstance().setString(PlatformManager.saveKey.RepayStep,"1");
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                System.out.println("sfSevrer==========check==3"+ProductId+price+currencyCode+purchaseToken);
                // Sends the product id, price, currency code and purchase token to
                // PayCheckFunction as four quoted strings.
                CocosJavascriptJavaBridge.evalString(PlatformManager.callBackConfig.PayCheckFunction+"(\""+ProductId+"\",\""+price+"\",\""+currencyCode+"\",\""+purchaseToken+"\")");
            }
        });
    }

    public static void AdjustPurse2(String ProductId,float price,String currencyCode,String purchaseToken){
        System.out.println("sfSevrer==========check==5");

        // Passes the purchase straight to GooglePayManager.sendPurchaseEvent2 and leaves RepayStep
        // unchanged.
        GooglePayManager.sendPurchaseEvent2(ProductId,price,currencyCode,purchaseToken);
    }

    public static void onError(String eName,String eText){
        System.out.println("====AndroidManager OnError========"+eName+eText);

        Map<String, String> map = new HashMap<>();
        map.put(eName,eText);

        // eName is the exception name and the map key; eText is the message, the stack text and
        // the map value.
        CrashReport.postException(4,eName,eText,eText,map);
    }

    /**
     * Resumes a pending purchase of any product, unlike onPay, which resumes only the product
     * being bought. It does nothing while the stored product id is still the default "0".
     */
    public static void checkPayData(){
        String RepayDataProductId = DataCache.getInstance().getString(PlatformManager.saveKey.RepayDataProductId,"0");
        String RepayDataPrice = DataCache.getInstance().getString(PlatformManager.saveKey.RepayDataPrice,"0");
        String RepayDataCurrencyCode = DataCache.getInstance().getString(PlatformManager.saveKey.RepayDataCurrencyCode,"0");
        String RepayDataPurchaseToken = DataCache.getInstance().getString(PlatformManager.saveKey.RepayDataPurchaseToken,"0");
        String RepayStep = DataCache.getInstance().getString(PlatformManager.saveKey.RepayStep,"0");
        System.out.println("=========resumepay=========="+RepayDataProductId);
        if(!RepayDataProductId.equals("0")){
            System.out.println("=========resumepay==========发现未完成订单");

            if(RepayStep.equals("1")){
                // The stored price is parsed with Float.parseFloat, so a stored price that is not
                // a number throws NumberFormatException here.
                AdjustPurse(RepayDataProductId,Float.parseFloat(RepayDataPrice),RepayDataCurrencyCode,RepayDataPurchaseToken);
            }else{
                rePay(RepayDataProductId,RepayDataPrice,RepayDataCurrencyCode,RepayDataPurchaseToken);
            }
        }
    }

    /**
     * Replays a saved purchase through rePayFunction, passing the stored price as its original
     * text instead of a parsed float.
     */
    private static void rePay(String ProductId,String price,String currencyCode,String purchaseToken){
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                System.out.println("--------恢复上次购买----------"+PlatformManager.callBackConfig.rePayFunction+"(\""+ProductId+"\",\""+price+"\",\""+currencyCode+"\",\""+purchaseToken+"\")");
                CocosJavascriptJavaBridge.evalString(PlatformManager.callBackConfig.rePayFunction+"(\""+ProductId+"\",\""+price+"\",\""+currencyCode+"\",\""+purchaseToken+"\")");
            }
        });
    }

    public static void initUMengSdk(Context context,String data, String s,int type ,String secret){

    }


}
