/*
 * Scans one of two fixed status folders on external storage and splits its files into image and
 * video lists kept in ArrayListUtility. The split is based on a MIME type guessed from each file
 * name. Each entry is an array holding the absolute path and the last-modified time as a string.
 * Both lists are then sorted newest first by comparing those strings. getWhatsappStatusPath must
 * be called before the lists are read, and each call replaces both lists.
 */
package com.telterio.statussaver;

import android.os.Environment;

import com.lanvedor.utility.ArrayListUtility;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class WhatsFileUtility {


    /**
     * Both folders are resolved once, when the class loads. The second one is used when isGB is
     * true.
     */
    public static File statusfile_whatsapp;
    public static File statusfile_GBwhatsapp;

    static {
        statusfile_whatsapp = new File(
                Environment.getExternalStorageDirectory(),
                "WhatsApp/Media/.Statuses");

        statusfile_GBwhatsapp = new File(
                Environment.getExternalStorageDirectory(),
                "WhatsApp Business/Media/.Statuses");


    }




    /**
     * Only the file name's extension is examined, never the content. A null path or an unknown
     * extension gives false, and "image/jpeg" passes because it starts with "image".
     */
    public static boolean isImageFile(String filePath) {
        boolean type = false;
        if (filePath != null) {
            String mimeType = URLConnection.guessContentTypeFromName(filePath);

            if (mimeType != null && mimeType.indexOf("image") == 0) {
                type = true;
            }
        }
        return type;
    }

    /**
     * Same rule as isImageFile, so "video/mp4" passes and "audio/mpeg" does not.
     */
    public static boolean isVideoFile(String filePath) {
        boolean type = false;
        if (filePath != null) {
            String mimeType = URLConnection.guessContentTypeFromName(filePath);

            if (mimeType != null && mimeType.indexOf("video") == 0) {
                type = true;
            }
        }
        return type;
    }


    public static void getWhatsappStatusPath(boolean isGB) {
        // New lists on every call mean a missing folder leaves both lists empty rather than
        // holding old entries.
        ArrayListUtility.statusvideopath = new ArrayList<>();
        ArrayListUtility.statusimagepath = new ArrayList<>();

        File files = isGB ? statusfile_GBwhatsapp : statusfile_whatsapp;
        ArrayList<String[]> imagepath;
        imagepath = new ArrayList<>();
        if (files.isDirectory()) {
            File[] listFile = files.listFiles();


            // listFiles() returns null when the folder cannot be read
            for (int i = 0; listFile != null && i < listFile.length; i++) {

                // Images go into the image list and videos into the video list; any other file,
                // such as a hidden marker, is left out.
                if (isImageFile(listFile[i].getAbsolutePath())) {


                    // The timestamp is stored as a decimal string, and the sort below compares
                    // that string.
                    String value[] = {listFile[i].getAbsolutePath(), datemodifile(listFile[i]) + ""};
                    ArrayListUtility.statusimagepath.add(value);

                } else if (isVideoFile(listFile[i].getAbsolutePath())) {
                    String value1[] = {listFile[i].getAbsolutePath(), datemodifile(listFile[i]) + ""};
                    ArrayListUtility.statusvideopath.add(value1);

                }

            }
        }

        Collections.sort(ArrayListUtility.statusimagepath, new Comparator<String[]>() {
            @Override
            public int compare(String[] o1, String[] o2) {
                // Arguments are swapped to give descending order. Because strings are compared,
                // the order matches the numbers only when both have the same digit count; "900"
                // would be placed before "1000".
                return o2[1].compareToIgnoreCase(o1[1]);
            }
        });


        Collections.sort(ArrayListUtility.statusvideopath, new Comparator<String[]>() {
            @Override
            public int compare(String[] o1, String[] o2) {
                return o2[1].compareToIgnoreCase(o1[1]);
            }
        });


    }


    /**
     * Milliseconds since the epoch; File.lastModified gives 0 when the file is gone or cannot be
     * read.
     */
    public static long datemodifile(File f) {
        return f.lastModified();
    }
}
