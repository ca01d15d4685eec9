/*
 * Binds the shared status video path list to a grid of thumbnails, marks selected cells with a
 * tick overlay, and forwards taps and long presses to a listener. Selection itself is kept by
 * SelectableAdapter; this adapter only reads isSelected while binding, so callers must notify it
 * after changing the selection.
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
import com.evderix.status.saver.R;
import com.fenneno.menuscreen.SelectableAdapter;
import com.bumptech.glide.Glide;

import java.io.File;

public class VideoStatusAdpter extends SelectableAdapter<VideoStatusAdpter.ViewHolder>{

     /**
      * Static, like clickListener, so every instance and every ViewHolder share the context and
      * listener from the most recent constructor call.
      */
     private static Activity mContext;

    private LayoutInflater mLayoutInflater;
    private static ViewHolder.ClickListener clickListener;


    public VideoStatusAdpter(Activity mContext,ViewHolder.ClickListener clickListener) {
        VideoStatusAdpter.mContext = mContext;
        VideoStatusAdpter.clickListener = clickListener;


    }

    @Override
    public VideoStatusAdpter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        getItemViewType(viewType);
        mLayoutInflater = LayoutInflater.from(mContext);
        View view = mLayoutInflater.inflate(R.layout.mycreation_adpter_layout, parent, false);

        return new ViewHolder(view,clickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Visibility is set in both branches because a recycled holder would otherwise keep the
        // previous item's tick.
        if (isSelected(position)){
            holder.ticklayout.setVisibility(View.VISIBLE);
        }else {
            holder.ticklayout.setVisibility(View.GONE);
        }

        // The video path is turned into a file URI string, which Glide loads centre-cropped into
        // the cell.
        String path = ArrayListUtility.statusvideopath.get(position)[0];
        String uri = Uri.fromFile(new File(path)).toString();
        Glide.with(mContext).load(uri).centerCrop().into(holder.showimage);

    }

    @Override
    public int getItemCount() {
        // Counts the shared list directly, so the grid matches that list once it is notified of
        // changes.
        return ArrayListUtility.statusvideopath.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{
        RelativeLayout cardView,ticklayout;
        ImageView showimage,videoicon;
        private ClickListener listener;
        public ViewHolder(View itemView,ClickListener listener) {
            super(itemView);
            this.listener = listener;
            showimage = itemView.findViewById(R.id.createimage);
            cardView = itemView.findViewById(R.id.relativelayout);
            ticklayout = itemView.findViewById(R.id.ticklayout);
            videoicon = itemView.findViewById(R.id.videoicon);
            videoicon.setVisibility(View.VISIBLE);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            // Uses the static mContext, so an adapter must already have been constructed;
            // onCreateViewHolder guarantees this.
            ImageSizeUtility.setstatusCardSize(cardView,mContext);

        }

        @Override
        public void onClick(View v) {
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                // getAdapterPosition can be NO_POSITION (-1) while an item is being removed; such
                // a tap is ignored.
                listener.onItemClicked_VideoStatus(getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning the listener's result lets it consume the long press; when it returns
            // true, no ordinary click follows.
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                return listener.onItemLongClicked_VideoStatus(getAdapterPosition());
            }
            return false;
        }
        public interface ClickListener {
            void onItemClicked_VideoStatus(int position);

            boolean onItemLongClicked_VideoStatus(int position);
        }
    }
}
