/*
 * Stand-in for the AdMob SDK's UnifiedNativeAdView: a frame that holds the ad's asset views; a tap
 * on any registered asset view counts as a click on the ad.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * setNativeAd replaces the click listener of each asset view already set, unlike the SDK's own
 * click tracking. Views set after that call report no clicks.
 */
public class UnifiedNativeAdView extends FrameLayout {

    private View headlineView, callToActionView, iconView, imageView;
    private MediaView mediaView;

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setIconView(View view) {
        iconView = view;
    }

    public View getIconView() {
        return iconView;
    }

    public void setImageView(View view) {
        imageView = view;
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
    }

    public void setNativeAd(final UnifiedNativeAd nativeAd) {
        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View v) {
                nativeAd.performClick();
            }
        };
        for (View view : new View[]{headlineView, callToActionView, iconView, imageView, mediaView}) {
            if (view != null) {
                view.setOnClickListener(click);
            }
        }
    }
}
