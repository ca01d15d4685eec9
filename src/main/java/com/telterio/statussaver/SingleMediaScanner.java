package com.telterio.statussaver;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

/**
 * Asks the media scanner to scan one file, a saved copy or a deleted file, so the gallery shows or
 * drops it; the connection is closed once the scan is done.
 */
public class SingleMediaScanner {

    public SingleMediaScanner(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
