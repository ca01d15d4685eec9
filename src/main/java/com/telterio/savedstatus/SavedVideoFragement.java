/*
 * Shows the saved videos in a two-column grid and turns each tap into either playback or a
 * selection toggle. onCreateView builds a SavedVideoAdpter, puts it in the static savedVideoAdpter
 * field and shows an empty-state box when ArrayListUtility.SavedVideoList is empty. The first long
 * press turns on selection mode through the static islongpress_video flag. From then on, taps
 * toggle items and report them to SavedStatusMainActivity instead of opening VideoPlayer. This
 * file never clears islongpress_video, and unlike the image grid it does not reset any of the
 * three static flags when the view is created.
 */
package com.telterio.savedstatus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvedor.utility.ArrayListUtility;
import com.evderix.status.saver.R;
import com.fenneno.menuscreen.MenuScreenActivity;
import com.telterio.statussaver.VideoPlayer;

public class SavedVideoFragement extends Fragment implements SavedVideoAdpter.ViewHolder.ClickListener  {
    /**
     * Static so other classes can reach the live adapter; each onCreateView replaces it with a new
     * instance.
     */
    public static SavedVideoAdpter savedVideoAdpter;
    View rootView;
    RecyclerView mRecyclerView;
    /**
     * isclick_video gates both tap handlers: while it is false, taps and long presses do nothing.
     */
    public static boolean isclick_video=true,allimagesel_video,islongpress_video;
    ImageView backbutton;
    TextView noimageTextview;
    ImageView boxImageView;
    int adcount=0,addcount;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.statusdetails_recyleview, container, false);
        mRecyclerView=rootView.findViewById(R.id.statusrecyleview);
        backbutton=rootView.findViewById(R.id.backbutton);
        noimageTextview=rootView.findViewById(R.id.noimagetextview);
        boxImageView=rootView.findViewById(R.id.emptybox);

         AdpterCall();
        adcount=0;
         NoimageBox();
        return rootView;
    }

    @Override
    public void onItemClicked_VideoStatus(int position) {

        if (isclick_video){
            if (islongpress_video){
                toggleSelection(position);
                SavedStatusMainActivity.savedStatusMainActivity.setchake_unchake(position, false);
            }else {
                // Every second plain tap calls MenuScreenActivity.full_add before the player
                // opens: on tap 2 the counter hits 2, the call is made and the counter returns to
                // 0.
                addcount++;
                if (addcount==2){
                    addcount=0;
                    MenuScreenActivity.full_add(getActivity());
                }
                Intent i = new Intent(getActivity(),VideoPlayer.class);
                // The player gets only the grid position, under the "IM_PO" key.
                i.putExtra("IM_PO", position);
                startActivity(i);
            }
        }
    }

    public static void nodifieAdpter(int po) {
    }

    @Override
    public boolean onItemLongClicked_VideoStatus(int position) {
        if (isclick_video){
            // Only the first long press enters selection mode; later long presses while it is on
            // change nothing.
            if (!islongpress_video){
               SavedStatusMainActivity.savedStatusMainActivity.Hide_UnhideActionbar(true);
                islongpress_video=true;
                toggleSelection(position);
                SavedStatusMainActivity.savedStatusMainActivity.setchake_unchake(position, false);
            }
        }
        // Reports the long press as handled in every case, even when isclick_video is false.
        return true;
    }

    private void toggleSelection(int position) {
        savedVideoAdpter.toggleSelection(position);
    }

    public void AdpterCall(){
        savedVideoAdpter=new SavedVideoAdpter(getActivity(),this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.setAdapter(savedVideoAdpter);

    }

    /**
     * Checks the list only once, when the view is created, so later changes to SavedVideoList do
     * not update the box from here.
     */
    private void NoimageBox(){
        if (ArrayListUtility.SavedVideoList.size()==0){
            noimageTextview.setText("No Videos");
            noimageTextview.setVisibility(View.VISIBLE);
            boxImageView.setVisibility(View.VISIBLE);
        }else{
            noimageTextview.setVisibility(View.GONE);
            boxImageView.setVisibility(View.GONE);
        }
    }
}
