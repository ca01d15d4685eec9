/*
 * Runs the home menu: it starts the media listener service and both ad SDKs, then wires four menu
 * buttons to their screens. It also shows a row of promoted apps, checks for an app update and
 * loads a native ad into a card that stays hidden until the ad is ready. Every third tap on a menu
 * button, counted across instances, requests a full-screen ad through full_add, and the network
 * comes from the parsed configuration. The static full-screen helpers share IsAdmobAds,
 * IscallOneTime and the ad objects, so a failed load on one network falls back to the other once.
 * The native ad is cached in LauncherActivity and reused until it is clicked.
 */
package com.fenneno.menuscreen;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanvedor.utility.ActionbarUtility;
import com.lanvedor.utility.AdMobNativeAds;
import com.lanvedor.utility.ForseUdateDialog;
import com.lanvedor.utility.ImageSizeUtility;
import com.lanvedor.utility.JsonParsing;
import com.lanvedor.utility.RatePoup;
import com.lanvedor.utility.RateShare;
import com.lanvedor.utility.Savealertsialog;
import com.evderix.Setting;
import com.evderix.status.saver.R;
import com.fenneno.newnotofaction.NewStatusMediaListenerService;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.telterio.loginscreen.LauncherActivity;
import com.telterio.loginscreen.Saveboolean;
import com.telterio.savedstatus.SavedStatusMainActivity;
import com.telterio.statussaver.StatusSaverMainActivity;
import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class MenuScreenActivity extends AppCompatActivity implements AdAdpterMenuScreen.ViewHolder.ClickListener{

    ImageView statusonpic,statussaver,message,mycreation,moreoptionbutton;
    RecyclerView recyclerView;
    /**
     * Static so the static full_add can read the ad type; it is only assigned in onCreate, so
     * full_add depends on onCreate having run first.
     */
    static JsonParsing jsonParsing;
    FrameLayout admobadlayout;
    CardView addcard;

    /**
     * True while an interstitial load is in flight; startAppFullAds does nothing while it is
     * set.
     */
    public static boolean IsAdmobAds = false;
    public static InterstitialAd mInterstitialAd = null;
    /**
     * Set when a StartApp load starts and cleared on success or failure.
     */
    public static boolean IsStartAppAds = false;
    public static StartAppAd startAppAd;


    /**
     * Set by UpdateDilogCall when the server marks the update as forced; nothing here clears it,
     * so onResume repeats the check every time the screen returns.
     */
    boolean ISforceupdate = false;
    ForseUdateDialog forseUdateDialog;

    /**
     * Codes compared case-insensitively with the full-ad type from the configuration.
     */
    public static String AdMobAds = "AB", StartAppAds = "ST";

    /**
     * Re-armed by each full_add call and cleared by the first fallback, so two failing networks
     * switch only once instead of calling each other forever.
     */
    static boolean IscallOneTime = true;
    static int full_adcount = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menuscreen_activity);
        ActionbarUtility.Statusbarcolor(MenuScreenActivity.this,false);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ActionbarUtility.HideActionBar(getSupportActionBar());
        NewStatusMediaListenerService.StartServics(getApplicationContext());

       // Both SDKs are started before the splash decision and before any full-screen ad can be
       // requested.
       StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID","YOUR_STARTAPP_APP_ID", false);

        StartAppAd.disableSplash();
        AdMobNativeAds.InitializeAdmob(this);


        // getBoolean yields false when the NOTIFACTIONOPEN key is absent, so a normal launch
        // counts as not coming from a notification.
        boolean iscomefromNotifaction = getIntent().getExtras().getBoolean("NOTIFACTIONOPEN");

        // The splash ad is skipped when the stored rate count is exactly 3 or the launch came from
        // a notification; for example, a rate count of 2 on a normal launch shows the splash with
        // the app logo and name.
        if (Saveboolean.get_rate_count(this) == 3||iscomefromNotifaction){
            StartAppAd.disableSplash();
        }else{
            StartAppAd.showSplash(this, savedInstanceState,
                    new SplashConfig()
                            .setTheme(SplashConfig.Theme.ASHEN_SKY)
                            .setLogo(R.drawable.appicon) // resource ID
                            .setAppName(getString(R.string.app_name)));
        }

        statusonpic = findViewById(R.id.statusonpic);
        statussaver = findViewById(R.id.statussaver);
        message = findViewById(R.id.massage);
        mycreation = findViewById(R.id.mycreation);
        recyclerView = findViewById(R.id.adoptionrecyleview);
        moreoptionbutton = findViewById(R.id.moreoption);

        // Image size update
        ImageSizeUtility.MenuScreenImageeSize(statusonpic,MenuScreenActivity.this);
        ImageSizeUtility.MenuScreenImageeSize(statussaver,MenuScreenActivity.this);
        ImageSizeUtility.MenuScreenImageeSize(message,MenuScreenActivity.this);
        ImageSizeUtility.MenuScreenImageeSize(mycreation,MenuScreenActivity.this);

        admobadlayout = findViewById(R.id.fl_adplaceholder);
        // The placeholder and its card stay hidden until LoadNativeAdsAdmob has an ad to put in
        // them.
        admobadlayout.setVisibility(View.GONE);
        addcard = findViewById(R.id.addcard);
        addcard.setVisibility(View.GONE);

        //Click lister
        statusonpic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counted before the new screen starts; on every third counted tap, a full-screen
                // ad is requested alongside it.
                Full_Ads_Count(getApplication());
                Intent intent = new Intent(MenuScreenActivity.this,StatusSaverMainActivity.class);
                // The same activity is opened by statussaver with GBWHATSAPP true; that flag is
                // the only difference between the two buttons.
                intent.putExtra("GBWHATSAPP",false);
                startActivity(intent);
            }
        });

        statussaver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Full_Ads_Count(getApplication());
                Intent intent = new Intent(MenuScreenActivity.this,StatusSaverMainActivity.class);
                intent.putExtra("GBWHATSAPP",true);
                startActivity(intent);
            }
        });

        message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Full_Ads_Count(getApplication());
                Intent intent = new Intent(MenuScreenActivity.this, SavedStatusMainActivity.class);
                intent.putExtra("GBWHATSAPP",true);
                startActivity(intent);
            }
        });

        mycreation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Full_Ads_Count(getApplication());
                Intent intent = new Intent(MenuScreenActivity.this, Setting.class);
                startActivity(intent);
            }
        });

        moreoptionbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Savealertsialog().MoreOptionPoup(moreoptionbutton,MenuScreenActivity.this);
            }
        });

        //Call Adpter and here we show ads
      callAdsAdpter();

        // jsonparser is called through the class, so it is static, and this is the same call that
        // UpdateDilogCall makes through an instance; full_add later reads the ad type from the
        // static field set here.
        jsonParsing = new JsonParsing();
        JsonParsing.jsonparser(this);


        UpdateDilogCall();

        RatePoup.ratepoup(this);

        LoadNativeAdsAdmob();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once a forced update has been seen, coming back to the screen runs the check again, so
        // the dialog reappears while the installed version is still older; one already showing
        // is not stacked again.
        if (ISforceupdate && (forseUdateDialog == null || !forseUdateDialog.isShowing())){
            UpdateDilogCall();
        }
    }

    private void UpdateDilogCall() {
        //Getting the App version update
        JsonParsing jsonParsing = new JsonParsing();
        jsonParsing.jsonparser(this);
        // The update string is read as a version code and a flag separated by "/", for example
        // "25/F", where 25 is the newest code and F (any case) marks a forced update.
        String getappupdate = jsonParsing.getUpdateApp();
        String newVersionCode[] = getappupdate.split("/");
        int AppUpdateVersionCode = Integer.parseInt(newVersionCode[0]);
        //  current version code.
        int MycreentcodeVersionCode = 0;
        try {
            MycreentcodeVersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        //Check if String is Force app update.
        if(newVersionCode[1].equalsIgnoreCase("F")){
          ISforceupdate = true;
        }
        //Check the version code number and show the update dilog.
        if (AppUpdateVersionCode>MycreentcodeVersionCode && ISforceupdate){
            forseUdateDialog = new ForseUdateDialog(this,ISforceupdate);
            // The no-title feature is requested before show(), since window features cannot be
            // requested after the dialog's content is set.
            forseUdateDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            forseUdateDialog.show();
            // Touches outside the dialog do not close it.
            forseUdateDialog.setCanceledOnTouchOutside(false);
            forseUdateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        }else if(AppUpdateVersionCode>MycreentcodeVersionCode && Saveboolean.get_update_count(this) == 2){
            Saveboolean.saveUpdateCount(this,0);
            ForseUdateDialog forseUdateDialog = new ForseUdateDialog(this,ISforceupdate);
            forseUdateDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            forseUdateDialog.show();
            forseUdateDialog.setCanceledOnTouchOutside(false);
            forseUdateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        }else if(Saveboolean.get_update_count(this )>2){
            Saveboolean.saveUpdateCount(this,0);
        }else{
            int count = Saveboolean.get_update_count(this);
            Saveboolean.saveUpdateCount(this,count+1);
        }
    }

    /**
     * "AB" goes to AdMob, while "ST" or any other value goes to startAppFullAds; IscallOneTime
     * is re-armed first so this request may fall back once.
     */
    public static void full_add(Context activity){

        String getfulltype = jsonParsing.getFullAddType();
        IscallOneTime = true;
        if (getfulltype.equalsIgnoreCase(StartAppAds)){
            startAppFullAds(activity);
        }else if (getfulltype.equalsIgnoreCase(AdMobAds)){
            admobfull_ads(activity);
        }else{
            //Default to StartApp ads
            startAppFullAds(activity);
        }
    }


    public static void Full_Ads_Count(Context activity){

        // The counter is static, so taps from any instance add up: three taps give 1, 2, then 3,
        // which resets it to 0 and requests an ad.
        full_adcount++;

        if (full_adcount == 3){
            full_adcount=0;
            full_add(activity);
        }
    }


    //StartApp full screen ad, falls back to AdMob on failure
    public static void startAppFullAds(Context context) {
        // Skipped while an AdMob interstitial is loading, so the two networks never load at the
        // same time from here.
        if (!IsAdmobAds) {
            IsStartAppAds = true;
            startAppAd = new StartAppAd(context);
            startAppAd.loadAd(new AdEventListener() {
                @Override
                public void onReceiveAd(Ad ad) {
                    IsStartAppAds = false;
                    // isReady guards showAd, and the field is nulled after showing so each ad
                    // object is shown at most once.
                    if (startAppAd.isReady()) {
                        startAppAd.showAd();
                        startAppAd = null;
                    }
                }

                @Override
                public void onFailedToReceiveAd(Ad ad) {
                    startAppAd = null;
                    IsStartAppAds = false;
                    // Falls back to AdMob only if this request has not already switched networks.
                    if (IscallOneTime){
                        IscallOneTime = false;
                        //Call the AdMob
                        admobfull_ads(context);
                    }
                }
            });
        }
    }

    /**
     * Unlike startAppFullAds this does not check IsStartAppAds, and a new InterstitialAd replaces
     * any earlier one in the static field.
     */
    public static void admobfull_ads(Context context) {
        IsAdmobAds = true;
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getResources().getString(R.string.AdmobFullAdId));

        //Creating the AdRequest and loading your interstitial via loadAd()
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        //Implementing the InterstitialAd callback methods via AdListener.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                if (mInterstitialAd != null){
                    mInterstitialAd.show();
                }
                // Cleared whether or not the ad was shown, so startAppFullAds is allowed again.
                IsAdmobAds=false;
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                mInterstitialAd= null;
                IsAdmobAds=false;
                // Falls back to StartApp only once per full_add request.
                if (IscallOneTime){
                    IscallOneTime = false;
                    //Fall back to StartApp ads
                    startAppFullAds(context);
                }

            }
            @Override
            public void onAdOpened() {
            }
            @Override
            public void onAdLeftApplication() {
            }
            @Override
            public void onAdClosed() {
            }
        });
    }

    /**
     * Uses the native ad cached in LauncherActivity if one exists, otherwise requests one and
     * caches it. Either way, the ad is inflated into admobnativeads, placed in the placeholder,
     * and the placeholder and card are made visible.
     */
    public void LoadNativeAdsAdmob() {
        try {
            if (LauncherActivity.unifiedNativeAdMenuscreen == null) {
                AdLoader.Builder builder = new AdLoader.Builder(this, AdMobNativeAds.ADMOB_AD_UNIT_ID);
                builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        LauncherActivity.unifiedNativeAdMenuscreen = unifiedNativeAd;
                        LinearLayout adCard = (LinearLayout) getLayoutInflater().inflate(R.layout.admobnativeads, null);
                        AdMobNativeAds.ShowNativeAdsAdmob(LauncherActivity.unifiedNativeAdMenuscreen, adCard);
                        // removeAllViews keeps a single ad card in the placeholder when this
                        // method runs again.
                        admobadlayout.removeAllViews();
                        admobadlayout.addView(adCard);
                        admobadlayout.setVisibility(View.VISIBLE);
                        addcard.setVisibility(View.VISIBLE);
                    }
                });
                VideoOptions videoOptions = new VideoOptions.Builder()
                        .setStartMuted(true)
                        .build();

                NativeAdOptions adOptions = new NativeAdOptions.Builder()
                        .setVideoOptions(videoOptions)
                        .build();

                builder.withNativeAdOptions(adOptions);

                builder.withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                    }

                    @Override
                    public void onAdClicked() {
                        // Code to be executed when the user clicks on an ad.
                        super.onAdClicked();
                        // A click drops the cached ad and hides the card; the recursive call then
                        // finds the cache empty and requests a fresh ad, which shows once loaded.
                        LauncherActivity.unifiedNativeAdMenuscreen = null;
                        admobadlayout.setVisibility(View.GONE);
                        addcard.setVisibility(View.GONE);
                        LoadNativeAdsAdmob();
                    }
                }).build().loadAd(new AdRequest.Builder().build());

            }else if (LauncherActivity.unifiedNativeAdMenuscreen != null){
                LinearLayout adCard = (LinearLayout) getLayoutInflater().inflate(R.layout.admobnativeads, null);
                AdMobNativeAds.ShowNativeAdsAdmob(LauncherActivity.unifiedNativeAdMenuscreen, adCard);
                admobadlayout.removeAllViews();
                admobadlayout.addView(adCard);
                admobadlayout.setVisibility(View.VISIBLE);
                addcard.setVisibility(View.VISIBLE);
            }
        }catch (IllegalStateException e){

        }catch (NullPointerException e){

        }
    }

    /**
     * Opens the promoted app whose package identifier sits in appUrl at the tapped row's position.
     */
    @Override
    public void OnAdIteamClick(int postion) {
        //Open AD Unit click
        RateShare.open_Ads(this,AdUtilityMenuSreen.appUrl[postion]);
    }

    private void callAdsAdpter(){
        // This activity serves both as the adapter's context and as its click listener; the rows
        // scroll horizontally.
        AdAdpterMenuScreen adAdpterMenuScreen = new AdAdpterMenuScreen(this,this);
        recyclerView.setAdapter(adAdpterMenuScreen);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(),  LinearLayoutManager.HORIZONTAL, false));
    }

}
