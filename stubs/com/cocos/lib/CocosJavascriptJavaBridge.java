package com.cocos.lib;

import android.util.Log;

/**
 * Stand-in for the Cocos engine's bridge to the game's script. There is no script engine here: it
 * logs each script that the game would run. Like the engine, it takes scripts only on the game
 * thread (see CocosHelper) and throws for a call from any other thread.
 */
public class CocosJavascriptJavaBridge {

    private static final String TAG = "CocosJavascriptJavaBridge";

    public static void evalString(String value) {
        if (!CocosHelper.onGameThread) {
            throw new IllegalStateException("evalString called off the game thread: " + value);
        }
        Log.i(TAG, value);
    }
}
