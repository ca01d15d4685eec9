/*
 * Handles the "RestartService" broadcast by calling StartServics, which starts or stops the
 * service according to the stored preference.
 */
package com.fenneno.newnotofaction;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RestartReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NewStatusMediaListenerService.StartServics(context);
    }
}
