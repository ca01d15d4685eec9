/*
 * Adapter for the grid of saved videos, laid out like the image grid. Each row loads element 0 of
 * the matching ArrayListUtility.SavedVideoList entry through Glide as a center-cropped preview and
 * shows a video icon overlay. A tick overlay marks positions that the SelectableAdapter base
 * reports as selected. Each ViewHolder passes taps and long presses, with its adapter position, to
 * the ClickListener given at construction. The item count is read straight from the shared list.
 */
package com.telterio.savedstatus;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanvedor.utility.ArrayListUtility;
import com.lanvedor.utility.ImageSizeUtility;
import com.evderix.status.saver.R;
import com.fenneno.menuscreen.SelectableAdapter;
import com.bumptech.glide.Glide;

import java.io.File;

public class SavedVideoAdpter extends SelectableAdapter<SavedVideoAdpter.ViewHolder>{
    private LayoutInflater mLayoutInflater;
    /**
     * Static so the static nested ViewHolder can read it when sizing the card. Each new adapter
     * overwrites it for all holders.
     */
    private static Activity mContext;
    /**
     * Given to every holder at creation, so the listener of the most recently constructed adapter
     * is the one that holders receive.
     */
    private static ViewHolder.ClickListener clickListener;
    public SavedVideoAdpter(Activity context, ViewHolder.ClickListener listener) {
        mContext = context;
        clickListener = listener;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        super.getItemViewType(viewType);
        mLayoutInflater = LayoutInflater.from(mContext);
        View view = mLayoutInflater.inflate(R.layout.mycreation_adpter_layout, parent, false);
        return new ViewHolder(view,clickListener);
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {


        // Both branches set visibility because recycled holders would otherwise keep the tick
        // state of their previous row.
        if (isSelected(position)){
            holder.ticklayout.setVisibility(View.VISIBLE);
        }else {
            holder.ticklayout.setVisibility(View.GONE);
        }

        Glide.with(mContext).load(Uri.fromFile(new File(ArrayListUtility.SavedVideoList.get(position)[0])).toString()).centerCrop().into(holder.showimage);
    }
    @Override
    public int getItemCount() {
        return ArrayListUtility.SavedVideoList.size();
    }
    /**
     * Shares the image row layout, so the video icon starts hidden in the layout and is made
     * visible here once per holder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {
        ImageView showimage,videoicon;

        RelativeLayout cardView;
        private ClickListener listener;

        RelativeLayout ticklayout;



        public ViewHolder(View itemView, ClickListener listener) {
            super(itemView);
            this.listener = listener;


            showimage = itemView.findViewById(R.id.createimage);
            cardView = itemView.findViewById(R.id.relativelayout);
            ticklayout = itemView.findViewById(R.id.ticklayout);
            videoicon = itemView.findViewById(R.id.videoicon);
            // Set once at creation. Nothing else changes it, so the icon stays visible when the
            // holder is recycled.
            videoicon.setVisibility(View.VISIBLE);


            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            ImageSizeUtility.setstatusCardSize(cardView,mContext);

        }

        @Override
        public void onClick(View v) {
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // The position may be NO_POSITION (-1) during a pending layout; such a tap is
                // ignored.
                listener.onItemClicked_VideoStatus(getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // A true result consumes the long press, so Android does not also deliver a click
                // for the same touch.
                return listener.onItemLongClicked_VideoStatus(getAdapterPosition());
            }
            return false;
        }

        /**
         * Implemented by the video fragment. Its long-click return value decides whether the
         * gesture is consumed.
         */
        public interface ClickListener {
            void onItemClicked_VideoStatus(int position);

            boolean onItemLongClicked_VideoStatus(int position);
        }
    }
}
