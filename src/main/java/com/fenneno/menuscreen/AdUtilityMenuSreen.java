/*
 * Holds three parallel tables of promoted apps: drawable icons, display names and the package
 * identifiers opened on tap. One list position indexes all three, so they must keep the same order
 * and at least as many entries as appicon, which sets the row count.
 */
package com.fenneno.menuscreen;

import com.evderix.status.saver.R;

public class AdUtilityMenuSreen {

    public static int[] appicon ={

             R.drawable.ad_icon_5,
            R.drawable.ad_icon_1,
            R.drawable.ad_icon_2,
            R.drawable.ad_icon_3,
            R.drawable.ad_icon_4
    };

    public static String[] appname = {
            "Pictures Quotes and Status Maker - Quotes Creator",
            "Love Photo Frames",
            "Face Projector",
            "Currency NOTE Photo Frames",
            "WAStickerApps - Love Sticker Pack & Sticker Maker"
    };

    public static String[] appUrl = {
            "com.example.picturequotesandstatus",
            "com.example.lovephotoframes",
            "com.example.face.projector",
            "com.example.Money.Photo.Frames",
            "com.example.wastickerapps.love"
    };

}
