/*
 * Keeps an int flag in private preferences for the long-press tip and builds that tip over a given
 * view. The getter returns 0 until save_shocaseview stores another value. ShowOnIteam does not
 * read or write the flag itself.
 */
package com.lanvedor.utility;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.ViewTarget;

/**
 * The one-time tip on the first status image. The saved flag is 0 until the tip has been shown.
 */
public class ShowCaseView {

    public static int get_shoocaseview(Context context) {
        return context.getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE).getInt("SHOWCASE", 0);
    }

    public static void save_shocaseview(Context context, int value) {
        // commit writes synchronously, so a read made right after sees the new value.
        context.getSharedPreferences("PROJECT_NAME", Context.MODE_PRIVATE).edit().putInt("SHOWCASE", value).commit();
    }

    public static void ShowOnIteam(View view, Activity activity) {
        new ShowcaseView.Builder(activity)
                .setTarget(new ViewTarget(view))
                .setContentTitle("Select several")
                .setContentText("Long press a status to select several at once, then save or share them together.")
                .hideOnTouchOutside()
                .build();
    }
}
