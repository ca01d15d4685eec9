/*
 * Shows an update prompt in one of two modes chosen at construction. In forced mode, the skip text
 * reads EXIT, and both it and Back send the user to the home screen without dismissing the dialog.
 * The other button calls RateShare.reteapp and leaves the dialog open. In optional mode, skip and
 * Back dismiss the dialog, and the button calls RateShare.reteapp and then dismisses.
 */
package com.lanvedor.utility;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evderix.status.saver.R;

public class ForseUdateDialog extends Dialog implements
        View.OnClickListener {

    public Activity activity;
    public TextView unhidetext;
    public TextView canceltext;
    public TextView orgnalpathtextview;
    public Dialog d;
    String foldertype;
              int folderpo;
     boolean ISforceupdate;
    /**
     * force selects the mode. The activity is kept to read strings, to pass to RateShare, and to
     * start the home intent.
     */
    public ForseUdateDialog(Activity a, boolean force) {
        super(a);
        this.activity = a;
        this.ISforceupdate=force;


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.updatediog);
        TextView Skiptext = findViewById(R.id.skiptext);
        Button rateapp = findViewById(R.id.cancelbutton1);
        TextView message = findViewById(R.id.textView2);
        TextView title = findViewById(R.id.textView1);
        // Both modes use the same title. Only the message and the skip label differ.
        if(ISforceupdate)
        {
            title.setText(activity.getResources().getString(R.string.Nev_privacy_needs_update));
            message.setText(activity.getResources().getString(R.string.In_order_to_use_NEV_Privacy));
            Skiptext.setText(activity.getResources().getString(R.string.EXIT));

        }
        else
        {
            message.setText(activity.getResources().getString(R.string.Please_update_the_app));
            title.setText(activity.getResources().getString(R.string.Nev_privacy_needs_update));
            Skiptext.setText(activity.getResources().getString(R.string.Skip));
        }

        Skiptext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ISforceupdate)
                {
                    callhomeScreen();
                }
                else {
                    dismiss();
                }
            }
        });
        // In forced mode the dialog stays up after the call, so it is still showing when the user
        // comes back.
        rateapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(ISforceupdate)
                {
                    RateShare.reteapp(activity);
                }
                else {
                    RateShare.reteapp(activity);
                    dismiss();
                }


            }
        });


    }


    /**
     * This is empty. The dialog's views use the listeners set in onCreate instead.
     */
    @Override
    public void onClick(View v) {
    }

    private void killactivity() {
        dismiss();

    }

    @Override
    public void onBackPressed() {

        // In forced mode Back only sends the user home, so the dialog is still there on return.
        if(ISforceupdate)
        {
            callhomeScreen();
        }
        else {
            super.onBackPressed();
            dismiss();
        }
    }

    /**
     * ACTION_MAIN with CATEGORY_HOME opens the launcher. The activity and the dialog are left in
     * place, not finished.
     */
    private void callhomeScreen()
    {
        Intent startMain = new Intent();
        startMain.setAction(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(startMain);
    }
}
