package com.cocos.lib;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Cocos engine's helper. The engine's game thread is the main looper here, and a
 * task posted with runOnGameThread counts as running on the game thread while it runs.
 */
public class CocosHelper {

    private static final Handler gameThread = new Handler(Looper.getMainLooper());
    static boolean onGameThread;

    public static void runOnGameThread(Runnable runnable) {
        gameThread.post(() -> {
            onGameThread = true;
            try {
                runnable.run();
            } finally {
                onGameThread = false;
            }
        });
    }
}
