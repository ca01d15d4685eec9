/*
 * Sets size, margins and vertical placement of the settings cards in code, based on the value
 * ScreenDimension.getWidth returns for the activity. Heights are fixed dp values turned into
 * pixels, and each card is placed relative to a sibling id, so the cards must live in a
 * RelativeLayout that contains those ids.
 */
package com.evderix;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.widget.RelativeLayout;

import com.lanvedor.utility.ImageSizeUtility;
import com.lanvedor.utility.ScreenDimension;
import com.evderix.status.saver.R;

public class SettingLayoutSizeUtility {
    public static void SetMarzineBox(CardView cardView, Activity context, boolean isUperView) {
        int screenSize = ScreenDimension.getWidth(context);
        // Integer division runs first and drops the remainder: with a value of 1080, 1080/100
        // gives 10, times 25 gives 250, so each side margin becomes 125.
        double margine = (screenSize / 100) * 25;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.MATCH_PARENT, (int) ImageSizeUtility.convertDpToPixel(50, context));
        layoutParams.setMargins((int) margine /2, 0,
                (int) margine/2, 0);
        if (isUperView) {
            // The upper card sits above R.id.textView and the other one below it, so the two are
            // stacked around that view.
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.textView);

        } else {
            layoutParams.addRule(RelativeLayout.BELOW, R.id.textView);
        }

        cardView.setLayoutParams(layoutParams);
    }

    public static void SetAds_Notifactiolay(CardView cardView, Activity context, boolean isUperView) {
        int screenSize = ScreenDimension.getWidth(context);
        // Same truncation with a 10 percent share: 1080 gives 10 times 10, which is 100, so each
        // side margin is 50.
        double margine = (screenSize / 100) * 10;
        if (isUperView) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                    (RelativeLayout.LayoutParams.MATCH_PARENT, (int) ImageSizeUtility.convertDpToPixel(270, context));
            layoutParams.setMargins((int) margine /2, (int) ImageSizeUtility.convertDpToPixel(20, context),
                   (int) margine/2, 0);
            // The tall 270dp card is placed below the notification card, and the 65dp notification
            // card below R.id.uperlayout, which gives the order uperlayout, notification, ads.
            layoutParams.addRule(RelativeLayout.BELOW, R.id.notifactioncard);
            cardView.setLayoutParams(layoutParams);
        }else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                    (RelativeLayout.LayoutParams.MATCH_PARENT, (int) ImageSizeUtility.convertDpToPixel(65, context));
            layoutParams.setMargins((int) margine /2, (int) ImageSizeUtility.convertDpToPixel(20, context),
                    (int) margine/2, 0);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.uperlayout);
            cardView.setLayoutParams(layoutParams);
        }
    }
}
