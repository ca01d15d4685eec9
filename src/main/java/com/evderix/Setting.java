/*
 * The settings screen, where a country code and a phone number are combined to open a WhatsApp
 * chat, with a stored notification switch and a native ad. The code card opens CounteryCodeDialog,
 * which writes into the static C_codeTextView and the dialog's static Counterycode; the send
 * button later reads that code. The toggle flips a "NOTIFACTION" flag kept through Saveboolean and
 * starts NewStatusMediaListenerService in both states. Ads go through AdMob, and a loaded ad is
 * cached in a static field of LauncherActivity so it can be reused when the screen is opened
 * again.
 */
package com.evderix;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvedor.utility.ActionbarUtility;
import com.lanvedor.utility.AdMobNativeAds;
import com.lanvedor.utility.RateShare;
import com.lanvedor.utility.ShowToast;
import com.evderix.status.saver.R;
import com.fenneno.newnotofaction.NewStatusMediaListenerService;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.telterio.loginscreen.LauncherActivity;
import com.telterio.loginscreen.Saveboolean;
import com.zcw.togglebutton.ToggleButton;

public class Setting extends AppCompatActivity {

    CardView codeCardView, numberCardView, addsCardView, notifactioCardView;
    /**
     * Static so CounteryCodeDialog can write the chosen "name code" text here; it points at the
     * view of the most recently created Setting screen.
     */
    public static TextView C_codeTextView;
    EditText numberEdittext;
    ImageView gotowhatsapp, backbutton;
    ImageView serchBtn;
    ToggleButton toggleBtn;

