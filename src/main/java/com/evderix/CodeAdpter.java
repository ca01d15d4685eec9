/*
 * A RecyclerView adapter that shows each CountryCode as one text row of name and code, and reports
 * row taps by adapter position. The list passed to the constructor is what the rows index into, so
 * a listener has to resolve positions against that same list. The inflater context is kept in a
 * static field set by the constructor and read when rows are created.
 */
package com.evderix;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evderix.status.saver.R;
import com.fenneno.menuscreen.SelectableAdapter;

import java.util.ArrayList;

public class CodeAdpter extends SelectableAdapter<CodeAdpter.ViewHolder> {

    private LayoutInflater mLayoutInflater;
    /**
     * Static, so every instance shares it; each new adapter overwrites it with its own activity
     * before any row is inflated.
     */
    private static Activity mContext;
    ArrayList<CountryCode> countryCodes = new ArrayList<CountryCode>();
    private ViewHolder.ClickListener clickListener;
    public CodeAdpter(Activity context, ViewHolder.ClickListener itemClickListener,
                      ArrayList<CountryCode> countryCodes) {

        this.mContext = context;
        this.clickListener = itemClickListener;
        this.countryCodes = countryCodes;
    }

    @Override
    public CodeAdpter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        viewType = getItemViewType(viewType);

        mLayoutInflater = LayoutInflater.from(mContext);
        View view = mLayoutInflater.inflate(R.layout.codeadpter, parent, false);
        CodeAdpter.ViewHolder viewHolder = new CodeAdpter.ViewHolder(view, clickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CodeAdpter.ViewHolder holder, int position) {
        // Joins name and code with one space, so a model holding "India" and "+91" shows as "India
        // +91".
        holder.titlename.setText(countryCodes.get(position).getName() + " " + countryCodes.get(position).getCode());
    }

    @Override
    public int getItemCount() {
        return countryCodes.size();
    }

    /**
     * Both click and long click are set on the whole row, not just the text view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {

        TextView titlename;
        private ClickListener listener;

        public ViewHolder(View itemView, ClickListener listener) {
            super(itemView);

            this.listener = listener;
            titlename = itemView.findViewById(R.id.codetext);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is an index into the list the adapter was built with, not into
            // any other list the listener keeps.
            if (listener != null)
                listener.OnCodeIteamClick(getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning false leaves the long press unconsumed, so it has no effect of its own
            // here.
            return false;
        }

        public interface ClickListener {
            public void OnCodeIteamClick(int position);
        }
    }
}
