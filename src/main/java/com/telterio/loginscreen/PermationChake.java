/*
 * Checks and requests the storage permissions the app needs to read and save statuses.
 */
package com.telterio.loginscreen;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermationChake {

    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public boolean isAllPermationAllowed(Context context) {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The answer arrives in the activity's onRequestPermissionsResult with this request code.
     */
    public void requestAllPermationPermission(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, PERMISSIONS, requestCode);
    }
}
