/*
 * A rating dialog inflated from R.layout.ratepoup whose rate button hands off to RateShare.reteapp
 * and then closes the dialog. The static ratepoup method decides when it appears, using a counter
 * kept through Saveboolean. Each call either increments the counter or, once it equals 3, resets
 * it to 0 and shows the dialog.
 */
package com.lanvedor.utility;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evderix.status.saver.R;
import com.telterio.loginscreen.Saveboolean;

public class RatePoup extends Dialog implements android.view.View.OnClickListener {
    public Activity activity;
    public Dialog d;
    public TextView ratebutton;
    ImageView fedbackfinger;
    ImageView star1;
    ImageView star2;
    ImageView star3;
    ImageView star4;
    ImageView star5;
    boolean st1 = true;
    boolean st2 = true;
    boolean st3 = true;
    boolean st4 = true;
    boolean st5 = true;
    boolean rationgbarclick = true;
    int startcount = 0;
    RelativeLayout relativeLayout;

    public RatePoup(Activity activity) {
        super(activity);
        this.activity = activity;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ratepoup);
        // Views are looked up only after setContentView, which runs when show is first called.
        ratebutton = findViewById(R.id.textView3);
        fedbackfinger = findViewById(R.id.fedbackfinger1);
        star1 = findViewById(R.id.sp1);
        star2 = findViewById(R.id.sp2);
        star3 = findViewById(R.id.sp3);
        star4 = findViewById(R.id.sp4);
        star5 = findViewById(R.id.sp5);
        Starhandel();
        ratebutton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the rate button is registered with this listener; any other id falls through to the
        // no-op default.
        switch (v.getId()) {
            case R.id.textView3:
                RateShare.reteapp(activity);
                dismiss();
                break;
            default:
                break;
        }
    }


    private void Starhandel() {
        // All five stars get the same drawable, and no tap handling is set on them.
        star1.setImageResource(R.drawable.sp);
        star2.setImageResource(R.drawable.sp);
        star3.setImageResource(R.drawable.sp);
        star4.setImageResource(R.drawable.sp);
        star5.setImageResource(R.drawable.sp);

    }

    public static void ratepoup(Activity activity) {
        int count = 3;
        // Starting from 0, calls one to three raise the count to 3 and the fourth shows the
        // dialog, so it appears on every fourth call.
        if (Saveboolean.get_rate_count(activity) == count) {
            Saveboolean.saveRatecount(activity, 0);
            RatePoup ratePoup = new RatePoup(activity);
            // requestFeature must come before content is set, which happens inside show through
            // onCreate, so this line has to precede show.
            ratePoup.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            ratePoup.show();
            // Touches outside do not close the dialog, but the back key still can because
            // setCancelable is left at its default.
            ratePoup.setCanceledOnTouchOutside(false);
            ratePoup.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        } else {
            int uvalue = Saveboolean.get_rate_count(activity);
            Saveboolean.saveRatecount(activity, uvalue + 1);

        }

    }
}
