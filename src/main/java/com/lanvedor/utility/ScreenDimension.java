package com.lanvedor.utility;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The screen's size in pixels, as ints so callers can divide them as whole numbers.
 */
public class ScreenDimension {

    public static int getWidth(Activity activity) {
        return getMetrics(activity).widthPixels;
    }

    public static int getHeight(Activity activity) {
        return getMetrics(activity).heightPixels;
    }

    private static DisplayMetrics getMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
}
