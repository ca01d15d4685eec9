package com.lanvedor.utility;

import android.content.Context;
import android.widget.Toast;

public class ShowToast {

    /**
     * A null string shows as "null".
     */
    public static void ShowToastText (Context con, String st) {
        Toast.makeText (con, st, Toast.LENGTH_SHORT).show ();
    }
}
