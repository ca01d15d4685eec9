/*
 * Adapter for the two-column grid of saved images. Each row's file path is element 0 of the entry
 * at that position in ArrayListUtility.SavedImageList, and Glide loads it as a center-cropped
 * thumbnail. A tick overlay shows when the SelectableAdapter base reports the position as
 * selected. Each ViewHolder forwards taps and long presses, with its adapter position, to the
 * ClickListener passed in, and that listener decides whether to open or select. The item count is
 * read straight from the shared list.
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

public class SavedImageAdpter extends SelectableAdapter<SavedImageAdpter.ViewHolder>{
    private LayoutInflater mLayoutInflater;
    /**
     * This is static because the static nested ViewHolder reads it to size its card. Building any
     * new adapter replaces it for every holder.
     */
    private static  Activity mContext;
    /**
     * Handed to each holder when it is created, so the listener of the most recently constructed
     * adapter is the one new holders get.
     */
    private static SavedImageAdpter.ViewHolder.ClickListener clickListener;

    public SavedImageAdpter(Activity context, SavedImageAdpter.ViewHolder.ClickListener listener) {
        mContext = context;
        clickListener = listener;
    }

    @Override
    public SavedImageAdpter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        super.getItemViewType(viewType);
        mLayoutInflater = LayoutInflater.from(mContext);
        View view = mLayoutInflater.inflate(R.layout.mycreation_adpter_layout, parent, false);
        return new SavedImageAdpter.ViewHolder(view, clickListener);
    }

    @Override
    public void onBindViewHolder(SavedImageAdpter.ViewHolder holder, int position) {
        String filepath = ArrayListUtility.SavedImageList.get(position)[0];

        Glide.with(mContext).load(Uri.fromFile(new File(filepath)).toString()).centerCrop().into(holder.showimage);

        // Holders are recycled, so both branches must set visibility. Otherwise a reused view
        // would keep the tick from the row it showed before.
        if (isSelected(position)) {
            holder.ticklayout.setVisibility(View.VISIBLE);
        } else {
            holder.ticklayout.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        return ArrayListUtility.SavedImageList.size();
    }

    /**
     * Looks up its views once, sizes the card through ImageSizeUtility, and registers itself for
     * click and long-click on the whole item view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {
        ImageView showimage;

        RelativeLayout cardView;
        private SavedImageAdpter.ViewHolder.ClickListener listener;

        RelativeLayout ticklayout;


        public ViewHolder(View itemView, SavedImageAdpter.ViewHolder.ClickListener listener) {
            super(itemView);
            this.listener = listener;


            showimage = itemView.findViewById(R.id.createimage);
            cardView = itemView.findViewById(R.id.relativelayout);
            ticklayout = itemView.findViewById(R.id.ticklayout);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            ImageSizeUtility.setstatusCardSize(cardView,mContext);

        }

        @Override
        public void onClick(View v) {
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // getAdapterPosition() can be NO_POSITION (-1) during a pending layout; such a tap
                // is ignored.
                listener.onItemClicked_ImageStatus(getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning the listener's true consumes the long press, so Android does not also
            // deliver a click for the same touch.
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                return listener.onItemLongClicked_ImageStatus(getAdapterPosition());
            }
            return false;
        }

        /**
         * Implemented by the hosting fragment. The long-click result decides whether the gesture
         * is consumed.
         */
        public interface ClickListener {
            void onItemClicked_ImageStatus(int position);

            boolean onItemLongClicked_ImageStatus(int position);
        }
    }
}
