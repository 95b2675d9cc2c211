package com.cocos.lib;

import android.util.Log;

/**
 * Stand-in for the Cocos engine's bridge to the game's script. There is no script engine here: it
 * logs each script that the game would run.
 */
public class CocosJavascriptJavaBridge {

    private static final String TAG = "CocosJavascriptJavaBridge";

    public static void evalString(String value) {
        Log.i(TAG, value);
    }
}
