package com.cocos.lib;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Cocos engine's helper. The engine's game thread is the main looper here.
 */
public class CocosHelper {

    private static final Handler gameThread = new Handler(Looper.getMainLooper());

    public static void runOnGameThread(Runnable runnable) {
        gameThread.post(runnable);
    }
}
