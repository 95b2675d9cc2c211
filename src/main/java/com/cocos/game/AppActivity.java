package com.cocos.game;

import android.os.Bundle;

import com.cocos.lib.CocosActivity;

/**
 * The activity that Android launches. It hands itself to SdkManager and GooglePayMainManager,
 * starts the platform SDK and tracks foreground time.
 */
public class AppActivity extends CocosActivity {

    private OnlineTimeEventManager onlineTimeEventManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkManager.appActivity = this;
        SdkManager.context = this;
        GooglePayMainManager.appActivity = this;
        SdkManager.initDanJiSDK(getApplication());
        onlineTimeEventManager = new OnlineTimeEventManager();
        onlineTimeEventManager.startTracking();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SdkManager.onResume();
        onlineTimeEventManager.resumeTracking();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SdkManager.onPause();
        onlineTimeEventManager.pauseTracking();
    }

    @Override
    protected void onDestroy() {
        onlineTimeEventManager.stopTracking();
        super.onDestroy();
    }
}
