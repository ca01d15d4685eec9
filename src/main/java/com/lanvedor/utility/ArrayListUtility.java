/*
 * Holds shared static lists of path and date pairs for status and saved images and videos, along
 * with a file provider authority string.
 */
package com.lanvedor.utility;

import java.util.ArrayList;

public class ArrayListUtility {
    public static ArrayList<String[]> statusimagepath = new ArrayList<>();
    public static ArrayList<String[]> statusvideopath = new ArrayList<>();
    public static ArrayList<String[]> SavedImageList = new ArrayList<>();
    public static ArrayList<String[]> SavedVideoList = new ArrayList<>();
    public static String Authority = "com.evderix.status.saver.provider";
}
