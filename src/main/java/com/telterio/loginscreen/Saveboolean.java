/*
 * Wraps SharedPreferences in static helpers. Booleans, the ad JSON and the update and rate
 * counters live in "PROJECT_NAME", and the last server call time lives in "ChatFullAdd". Every
 * write uses commit, which saves synchronously on the calling thread, and ignores its result.
 */
package com.telterio.loginscreen;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvedor.utility.JsonParsing;

import org.json.JSONObject;

public class Saveboolean {

    /**
     * Only three keys are recognised, each with its own default: "NOTIFACTION" defaults to true,
     * while "ISTC" and "DONT_ASK_AGAIN" default to false. Any other key returns false without
     * reading storage. The keys are matched ignoring case, but the stored value is read under the
     * key exactly as passed.
     */
    public static boolean getbooleandata(Context context, String key)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences("PROJECT_NAME",Context.MODE_PRIVATE);
        boolean data = false ;
        if (key.equalsIgnoreCase("ISTC"))
        {
            data = sharedPreferences.getBoolean(key,false);
        }else if (key.equalsIgnoreCase("DONT_ASK_AGAIN"))
        {
            data = sharedPreferences.getBoolean(key,false);
        }else if (key.equalsIgnoreCase("NOTIFACTION"))
        {
            data = sharedPreferences.getBoolean(key,true);
        }

        return data;
    }

    public static void savebooleandata(Context context, String key,boolean b)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences("PROJECT_NAME",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key,b);
        // commit blocks until the write is finished, and callers here include click handlers on
        // the main thread.
        editor.commit();
    }






    public static long getLastServerCall(Context context)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ChatFullAdd",Context.MODE_PRIVATE);
        // Returns 0 when no time has been saved.
        long data = sharedPreferences.getLong("SERVERCALL",0);
        return data;
    }

    public static void saveLastServerCall(Context context, long l)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences("ChatFullAdd",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("SERVERCALL",l);
        editor.commit();
    }




    public static String get_AdsJson(Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences("PROJECT_NAME",Context.MODE_PRIVATE);
        // Java evaluates arguments first, so the asset JSON is parsed on every call, even when
        // "ADJSON" is already stored. The value is returned as a string in either case.
        String data = sharedPreferences.getString("ADJSON", JsonParsing.parser_json_From_assect(context).toString());
        return data;
    }

    public static void Save_AdsJson(Context context, JSONObject jsonObject) {

        SharedPreferences sharedPreferences = context.getSharedPreferences("PROJECT_NAME",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The object is stored as its toString text, which is what get_AdsJson returns.
        editor.putString("ADJSON",jsonObject.toString());
        editor.commit();
    }

    public static int get_update_count(Context context)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences("PROJECT_NAME",Context.MODE_PRIVATE);
        // Returns 0 before any count is saved, and the rate counter below follows the same rule.
        int UpdateShowCount = sharedPreferences.getInt("UPDATECOUNT",0);
        return UpdateShowCount;

    }

    public static void saveUpdateCount(Context context, int k)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences("PROJECT_NAME",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("UPDATECOUNT",k);
        editor.commit();
    }

    public static int get_rate_count(Context context)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences("PROJECT_NAME",Context.MODE_PRIVATE);
        int UpdateShowCount = sharedPreferences.getInt("RATECOUNT",0);
        return UpdateShowCount;

    }

    public static void saveRatecount(Context context, int k)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences("PROJECT_NAME",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("RATECOUNT",k);
        editor.commit();
    }
}
