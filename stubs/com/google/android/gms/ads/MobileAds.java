/*
 * Stand-in for the AdMob SDK's MobileAds (the ad service is not rebuilt here). initialize
 * remembers the activity in front, so an interstitial can be shown over it.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Ignores the application code, unlike the SDK, which takes it as the app ID. initialize registers
 * lifecycle callbacks once per Application to track the resumed activity.
 */
public class MobileAds {

    static Activity resumedActivity;
    private static Application registeredApplication;

    public static void initialize(Context context, String applicationCode) {
        Application application = (Application) context.getApplicationContext();
        if (application == registeredApplication) {
            return;
        }
        registeredApplication = application;
        application.registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    public void onActivityResumed(Activity activity) {
                        resumedActivity = activity;
                    }

                    public void onActivityDestroyed(Activity activity) {
                        if (resumedActivity == activity) {
                            resumedActivity = null;
                        }
                    }

                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    }

                    public void onActivityStarted(Activity activity) {
                    }

                    public void onActivityPaused(Activity activity) {
                    }

                    public void onActivityStopped(Activity activity) {
                    }

                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    }
                });
    }
}
