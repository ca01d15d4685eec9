/*
 * Loads the country list from the "country.json" asset once and keeps it in a static list that
 * later calls, and the code dialog's filter and click handling, read directly. The file is read
 * line by line into one string, then parsed as an object whose "countries" array holds objects
 * with "code" and "name" strings.
 */
package com.evderix;

import android.app.Activity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReadJsonFromAssect {

    /**
     * Serves as the cache: a non-empty list is returned as is, with no second read of the asset.
     */
    public static ArrayList<CountryCode> countryCodeList = new ArrayList<>();

    public static ArrayList<CountryCode> getCountryCodeListFromAssect(Activity context) {

        if (countryCodeList.size() == 0) {
            BufferedReader reader = null;
            StringBuffer responseToken = new StringBuffer();
            try {
                // open the asset file
                reader = new BufferedReader(new InputStreamReader(context.getAssets().open("country.json")));
                String line = null;
                // read contents from file
                while ((line = reader.readLine()) != null) {
                    // Lines are joined without line breaks, which leaves the JSON intact because
                    // whitespace between tokens is not needed.
                    responseToken.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // parse the file contents so the "countries" array can be accessed
            try {

                JSONObject jo = new JSONObject(responseToken.toString());
                JSONArray jsonArray = jo.getJSONArray("countries");
                for (int i = 0; i < jsonArray.length(); i++) {

                    CountryCode dataModel = new CountryCode();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    dataModel.setCode(jsonObject.getString("code"));
                    dataModel.setName(jsonObject.getString("name"));
                    // Entries are appended in file order, so row positions in the dialog follow
                    // the order in the asset.
                    countryCodeList.add(dataModel);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A parse error returns null, but entries added before the error stay in the
                // static list, so the next call sees a non-empty cache and returns that partial
                // list.
                return null;
            }

            return countryCodeList;
        }else {
            return countryCodeList;
        }
    }
}
