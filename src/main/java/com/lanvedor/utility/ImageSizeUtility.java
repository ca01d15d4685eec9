/*
 * Sizes views in proportion to the screen. Each method reads the display width or height from
 * ScreenDimension, derives a pixel size and writes it straight into the view's existing layout
 * params, so every view passed in must already have layout params. Nothing here calls
 * requestLayout, so new sizes take effect on the next layout pass. The two converters scale
 * between dp and pixels by densityDpi over 160.
 */
package com.lanvedor.utility;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.CardView;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ImageSizeUtility {

    public static void setoptionImageeSize(RelativeLayout framelayoutcompat, Activity activity, RelativeLayout iconLayout, int type ) {
        // The integer division runs first because getWidth yields an integral value. At width 1080
        // this is 1080/100*10 = 100, and the icon below gets 100/1.7 = 58 px on each side.
        double tenthOfWidth = ScreenDimension.getWidth(activity) / 100 * 10;
        // Type 4 gets a sixth of the screen height and every other type gets height/5.5, so at
        // height 1920 that is 320 versus 349.
        if (type == 4) {
            framelayoutcompat.getLayoutParams().height = ScreenDimension.getHeight(activity) / 6;
        } else {
            framelayoutcompat.getLayoutParams().height = (int) (ScreenDimension.getHeight(activity) / 5.5);
        }
            iconLayout.getLayoutParams ().height = iconLayout.getLayoutParams ().width = (int) (tenthOfWidth / 1.7);
    }

    public static void setStickerimageSize (ImageView image, Activity activity) {
        // A square of width/3.5, e.g. 308 px at width 1080; a null view is skipped silently.
        int width = (int) (ScreenDimension.getWidth(activity) / 3.5);
        if (image != null) {
            image.getLayoutParams().height = width;
            image.getLayoutParams().width = width;
        }
    }

    public static void Gapimagemarzine (ImageView addimageResized, Activity activity)
    {
        int width = ScreenDimension.getWidth(activity) / 3;
        if (addimageResized != null) {
            // At width 1080 the base is 360, giving a height of 360 + 144 + 40 = 544 and a width
            // of 400; the fixed 40 is raw pixels, not scaled by density.
            addimageResized.getLayoutParams().height = (int) (width + (width / 2.5))+40;
            addimageResized.getLayoutParams().width = width+40;
        }
    }
    public static float convertDpToPixel(float dp, Activity context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // densityDpi/160 is the dp scale factor, so at 480 dpi 10 dp becomes 30 px;
        // convertPixelsToDp divides by the same factor and undoes this.
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    public static void setFountAdpterTextSize (RelativeLayout textSizeLayout, Activity activity) {
        int ninthOfWidth = ScreenDimension.getWidth(activity) / 9;
        if (textSizeLayout != null) {
            // One third as tall as wide: at width 1080 this is 40 by 120.
            textSizeLayout.getLayoutParams().height = ninthOfWidth / 3;
            textSizeLayout.getLayoutParams().width = ninthOfWidth;
        }
    }

    public static float convertPixelsToDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float dp = px / (metrics.densityDpi / 160f);
        return dp;
    }

    public static void setAddimagesize(ImageView addimageResized, Activity activity) {

        int width = (int) (ScreenDimension.getWidth(activity) / 4.5);
        if (addimageResized != null) {
            addimageResized.getLayoutParams().height = width;
            addimageResized.getLayoutParams().width = width;
        }
    }

    public static void MenuScreenImageeSize(ImageView thumbanilsize, Activity activity) {
        // Half the width minus a tenth: at 1080 this is 540 - 100 = 440 wide and 440 - 88 = 352
        // tall. There is no null check here, unlike in the square helpers.
        double imageWidth = ScreenDimension.getWidth(activity) / 2 - ScreenDimension.getWidth(activity) / 100 * 10;
        thumbanilsize.getLayoutParams().height = (int) (imageWidth - (imageWidth / 5));
        thumbanilsize.getLayoutParams().width = (int) (imageWidth);
    }

    public static void setAdsMenuScreeImageeSize(RelativeLayout adsLayout, Activity activity, ImageView adsnativeimageResized, ImageView uvicon, TextView downloadAppTitle, ImageView adsButton) {
        // At width 1080 this is 308.57 - 25 = 283.57, so the card is 283 wide and roughly 397
        // tall.
        double cardWidth = ScreenDimension.getWidth(activity) / 3.5 - ScreenDimension.getWidth(activity) / 100 * 2.5;
        adsLayout.getLayoutParams().height = (int) (cardWidth * 1.4);
        adsLayout.getLayoutParams().width = (int) cardWidth;
        adsnativeimageResized.getLayoutParams().height = (int) (cardWidth / 1.5);
        adsnativeimageResized.getLayoutParams().width = (int) (cardWidth / 1.5);
        // The two casts truncate separately and the half is taken in integer math. With cardWidth
        // 283.57, (int)425.36 = 425, 425/2 = 212, minus (int)177.23 = 177, gives y = 35.
        adsnativeimageResized.setY((int) (1.5 * cardWidth) / 2 - ((int) (cardWidth / 1.6)));
        uvicon.getLayoutParams().width = (int) (cardWidth / 2);
        // The height reads the width set on the line above, so the order matters: 141 wide gives
        // 47 tall.
        uvicon.getLayoutParams().height = uvicon.getLayoutParams().width / 3;
        uvicon.setY((int) ((cardWidth / 1.5) + (cardWidth / 6)));
        downloadAppTitle.setY((int) ((cardWidth / 1.5) + (cardWidth / 2.6)));
        downloadAppTitle.getLayoutParams().width = (int) (cardWidth);
    }

    public static void setSelectionImageeSize (CardView imageLayout, Activity activity) {
        double width = ScreenDimension.getWidth(activity);
        // At width 1080 the height is 1080 - 469.57 = 610.
        imageLayout.getLayoutParams ().height = (int) (width - (width / 2.3));
        imageLayout.getLayoutParams ().width = (int) (width);
    }

    public static void setMyCreationImageeSize(CardView imageframeLayout, Activity activity, ImageView selectedimage_selctionadpter, RelativeLayout doneButtonLayout) {
        double width = ScreenDimension.getWidth(activity);
        imageframeLayout.getLayoutParams().height = (int) (width - (width / 2.3));
        imageframeLayout.getLayoutParams().width = (int) (width);
        // The image is shorter than the card by width/9, the same amount given to the done-button
        // row. At 1080 it is 490 tall above a 120 px button area, filling the 610 px card.
        selectedimage_selctionadpter.getLayoutParams().height = (int) (width - ((width / 2.3) + (width / 9)));
        selectedimage_selctionadpter.getLayoutParams().width = (int) (width);
        doneButtonLayout.getLayoutParams().height = (int) (width / 9);

    }

    public static void setstatusCardSize(RelativeLayout frameLayout, Activity activity) {
        // The integer half is taken before widening to double, so an odd width of 1081 gives 540.
        double halfWidth = ScreenDimension.getWidth(activity) / 2;
        if (frameLayout != null) {
            frameLayout.getLayoutParams().height = (int) (halfWidth);
            frameLayout.getLayoutParams().width = (int) halfWidth;
        }
    }


}
