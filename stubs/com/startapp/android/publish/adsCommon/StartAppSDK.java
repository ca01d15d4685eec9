/*
 * Stand-in for the StartApp SDK (the ad service is not rebuilt here): initialising needs no work.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {

    public static void init(Context context, String developerId, String appId, boolean returnAds) {
    }
}
