/*
 * Gates entry to MenuScreenActivity in two stages. First it shows the terms screen until the
 * "ISTC" flag is saved. Accepting saves the flag and relaunches this activity, so onCreate runs
 * again with the flag set. If permissions are then missing, a button either requests them or,
 * after the user has chosen "never ask again", opens the app's settings page. Once permationChake
 * reports every permission granted, the menu opens with NOTIFACTIONOPEN false and this activity
 * finishes.
 */
package com.telterio.loginscreen;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanvedor.utility.ActionbarUtility;
import com.lanvedor.utility.Firebase;
import com.lanvedor.utility.RateShare;
import com.evderix.status.saver.R;
import com.fenneno.menuscreen.MenuScreenActivity;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class LauncherActivity extends Activity {

    /**
     * These static fields are shared with other screens, and onCreate clears them on every launch
     * so no earlier ad carries over.
     */
    public static UnifiedNativeAd unifiedNativeAdMenuscreen;
    public static UnifiedNativeAd unifiedNativeAdSetting;
    Button assessbutton ;
    /**
     * Request code that onRequestPermissionsResult matches.
     */
    int All_PERMISSION_CODE = 123;
    PermationChake permationChake;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The terms layout comes first, because the terms branch uses its views; the permission
        // branch replaces it with permationlayout.
        setContentView(R.layout.terme_and_condation);
        unifiedNativeAdMenuscreen = null;
        unifiedNativeAdSetting = null;
        new Firebase(LauncherActivity.this).reddatafrom_firebase();
        ActionbarUtility.Statusbarcolor(LauncherActivity.this,true);
        permationChake = new PermationChake();
        // "ISTC" reads false until it is saved, so a first launch always shows the terms.
        if (!Saveboolean.getbooleandata(getApplicationContext(),"ISTC"))
        {
            privacy_policy_layout();

        }else {
           if(!permationChake.isAllPermationAllowed(getApplicationContext()))
           {
               setContentView(R.layout.permationlayout);
               permation_Button_Handler();

           }else {
               // The menu is reached directly only when the terms are accepted and every
               // permission is already granted.
               Intent intent = new Intent(LauncherActivity.this,MenuScreenActivity.class);
               intent.putExtra("NOTIFACTIONOPEN",false);
               startActivity(intent);
               finish();
           }
        }
    }

    private void privacy_policy_layout() {
        Button accessbutton = findViewById(R.id.eccessbutton);
        TextView exittext = findViewById(R.id.exittext);

        TextView tc  = findViewById(R.id.tc);
        tc.setText("Terms of Service and Privacy Policy");
        // The span offsets index into this exact text. 0 to 16 covers "Terms of Service", which is
        // 16 characters, and 21 to 35 covers "Privacy Policy", after " and " at 16 to 21. Changing
        // the wording means changing every offset below.
        SpannableString ss = new SpannableString("Terms of Service and Privacy Policy");

        ClickableSpan myClickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                new SimpleEula(LauncherActivity.this).show();


            }
        };
        ClickableSpan myClickableSpan1 = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                RateShare.openprivacyPolice(LauncherActivity.this);

            }
        };

        ss.setSpan(myClickableSpan, 0, 16, 0);
        ss.setSpan( myClickableSpan1, 21, 35,  0);

        ss.setSpan( new ForegroundColorSpan(Color.parseColor("#5D6D7E")), 0, 16,  0);
        ss.setSpan(new ForegroundColorSpan( Color.parseColor("#5D6D7E") ), 21, 35, 0);


        ss.setSpan(new UnderlineSpan(),0,16,0);
        ss.setSpan(new UnderlineSpan(),21, 35,0);

        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        tc.setMovementMethod(LinkMovementMethod.getInstance());
        tc.setText(ss, TextView.BufferType.SPANNABLE);
        tc.setSelected(true);


        exittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LauncherActivity.this.finish();
            }
        });
        accessbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Saveboolean.savebooleandata(getApplicationContext(),"ISTC",true);
                // Relaunching instead of branching in place lets onCreate run the permission check
                // with "ISTC" now true.
                Intent intent = new Intent(LauncherActivity.this,LauncherActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
    private void permation_Button_Handler() {

        assessbutton = findViewById(R.id.eccessbutton);
        // The label is the state: the click handler later branches on the text shown, and this
        // persisted flag decides which text that is.
        if (Saveboolean.getbooleandata(this,"DONT_ASK_AGAIN")) {
            assessbutton.setText(getResources().getString(R.string.GOTOSETTINGS));
        }else {
            assessbutton.setText(getResources().getString(R.string.GRANT_ACCESS));
        }

        assessbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any label that doesn't equal GRANT_ACCESS, ignoring case, takes the settings
                // path.
                if (assessbutton.getText().toString().equalsIgnoreCase(getResources().getString(R.string.GRANT_ACCESS)))
                {
                    if(!permationChake.isAllPermationAllowed(LauncherActivity.this.getApplicationContext()))
                    {
                        // The request is re-checked first, so if everything is already granted, a
                        // tap on this path does nothing.
                        permationChake.requestAllPermationPermission(LauncherActivity.this,All_PERMISSION_CODE);
                    }
                }else {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package",getPackageName(), null);
                    intent.setData(uri);
                    // Request code 7 is matched in onActivityResult, which checks the permissions
                    // again when the user returns.
                    startActivityForResult(intent, 7);
                }

            }
        });

        TextView exittext = findViewById(R.id.exittext);
        exittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LauncherActivity.this.finish();
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode ==  All_PERMISSION_CODE){
            if (requestCode ==  All_PERMISSION_CODE) {
                // Only grantResults[0] decides. An empty array, as from an interrupted request,
                // falls to the denial branch.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(this,MenuScreenActivity.class);
                    intent.putExtra("NOTIFACTIONOPEN",false);
                    startActivity(intent);
                    finish();
                } else {

                    // A false rationale right after a denial means the system will no longer show
                    // the dialog, so the button switches to opening settings and the choice is
                    // saved for later launches.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        // user also CHECKED "never ask again"

                        if (requestCode ==  All_PERMISSION_CODE) {
                            assessbutton.setText(getResources().getString(R.string.GOTOSETTINGS));
                            Saveboolean.savebooleandata(this,"DONT_ASK_AGAIN",true);
                        }
                    }
                }
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode ==  7){
            // resultCode is not read; the decision rests only on checking the permissions again.
            if(permationChake.isAllPermationAllowed(getApplicationContext()))
            {
                // Clearing the flag means that if the permissions are revoked later, the button
                // starts from the grant-access label again.
                Saveboolean.savebooleandata(this,"DONT_ASK_AGAIN",false);
                Intent intent = new Intent(LauncherActivity.this,MenuScreenActivity.class);
                intent.putExtra("NOTIFACTIONOPEN",false);
                startActivity(intent);
                finish();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
