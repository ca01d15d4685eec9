/*
 * Sets the activity's status bar to black or to the app's status bar colour resource, and hides a
 * support action bar when one is given.
 */
package com.lanvedor.utility;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.app.ActionBar;
import android.view.Window;
import android.view.WindowManager;

import com.evderix.status.saver.R;

public class ActionbarUtility {
    public static void Statusbarcolor(Activity activity, boolean blackcolor) {

        // Window.setStatusBarColor needs API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();

            // The status bar colour only shows once the translucent flag is cleared and the window
            // is told to draw the system bar backgrounds, so both flags must change before
            // setStatusBarColor.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (blackcolor) {
                window.setStatusBarColor(Color.BLACK);
            } else {
                window.setStatusBarColor(activity.getResources().getColor(R.color.statusbarcolor));
            }
        }
    }

    /**
     * A null action bar is skipped, so callers need no null check of their own.
     */
    public static void HideActionBar(ActionBar actionBar) {
        if (actionBar != null) {
            actionBar.hide();
        }
    }
}
