package com.lanvedor.utility;

import android.content.Context;
import android.widget.Toast;

public class ShowToast {

    /**
     * The name notwithstanding, st is passed as it is, and a null string shows as "null".
     */
    public static void ShowToastNullText (Context con, String st) {
        Toast.makeText (con, st, Toast.LENGTH_SHORT).show ();
    }
}
