/*
 * Keeps three ad and update settings in static strings shared by every caller. jsonparser fills
 * them from a JSON string stored through Saveboolean, using keys "F", "N" and "U", and callers
 * read them back through the getters. parser_json_From_assect separately reads a JSON file from
 * the app's assets and returns the first entry of its "Ads" array.
 */
package com.lanvedor.utility;

import android.app.Activity;
import android.content.Context;

import com.telterio.loginscreen.Saveboolean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParsing {
    /**
     * Stays empty until jsonparser succeeds; being public, it can also be assigned directly.
     */
    public static String NativeAddType="";
    public static String FullAddType="";
    public static String UpdateApp="";

    public static String getNativeAddType() {
        return NativeAddType;
    }

    public static String getFullAddType() {
        return FullAddType;
    }

    public static String getUpdateApp() {
        return UpdateApp;
    }

    public static void setNativeAddType(String nativeAddType) {

        NativeAddType = nativeAddType;
    }

    public static void setFullAddType(String fullAddType) {
        FullAddType = fullAddType;
    }

    public static void setUpdateApp(String updateApp) {
        UpdateApp = updateApp;
    }





    public static void jsonparser(Activity activity)
    {
        try {
            String adsJson = Saveboolean.get_AdsJson(activity);
            JSONObject jobj=null;
            if(adsJson!=null) {
                 jobj = new JSONObject(adsJson);
                 // Keys are read in the order F, N, U, and getString throws on a missing key. A
                 // missing "N" therefore leaves FullAddType updated but the other two unchanged,
                 // and the empty catch hides the failure.
                 setFullAddType(jobj.getString("F"));
                 setNativeAddType(jobj.getString("N"));
                 setUpdateApp(jobj.getString("U"));
            }

        } catch (JSONException e) {

        }
    }
    public static JSONObject parser_json_From_assect(Context context) {
        StringBuffer sb=new StringBuffer();
        BufferedReader br = null;
        try{
            br = new BufferedReader(new InputStreamReader(context.getAssets().open("add.txt")));
            String temp;
            // readLine strips line breaks, so the lines are joined with nothing between them.
            while ((temp = br.readLine()) != null)
                sb.append(temp);
        }catch(IOException ie){
            ie.printStackTrace();
        }finally{
            try{
                br.close(); // stop reading
            }catch(IOException iex){
                iex.printStackTrace();
            }
        }
        String jsonstring=sb.toString();
        JSONObject jobj= null;
        try {
            jobj = new JSONObject(jsonstring);
            // If getJSONArray fails here, jobj still holds the whole top-level object; if the
            // parse on the line above fails, it stays null.
            jobj=jobj.getJSONArray("Ads").getJSONObject(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return jobj;


    }
}
