/*
 * Stand-in for the AdMob SDK's InterstitialAd (the ad service is not rebuilt here). loadAd
 * answers later on the main looper, as the real SDK does; show() puts up a plain full-screen
 * "Ad" dialog over the activity in front, which closes on a tap.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Ignores the AdRequest and counts any set ad unit id as a successful load, unlike the SDK, which
 * fetches an ad from the network. Each load allows one show, and show() does nothing when no ad is
 * loaded or no activity is in front.
 */
public class InterstitialAd {

    private final Context context;
    private AdListener adListener;
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = adUnitId != null;
                if (adListener == null) {
                    return;
                }
                if (loaded) {
                    adListener.onAdLoaded();
                } else {
                    adListener.onAdFailedToLoad(1);
                }
            }
        });
    }

    public void show() {
        Activity activity = context instanceof Activity ? (Activity) context : MobileAds.resumedActivity;
        if (!loaded || activity == null) {
            return;
        }
        loaded = false;
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView adView = new TextView(activity);
        adView.setText("Ad");
        adView.setTextSize(48);
        adView.setTextColor(Color.WHITE);
        adView.setGravity(Gravity.CENTER);
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(adView);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
        dialog.show();
        if (adListener != null) {
            adListener.onAdOpened();
        }
    }
}
