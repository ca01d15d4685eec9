/*
 * Shows the app's terms of service in a dialog that the user closes.
 */
package com.telterio.loginscreen;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import com.evderix.status.saver.R;

public class SimpleEula {

    private Activity mActivity;

    public SimpleEula(Activity context) {
        mActivity = context;
    }

    public void show() {
        new AlertDialog.Builder(mActivity)
                .setTitle(R.string.terms_title)
                .setMessage(R.string.terms_text)
                .setPositiveButton(R.string.close, null)
                .show();
    }
}