    FrameLayout admobadlayout;
    TextView loadingadsTextView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_layout);

        ActionbarUtility.Statusbarcolor(this, false);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ActionbarUtility.HideActionBar(getSupportActionBar());

        admobadlayout = findViewById(R.id.fl_adplaceholder);
        // The ad area stays hidden and the loading label stays visible until an ad is placed, and
        // they remain so if loading fails.
        admobadlayout.setVisibility(View.GONE);

        loadingadsTextView = findViewById(R.id.loadads);
        loadingadsTextView.setVisibility(View.VISIBLE);

        codeCardView = findViewById(R.id.c1);
        numberCardView = findViewById(R.id.c2);
        notifactioCardView = findViewById(R.id.notifactioncard);
        addsCardView = findViewById(R.id.addcard);
        serchBtn = findViewById(R.id.okbtn);
        C_codeTextView = findViewById(R.id.ccodetext);
        gotowhatsapp = findViewById(R.id.okbtn);
        numberEdittext = findViewById(R.id.numberEdittext);
        toggleBtn = findViewById(R.id.switc);
        backbutton = findViewById(R.id.backbutton);

        // The switch shows the stored flag when the screen opens.
        if (Saveboolean.getbooleandata(this, "NOTIFACTION")) {
            toggleBtn.setToggleOn();
        } else {
            toggleBtn.setToggleOff();
        }

        toggleBtn.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // The new state comes from the stored flag, not from the on argument: the flag is
                // read, inverted, saved, and the switch view is set to match.
                if (Saveboolean.getbooleandata(Setting.this, "NOTIFACTION")) {
                    Saveboolean.savebooleandata(Setting.this, "NOTIFACTION", false);
                    toggleBtn.setToggleOff();
                    // The service is started in both branches, so turning the switch off starts it
                    // too.
                    NewStatusMediaListenerService.StartServics(getApplicationContext());

                } else {
                    Saveboolean.savebooleandata(Setting.this, "NOTIFACTION", true);
                    toggleBtn.setToggleOn();
                    NewStatusMediaListenerService.StartServics(getApplicationContext());
                }
            }
        });

        backbutton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Setting.this.onBackPressed();
            }
        });

        // The two cards are laid out above and below R.id.textView with side margins based on the
        // screen value; see SettingLayoutSizeUtility.
        SettingLayoutSizeUtility.SetMarzineBox(codeCardView, Setting.this, true);
        SettingLayoutSizeUtility.SetMarzineBox(numberCardView, Setting.this, false);
        SettingLayoutSizeUtility.SetAds_Notifactiolay(addsCardView, Setting.this, true);
        SettingLayoutSizeUtility.SetAds_Notifactiolay(notifactioCardView, Setting.this, false);

        codeCardView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CounteryCodeDialog.CallCounteryCodeDialog(Setting.this);
            }
        });

        gotowhatsapp.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String gotonumber = numberEdittext.getText().toString();
                if (!gotonumber.equalsIgnoreCase("")) {
                    // All "+" signs and spaces are removed and then the chosen code and one space
                    // are put in front, so "98765 43210" with a code of "+91" becomes "+91
                    // 9876543210".
                    gotonumber = gotonumber.replace("+", "").replace(" ", "");
                    gotonumber = CounteryCodeDialog.Counterycode + " " + gotonumber;
                    openWhatsAppConversationUsingUri(gotonumber);
                } else {
                    // An empty field shows an inline error and opens nothing.
                    numberEdittext.setError("Enter phone number");
                }
            }
        });
        LoadNativeAdsAdmob();
    }

    private void openWhatsAppConversationUsingUri(String numberWithCountryCode) {

        // The chat link is opened only when RateShare.IsAppInstalled returns true for the
        // WhatsApp package; otherwise a toast asks the user to install it.
        if (RateShare.IsAppInstalled(Setting.this, "com.whatsapp")) {
            // The number, with its plus and space, is put unencoded into the phone query
            // parameter, and the link is opened with a generic view intent.
            Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=" + numberWithCountryCode);
            Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(sendIntent);
        } else {
            ShowToast.ShowToastText(getApplicationContext(), "Install Whatsapp");
        }
    }

    /**
     * Uses the cached ad if there is one; otherwise it requests a new native ad, caches it on
     * arrival and shows it. The cache is static in LauncherActivity, so a later Setting screen
     * reuses the same ad without a new request.
     */
    public void LoadNativeAdsAdmob() {
        try {
            if (LauncherActivity.unifiedNativeAdSetting == null) {
                AdLoader.Builder builder = new AdLoader.Builder(this, AdMobNativeAds.ADMOB_AD_UNIT_ID);
                builder.forUnifiedNativeAd(
                        new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                            @Override
                            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                                // Caching comes before display, so the ad is kept for later
                                // screens even if showing it throws and the exception is swallowed
                                // below.
                                LauncherActivity.unifiedNativeAdSetting = unifiedNativeAd;
                                LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.admobnativeads, null);
                                AdMobNativeAds.ShowNativeAdsAdmob(LauncherActivity.unifiedNativeAdSetting, layout);
                                // Old children are removed so that repeated loads never stack more
                                // than one ad view.
                                admobadlayout.removeAllViews();
                                admobadlayout.addView(layout);
                                admobadlayout.setVisibility(View.VISIBLE);
                                loadingadsTextView.setVisibility(View.GONE);
                            }
                        });

                VideoOptions videoOptions = new VideoOptions.Builder()
                        .setStartMuted(true)
                        .build();

                NativeAdOptions adOptions = new NativeAdOptions.Builder()
                        .setVideoOptions(videoOptions)
                        .build();

                builder.withNativeAdOptions(adOptions);

                AdLoader adLoader = builder.withAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        // A clicked ad is dropped from the cache and the area goes back to the
                        // loading state; calling this method again then finds no cache and asks
                        // for a fresh ad.
                        LauncherActivity.unifiedNativeAdSetting = null;
                        admobadlayout.setVisibility(View.GONE);
                        loadingadsTextView.setVisibility(View.VISIBLE);
                        LoadNativeAdsAdmob();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                    }
                })
                        .build();


                adLoader.loadAd(new AdRequest.Builder().build());
            } else if (LauncherActivity.unifiedNativeAdSetting != null) {
                LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.admobnativeads, null);
                AdMobNativeAds.ShowNativeAdsAdmob(LauncherActivity.unifiedNativeAdSetting, layout);
                admobadlayout.removeAllViews();
                admobadlayout.addView(layout);
                admobadlayout.setVisibility(View.VISIBLE);
                loadingadsTextView.setVisibility(View.GONE);
            }
        } catch (IllegalStateException | NullPointerException e) {

        }
    }
}
