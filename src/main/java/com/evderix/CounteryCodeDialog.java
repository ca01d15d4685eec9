/*
 * A full-screen dialog for choosing a country code from the list loaded by ReadJsonFromAssect,
 * with a search box that filters names by prefix as the user types. Every text change builds a new
 * CodeAdpter over either the filtered list or the full cached list. A tap writes "name code" into
 * Setting's static code view and stores the code in the static Counterycode field, which Setting
 * reads when it builds a phone number. The field filteredList holds the current filtered list;
 * whether it is empty decides which list a tapped position is read from.
 */
package com.evderix;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import com.evderix.status.saver.R;

import java.util.ArrayList;

public class CounteryCodeDialog extends Dialog implements
        View.OnClickListener, CodeAdpter.ViewHolder.ClickListener {

    public Activity activity;
    /**
     * Shared across the app: Setting prefixes this value to the typed number, so it keeps the last
     * pick even after the dialog is gone.
     */
    public static String Counterycode = "+91";
    public Dialog d;
    Setting setting;
    RecyclerView recyclerView;
    EditText editText;
    /**
     * Holds the last filter result; an empty list is read as meaning the full list is on screen.
     */
    ArrayList<CountryCode> filteredList = new ArrayList<CountryCode>();
    ImageView backbutton;

    public CounteryCodeDialog(Activity a) {

        super(a);
        this.activity = a;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coderecyleview);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView = findViewById(R.id.re_cyle);
        editText = findViewById(R.id.serchtextview);
        backbutton = findViewById(R.id.backbtn);

        backbutton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CounteryCodeDialog.this.dismiss();
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field rather than the changed span, so every keystroke filters
                // from scratch.
                String serachtext = editText.getText().toString();
                serchlist(serachtext);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Starts with the full list; the loader fills its static cache on the first call and
        // reuses it afterwards.
        callAdpter(ReadJsonFromAssect.getCountryCodeListFromAssect(activity));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * A new adapter is made on every call instead of changing the old one's data, so positions
     * always refer to the list passed in.
     */
    private void callAdpter(ArrayList<CountryCode> countrycodelist) {

        CodeAdpter adpter = new CodeAdpter(activity, this, countrycodelist);
        LinearLayoutManager llm = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adpter);
    }

    public void serchlist(String serchtext) {
        // An empty query clears filteredList so that later taps are resolved against the full
        // cached list.
        if (!serchtext.equalsIgnoreCase("")) {
            callAdpter(getFilterList(serchtext));
        } else {
            filteredList.clear();
            callAdpter(ReadJsonFromAssect.getCountryCodeListFromAssect(activity));
        }
    }

    /**
     * Keeps entries whose name starts with the query, ignoring case, and replaces filteredList
     * with the result. Typing "in" keeps "India", because "INDIA" starts with "IN", but not a name
     * that only contains "in" somewhere later.
     */
    public ArrayList<CountryCode> getFilterList(String filterBy) {
        // Filters the static cache directly, so it relies on the full list having been loaded in
        // onCreate first.
        int listSize = ReadJsonFromAssect.countryCodeList.size();
        this.filteredList = new ArrayList<CountryCode>();

        for (int i = 0; i < listSize; i++) {
            CountryCode dataModel = ReadJsonFromAssect.countryCodeList.get(i);
            String productName = dataModel.getName();
            if (productName.toUpperCase().startsWith(filterBy.toUpperCase())) {
                filteredList.add(dataModel);
            }
        }
        return this.filteredList;
    }

    public static void CallCounteryCodeDialog(Activity activity) {

        CounteryCodeDialog cdd = new CounteryCodeDialog(activity);
        // A window feature has to be requested before content is set, and setContentView runs in
        // onCreate, which show triggers, so this call must come before show.
        cdd.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        cdd.show();
        cdd.setCanceledOnTouchOutside(false);
        cdd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void OnCodeIteamClick(int position) {

        // With no filter result the rows are the full cached list, so the position is read from
        // there; otherwise it is read from the filtered list the adapter was given.
        if (filteredList.size() == 0) {
            String codename = ReadJsonFromAssect.countryCodeList.get(position).getName() + " " +
                    ReadJsonFromAssect.countryCodeList.get(position).getCode();
            Setting.C_codeTextView.setText(codename);
            Counterycode = ReadJsonFromAssect.countryCodeList.get(position).getCode();
        } else {
            String codename = filteredList.get(position).getName() + " " +
                    filteredList.get(position).getCode();
            Setting.C_codeTextView.setText(codename);
            Counterycode = filteredList.get(position).getCode();
        }
        // Clearing resets the filter state before the dialog closes.
        filteredList.clear();
        this.dismiss();
    }
}
