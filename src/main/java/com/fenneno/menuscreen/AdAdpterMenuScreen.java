/*
 * Fills a horizontal list of promoted apps, where each row shows the icon and name found at the
 * same position in AdUtilityMenuSreen's static arrays. The number of rows comes from the length of
 * appicon. The constructor stores the activity in a static field, and the static ViewHolder reads
 * that field when it sizes its views, so an adapter must exist before any holder is created. A tap
 * on a row's root view reaches the ClickListener passed in, carrying the adapter position, which
 * the listener can use to index the same arrays.
 */
package com.fenneno.menuscreen;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvedor.utility.ImageSizeUtility;
import com.evderix.status.saver.R;

public class AdAdpterMenuScreen extends SelectableAdapter<AdAdpterMenuScreen.ViewHolder> {

    private ViewHolder.ClickListener clickListener;
    private  LayoutInflater mLayoutInflater;
    /**
     * Static so the nested static ViewHolder can reach it; each new adapter overwrites it for
     * every holder created afterwards.
     */
    private static Activity mContext;

    public AdAdpterMenuScreen(Activity mcContext, ViewHolder.ClickListener clickListener){
        mContext = mcContext;
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        getItemViewType(viewType);
        mLayoutInflater = LayoutInflater.from(mContext);
        View view = mLayoutInflater.inflate(R.layout.adadpter_menuscreem, parent, false);
        ViewHolder viewHolder = new ViewHolder(view, clickListener );
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The position indexes appicon and appname together, so appname must hold at least as many
        // entries as appicon.
        holder.icon.setImageResource(AdUtilityMenuSreen.appicon[position]);
        holder.titlename.setText(AdUtilityMenuSreen.appname[position]);
        holder.ratestart.setVisibility(View.VISIBLE);
        holder.adlable.setVisibility(View.VISIBLE);

    }

    @Override
    public int getItemCount() {
        // Only appicon's length is counted; appname and appUrl are read with these same positions.
        return AdUtilityMenuSreen.appicon.length;
    }

    //Class view holder
    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{
        ImageView icon,ratestart,adlable;
        TextView titlename;
        RelativeLayout relativeLayout;
        private ClickListener listener;

        public ViewHolder(View view,ClickListener listener) {
         super(view);
            this.listener = listener;
            icon = view.findViewById(R.id.adsicon);
            ratestart = view.findViewById(R.id.ratestar);
            titlename = view.findViewById(R.id.adname);
            adlable = view.findViewById(R.id.addlable);
            relativeLayout = view.findViewById(R.id.mainimageview_layout);
            // Sizes the row's views using the activity stored by the adapter constructor.
            ImageSizeUtility.setAdsMenuScreeImageeSize(relativeLayout,mContext,icon,ratestart,titlename,adlable);

            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener!=null){
                listener.OnAdIteamClick(getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning false leaves the long press unconsumed, so it is not treated as handled.
            return false;
        }

        public interface ClickListener {
            void OnAdIteamClick(int postion);
        }
    }

}
