/*
 * Stand-in for the AdMob SDK's UnifiedNativeAd: one plain test ad with a headline, a body, a call
 * to action and one solid-colour image, no icon and no video.
 */
package com.google.android.gms.ads.formats;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.VideoController;

import java.util.Collections;
import java.util.List;

/**
 * Returns the same fixed test assets every time, unlike the SDK's served ad. getIcon gives null,
 * and clicks arrive only through performClick, which UnifiedNativeAdView wires up.
 */
public class UnifiedNativeAd {

    private final AdListener adListener;

    public UnifiedNativeAd(AdListener adListener) {
        this.adListener = adListener;
    }

    public String getHeadline() {
        return "Test Ad";
    }

    public String getBody() {
        return "A test native ad from the ad stand-in.";
    }

    public String getCallToAction() {
        return "Open";
    }

    public NativeAd.Image getIcon() {
        return null;
    }

    public List<NativeAd.Image> getImages() {
        return Collections.<NativeAd.Image>singletonList(new NativeAd.Image() {
            @Override
            public Drawable getDrawable() {
                return new ColorDrawable(Color.rgb(0x42, 0xA5, 0xF5));
            }
        });
    }

    public VideoController getVideoController() {
        return new VideoController();
    }

    void performClick() {
        if (adListener != null) {
            adListener.onAdClicked();
        }
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
