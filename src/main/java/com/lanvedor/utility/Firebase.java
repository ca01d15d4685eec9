/*
 * Reads the "Ads" node from the Firebase Realtime Database at most once every six hours and stores
 * its first element as JSON through Saveboolean. reddatafrom_firebase reads the time of the last
 * call, and zero means no fetch has ever succeeded. In that case it reads once at once. Otherwise
 * it reads only after the interval has passed and only when the network is available. A successful
 * read passes the snapshot to onChildAdded and then records the current time as the last call.
 */
package com.lanvedor.utility;

import android.app.Activity;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.telterio.loginscreen.Saveboolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Firebase {
    /**
     * This is six hours in milliseconds: 6 × 60 × 60 × 1000 = 21,600,000, which fits in an int.
     */
    int firebaceCallTime=6* 60 * 60 * 1000;
    Activity activity;
    public Firebase(Activity activity)
    {
        this.activity=activity;
    }

    public void reddatafrom_firebase()

    {
        long LastServerCall= Saveboolean.getLastServerCall(activity);
        // The first fetch skips the network check that the later branch makes.
        if (LastServerCall == 0)
        {// for first time we will make server call
            FirebaseApp.initializeApp(activity);
            FirebaseDatabase.getInstance().getReference().child("Ads").addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    onChildAdded(dataSnapshot);
                    Saveboolean.saveLastServerCall(activity,System.currentTimeMillis());
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    System.out.print("");
                }
            });
        }
        else
        {// if not the first time we will make server call after a specified time
            // For example, with the last call at t and now at t + 21,600,001 ms, the difference is
            // above the interval, so a fetch runs. Exactly 21,600,000 does not trigger one.
            if (System.currentTimeMillis() - LastServerCall > firebaceCallTime)
            {
                if(RateShare.isNetworkAvaliable(activity)) {
                    FirebaseApp.initializeApp(activity);
                    FirebaseDatabase.getInstance().getReference().child("Ads").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            onChildAdded(dataSnapshot);
                            // The time is saved only on success. A cancelled read leaves it
                            // unchanged, so the next call past the interval tries again.
                            Saveboolean.saveLastServerCall(activity, System.currentTimeMillis());
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {

                        }
                    });
                }
            }
        }


    }
  /**
   * Gson turns the snapshot value into a JSON string, which is parsed again as a JSONArray. If the
   * value is not an array, jsonArray stays null, and the NullPointerException from getJSONObject
   * is caught, so nothing is saved. An empty array is caught in the same way through
   * JSONException.
   */
  public   void onChildAdded(DataSnapshot dataSnapshot) {
        Gson gson = new Gson();
      String json = gson.toJson(dataSnapshot.getValue()); //converts Object to JSONString
      JSONArray jsonArray = null;
      try {
          jsonArray = new JSONArray(json);
      } catch (JSONException e) {
          e.printStackTrace();
      }

      JSONObject childJSONObject = null;
      try {
          childJSONObject = jsonArray.getJSONObject(0); // this returns the JSONObject of the first object
          Saveboolean.Save_AdsJson(activity, childJSONObject);
      } catch (JSONException | NullPointerException e) {
          return;
      }
  }
}
