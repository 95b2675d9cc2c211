package com.sfplay.lib_commons;

import android.content.res.Resources;

/**
 * Stand-in for the sfplay platform SDK's screen size holder.
 */
public class HeightAndWidthUtil {

    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
}
