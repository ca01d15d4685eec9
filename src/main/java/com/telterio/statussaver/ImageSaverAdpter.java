/*
 * A grid adapter over ArrayListUtility.statusimagepath that draws each image with Glide and shows
 * a tick overlay on selected positions. It forwards taps and long presses to a ClickListener.
 * Selection state is kept by the SelectableAdapter base, and this class reads it with isSelected
 * when binding a row. The context and listener are static fields, so constructing a new adapter
 * overwrites the values used by later ViewHolders. Binding the first row also shows a one-time
 * showcase hint, recorded through ShowCaseView.
 */
package com.telterio.statussaver;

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
import com.lanvedor.utility.ShowCaseView;
import com.evderix.status.saver.R;
import com.fenneno.menuscreen.SelectableAdapter;
import com.bumptech.glide.Glide;

import java.io.File;

public class ImageSaverAdpter extends SelectableAdapter<ImageSaverAdpter.ViewHolder> {
    private LayoutInflater mLayoutInflater;
    /**
     * Static so the static nested ViewHolder can read it when sizing its card; each new adapter
     * overwrites it.
     */
    private static Activity mContext;
    /**
     * Static for the same reason; each ViewHolder copies it into its own listener field when
     * created.
     */
    private static ViewHolder.ClickListener clickListener;

    public ImageSaverAdpter(Activity mContext, ViewHolder.ClickListener clickListener) {
        this.mContext =mContext;
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is read and discarded; every row uses the same layout.
        getItemViewType(i);
        mLayoutInflater = LayoutInflater.from(mContext);
        final View rootView = mLayoutInflater.inflate(R.layout.mycreation_adpter_layout, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(rootView,clickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Row i takes the first element of entry i as a file path and loads it as a file Uri
        // string, so grid positions map one-to-one onto statusimagepath.
        Glide.with(mContext) // Context
                .load(Uri.fromFile(new File(ArrayListUtility.statusimagepath.get(i)[0])).toString())
                .centerCrop()
                .into(viewHolder.showimage);

        if (isSelected(i)) {
            viewHolder.ticklayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ticklayout.setVisibility(View.GONE);
        }

        // The hint shows only once: the stored value moves from 0 to 1 right after, so later binds
        // of row 0 skip it.
        if (i == 0 && ShowCaseView.get_shoocaseview(mContext)==0) {
            ShowCaseView.ShowOnIteam(viewHolder.showimage,mContext);
             ShowCaseView.save_shocaseview(mContext,1);
        }
    }
    @Override
    public int getItemCount(){
        // The count follows the shared list directly, so RecyclerView must be notified whenever
        // that list changes.
        return  ArrayListUtility.statusimagepath.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        RelativeLayout cardView,ticklayout;
        ImageView showimage;
        private ClickListener listener;

        public ViewHolder(View itemView, ClickListener clickListener) {
            super(itemView);
            listener=clickListener;
            showimage=itemView.findViewById(R.id.createimage);
            cardView=itemView.findViewById(R.id.relativelayout);
            ticklayout=itemView.findViewById(R.id.ticklayout);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            // Each card is sized with the static mContext when the holder is created, not when it
            // is bound.
            ImageSizeUtility.setstatusCardSize(cardView,mContext);
        }

        @Override
        public void onClick(View v) {
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // The position may be NO_POSITION (-1) while a layout is pending; such a tap is
                // ignored.
                listener.onItemClicked_ImageStatus(getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
              // Returns the listener's answer, so the listener decides whether the long press is
              // consumed; with no listener or no position it is not consumed.
              return   listener.onItemLongClicked_ImageStatus(getAdapterPosition());
            }
            return false;
        }

         public interface ClickListener {
            void onItemClicked_ImageStatus(int po);
              boolean  onItemLongClicked_ImageStatus(int po);
        }
    }

}
