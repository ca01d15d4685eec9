/*
 * Shows the status images in a two-column grid and turns each tap into either a full-screen view
 * or a selection toggle. onCreateView resets the three static flags, so each new view starts with
 * taps enabled and selection mode off. The first long press calls Hide_UnhideActionbar(true) on
 * StatusSaverMainActivity, sets islongpress and selects the item. Later taps toggle items and
 * report them with true. The adapter sits in the static imageSaverAdpter field, which
 * CopyAsynctask reads to find the selected items to save.
 */
package com.telterio.statussaver;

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

public class ImageSaverFragement extends Fragment implements ImageSaverAdpter.ViewHolder.ClickListener {
    /**
     * Replaced with a new instance on each onCreateView.
     */
    public static ImageSaverAdpter imageSaverAdpter;
    View rootView;
    int addcount;
    RecyclerView mRecyclerView;
    public static boolean isclick_image=true,allimagesel,islongpress;
    ImageView backbutton;
    TextView noimageTextview;
    ImageView boxImageView;
    int adcount=0;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         rootView=inflater.inflate(R.layout.statusdetails_recyleview, container, false);
        mRecyclerView=rootView.findViewById(R.id.statusrecyleview);
        backbutton=rootView.findViewById(R.id.backbutton);
        noimageTextview=rootView.findViewById(R.id.noimagetextview);
        boxImageView=rootView.findViewById(R.id.emptybox);
        // Reset here so a selection mode left over from an earlier view does not carry into the
        // new grid.
        isclick_image=true;
        islongpress=false;
        allimagesel=false;


        AdpterCall();
        adcount=0;
        NoimageBox();
        return rootView;
    }


    @Override
    public void onItemClicked_ImageStatus(int imageposition) {
        if (isclick_image){
            if (islongpress){
                toggleSelection(imageposition);
                StatusSaverMainActivity.statusSaverMainActivity.setchake_unchake(imageposition,true);
            }else {
                // Every second plain tap calls full_add before the viewer opens: on tap 2 the
                // counter hits 2, the call is made and addcount returns to 0. The count is kept
                // per fragment instance.
                addcount++;
                if (addcount==2){
                    addcount=0;
                    MenuScreenActivity.full_add(getActivity());
                }
                Intent i = new Intent(getActivity(),GalleryViewActivity.class);
            // True makes GalleryViewActivity page through statusimagepath, the same list this grid
            // shows, so the "IM_PO" position points at the tapped image.
            i.putExtra("ISWHATSAPPSTATUS",true);
            i.putExtra("IM_PO", imageposition);
            startActivity(i);
            }
        }

    }


    @Override
    public boolean onItemLongClicked_ImageStatus(int imageposition) {
        if (isclick_image){
            // Only the first long press starts selection mode; later long presses while it is on
            // change nothing.
            if (!islongpress){
               StatusSaverMainActivity.statusSaverMainActivity.Hide_UnhideActionbar(true);
                islongpress=true;
                toggleSelection(imageposition);
                StatusSaverMainActivity.statusSaverMainActivity.setchake_unchake(imageposition,true);
            }
        }
        // Reports the long press as handled in every case, even when isclick_image is false.
        return true;
    }

    private void toggleSelection(int position) {
         imageSaverAdpter.toggleSelection(position);
    }

    public void AdpterCall(){
       imageSaverAdpter=new ImageSaverAdpter(getActivity(),this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.setAdapter(imageSaverAdpter);

    }
  public static   void nodifieAdpter(int imaaposition){
    }
    private void NoimageBox(){
        // Checks the list only once, when the view is created.
        if (ArrayListUtility.statusimagepath.size()==0){
            noimageTextview.setVisibility(View.VISIBLE);
            boxImageView.setVisibility(View.VISIBLE);
        }else{
            noimageTextview.setVisibility(View.GONE);
            boxImageView.setVisibility(View.GONE);
        }
    }

}
