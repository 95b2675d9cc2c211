package com.cocos.lib;

import android.app.Activity;

/**
 * Stand-in for the Cocos engine's activity, which hosts the game's renderer and script engine. Here
 * it is a plain Activity: there is no engine to start.
 */
public class CocosActivity extends Activity {
}
