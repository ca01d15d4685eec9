/*
 * Stand-in for the StartApp SDK's StartAppAd (the ad service is not rebuilt here). No ad network
 * is reachable, so loadAd answers later on the main looper with onFailedToReceiveAd and no ad is
 * ever ready. showSplash puts up a plain splash with the config's logo and app name that closes
 * on a tap.
 */
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig splashConfig) {
        if (savedInstanceState != null) {
            return;
        }
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout splash = new LinearLayout(activity);
        splash.setOrientation(LinearLayout.VERTICAL);
        splash.setGravity(Gravity.CENTER);
        splash.setBackgroundColor(Color.rgb(0x37, 0x47, 0x4F));
        ImageView logo = new ImageView(activity);
        logo.setImageResource(splashConfig.getLogo());
        splash.addView(logo);
        TextView name = new TextView(activity);
        name.setText(splashConfig.getAppName());
        name.setTextColor(Color.WHITE);
        name.setTextSize(24);
        name.setGravity(Gravity.CENTER);
        splash.addView(name);
        splash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(splash);
        dialog.show();
    }

    public void loadAd(final AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFailedToReceiveAd(StartAppAd.this);
            }
        });
    }

    public boolean isReady() {
        return false;
    }

    public boolean showAd() {
        return false;
    }
}
