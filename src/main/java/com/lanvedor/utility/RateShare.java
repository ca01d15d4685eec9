/*
 * Builds the intents behind the rate, share, privacy-policy and promoted-app actions, and answers
 * two yes/no checks: connectivity and whether a package is installed. Every method is static and
 * takes the calling activity, which starts the intent or supplies strings, the package name and
 * system services. Store links go through open_Ads, which tries the market scheme first and falls
 * back to the web page built from STORE_PAGE. The share text embeds that same web page. Image and
 * video sharing both use one ACTION_SEND_MULTIPLE chooser and differ only in MIME type.
 */
package com.lanvedor.utility;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.evderix.status.saver.R;

import java.util.ArrayList;

/**
 * Store, share and web links, and the checks the screens make before using them.
 */
public class RateShare {

    /**
     * Web store prefix: the package name is appended, so a package id becomes the store page for
     * that id.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";

    public static void reteapp(Activity activity) {
        // Rating goes through the same store link as promoted apps, pointed at this app's own
        // package.
        open_Ads(activity, activity.getPackageName());
    }

    /**
     * Opens the store app on the package's page, or the web store page when no store app is there.
     */
    public static void open_Ads(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // Reached only when no installed app handles market: links.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE + packageName)));
        }
    }

    public static void shareapp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text,
                activity.getString(R.string.app_name), STORE_PAGE + activity.getPackageName()));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_app)));
    }

    public static void openprivacyPolice(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_url))));
    }

    public static boolean isNetworkAvaliable(Activity activity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null result means there is no active network, and a network that exists but is not yet
        // connected also gives false.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean IsAppInstalled(Activity activity, String packageName) {
        try {
            // Flags of 0 request no extra details, because only whether the lookup throws matters
            // here.
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void MultipalImageShare(Activity activity, ArrayList<Uri> uris) {
        shareFiles(activity, uris, "image/*");
    }

    public static void MultipalVideoShare(Activity activity, ArrayList<Uri> uris) {
        shareFiles(activity, uris, "video/*");
    }

    private static void shareFiles(Activity activity, ArrayList<Uri> uris, String type) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType(type);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        // Lets the app picked in the chooser read the content URIs passed in EXTRA_STREAM.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
    }
}
