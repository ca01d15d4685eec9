/*
 * Sets up the Mobile Ads SDK with IDs read from string resources, and binds a loaded unified
 * native ad into views found inside a given layout. InitializeAdmob replaces the placeholder IDs
 * in the static fields, so ADMOB_AD_UNIT_ID holds the real unit ID only after it has run.
 * ShowNativeAdsAdmob puts either the video or a still image in the media slot, then fills the
 * headline, body, call to action and icon, and registers the ad with the UnifiedNativeAdView last.
 */
package com.lanvedor.utility;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evderix.status.saver.R;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.List;

public class AdMobNativeAds {
    /**
     * Holds the placeholder until InitializeAdmob overwrites it with R.string.AdmobNativeAdId.
     */
    public static String ADMOB_AD_UNIT_ID = "YOUR_ADMOB_AD_UNIT_ID";
    private static String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";


    public static void InitializeAdmob(Activity context) {
        ADMOB_APP_ID = context.getString(R.string.AdmobAppid);
        ADMOB_AD_UNIT_ID = context.getString(R.string.AdmobNativeAdId);
        MobileAds.initialize(context, ADMOB_APP_ID);

    }

    /**
     * adLayout must contain the views with ids UnifiedNativeAdView, ad_media, ad_image,
     * native_ad_social_context, native_ad_call_to_action, adicon and title. The call-to-action
     * view must be a Button and the icon view an ImageView, because the casts below expect these
     * types.
     */
    public static void ShowNativeAdsAdmob(UnifiedNativeAd nativeAd, LinearLayout adLayout) {
        // Get the video controller for the ad.
        VideoController vc = nativeAd.getVideoController();

// Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
// VideoController will call methods on this object when events occur in the video lifecycle.
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {

                super.onVideoEnd();
            }
        });
        UnifiedNativeAdView adView = adLayout.findViewById(R.id.UnifiedNativeAdView);
        MediaView mediaView = adLayout.findViewById(R.id.ad_media);
        ImageView mainImageView = adLayout.findViewById(R.id.ad_image);
        TextView socialcontextview = adLayout.findViewById(R.id.native_ad_social_context);

//now we set ad call to action view
        adView.setCallToActionView(adLayout.findViewById(R.id.native_ad_call_to_action));

// Set other ad assets.
        adView.setIconView(adLayout.findViewById(R.id.adicon));
        adView.setHeadlineView(adLayout.findViewById(R.id.title));


        // Only one media view is registered and made visible. Video ads get the MediaView; all
        // other ads get the ImageView, which shows the first entry of getImages().
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
            mediaView.setVisibility(View.VISIBLE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            List<NativeAd.Image> images = nativeAd.getImages();
            mainImageView.setImageDrawable(images.get(0).getDrawable());
        }

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        socialcontextview.setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // If there's an icon, assume it's valid and use that.
        if (nativeAd.getIcon() != null) {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
        } else {
            // With no icon, the view is hidden but still fills a fixed 50 by 50 pixel slot in the
            // layout.
            adView.getIconView().setVisibility(View.INVISIBLE);
            adView.getIconView().getLayoutParams().height = 50;
            adView.getIconView().getLayoutParams().width = 50;
        }
        // This comes after every asset view has been set and filled, so the view is complete when
        // the ad is attached to it.
        adView.setNativeAd(nativeAd);

    }


}
