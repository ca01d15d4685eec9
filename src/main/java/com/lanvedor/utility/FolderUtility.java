/*
 * Manages the app's folders under external storage and rebuilds the saved-status lists. The folder
 * getters call mkdirs each time, so the returned directory exists whenever it can be created.
 * getSavedImageVideos scans the Status folder, sorts its files into
 * ArrayListUtility.SavedImageList and SavedVideoList using WhatsFileUtility's type checks, and
 * orders both lists. The delete helpers remove a single file or the direct children of a folder.
 */
package com.lanvedor.utility;

import android.os.Environment;

import com.telterio.statussaver.WhatsFileUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FolderUtility {

    /**
     * Deletes only the file at path. A missing path is ignored.
     */
    public static void DeleteFiles(String path) {
        if (new File(path).exists()) {
            new File(path).delete();
            System.out.print("");
        }


    }

    /**
     * Deletes only direct children. File.delete fails on non-empty subfolders, so those remain,
     * and the folder itself is kept.
     */
    public static void DeleteFolder(File folder) {


        if (folder.isDirectory()) {
            // list() returns null when the folder can't be read; then nothing is deleted.
            String[] children = folder.list();
            for (int i = 0; children != null && i < children.length; i++) {
                new File(folder, children[i]).delete();

            }
        }


    }

    public static File StatusSaveFolder()

    {


        File f = new File(mainfolder() + "/Status");
        f.mkdirs();
        return f;

    }


    public static File MystickerFolder()

    {


        // This is a subfolder with the same name as its parent, nested inside mainfolder.
        File f = new File(mainfolder() + "/Apps FunTime Status Saver");
        f.mkdirs();
        return f;

    }

    public static File mainfolder()

    {

        // mkdirs returns false when the folder already exists or cannot be made. That result is
        // ignored, so the File is returned either way.
        File f = new File(Environment.getExternalStorageDirectory().toString() + "/Apps FunTime Status Saver");
        f.mkdirs();
        return f;

    }


    /**
     * Rebuilds both saved lists from the Status folder, newest first. Files that are neither images
     * nor videos are left out.
     */
    public static void getSavedImageVideos() {
        // New lists replace the shared ones, so any reference taken earlier keeps the old
        // contents.
        ArrayListUtility.SavedImageList = new ArrayList<>();
        ArrayListUtility.SavedVideoList = new ArrayList<>();

        //where we get the Data
        File ChatImageFolder = FolderUtility.StatusSaveFolder();
        File[] listAllFiles;
        ArrayList<File> paths = new ArrayList<>();
        if (ChatImageFolder.isDirectory()) {
            listAllFiles = ChatImageFolder.listFiles();

            // listFiles() returns null when the folder cannot be read
            //list all files one by one using for loop
            for (int i = 0; listAllFiles != null && i < listAllFiles.length; i++) {


                if (WhatsFileUtility.isImageFile(listAllFiles[i].getAbsolutePath())) {
                    // Each entry pairs the absolute path with the modified date as a string.
                    // Element 1 is the sort key.
                    String _2DPath[] = {listAllFiles[i].getAbsolutePath(), "" + WhatsFileUtility.datemodifile(listAllFiles[i])};
                    ArrayListUtility.SavedImageList.add(_2DPath);


                } else if (WhatsFileUtility.isVideoFile(listAllFiles[i].getAbsolutePath())) {
                    String _2DPath[] = {listAllFiles[i].getAbsolutePath(), "" + WhatsFileUtility.datemodifile(listAllFiles[i])};
                    ArrayListUtility.SavedVideoList.add(_2DPath);

                }


            }
        }

        // Sorts by reverse text order of element 1. For numeric strings of equal length, such as
        // "1700" and "1600", "1700" comes first.
        Collections.sort(ArrayListUtility.SavedImageList, new Comparator<String[]>() {
            @Override
            public int compare(String[] o1, String[] o2) {
                return o2[1].compareToIgnoreCase(o1[1]);
            }
        });
        Collections.sort(ArrayListUtility.SavedVideoList, new Comparator<String[]>() {
            @Override
            public int compare(String[] o1, String[] o2) {
                return o2[1].compareToIgnoreCase(o1[1]);
            }
        });
    }


}
