/*
 * Returns the screen width or height in pixels, as given by the display metrics of the context's
 * resources.
 */
package com.loopeer.android.apps.gathertogether4android.utils;

import android.content.Context;

public class DisplayUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
