/*
 * Shows the saved images in a two-column grid and handles taps on them. In normal mode a tap opens
 * GalleryViewActivity at that position, and a counter shows a full-screen ad on some taps. A long
 * press enters selection mode, and after that taps toggle items. The mode lives in static flags,
 * and the adapter is published as static savedImageAdpter. SavedStatusMainActivity and
 * AscankTaskDelete read the selection from it, and the activity resets the mode. After each
 * toggle, setchake_unchake on the activity refreshes the counter and bars. Empty-state views
 * appear when the list is empty.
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
import com.telterio.statussaver.GalleryViewActivity;

public class SavedImageFragement extends Fragment  implements SavedImageAdpter.ViewHolder.ClickListener{
    int adcount=0;
    View rootView;
    RecyclerView mRecyclerView;
    ImageView backbutton,boxImageView;
    TextView noimageTextview;
    /**
     * True while in selection mode. SavedStatusMainActivity sets it back to false when the
     * selection count reaches zero or the selection is cleared.
     */
    public static boolean islongpress= false;
    public static boolean allimagesel = false;
    public static boolean isclick_image = true;
    int addcount;

    /**
     * Replaced each time AdpterCall runs, so outside readers always see the grid built most
     * recently.
     */
    public static SavedImageAdpter savedImageAdpter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView =inflater.inflate(R.layout.statusdetails_recyleview, container, false);

        mRecyclerView = rootView.findViewById(R.id.statusrecyleview);
        backbutton = rootView. findViewById(R.id.backbutton);

        noimageTextview = rootView.findViewById(R.id.noimagetextview);
        boxImageView = rootView.findViewById(R.id.emptybox);



        // Must run after mRecyclerView is looked up above, since it attaches the adapter to it.
        AdpterCall();
        adcount = 0;
        NoimageBox();
        return rootView;
    }
    @Override
    public void onItemClicked_ImageStatus(int position) {
        if (isclick_image) {

            if (islongpress) {
                // Passing true to setchake_unchake tells the activity that its buttons now act on
                // the image list.
                toggleSelection(position);
                SavedStatusMainActivity.savedStatusMainActivity.setchake_unchake(position,true);
            } else {



                // Show a full-screen ad on every second opened image
                addcount++;
                // Trace: the first tap makes addcount 1 and only opens the viewer. The second
                // makes it 2, resets it to 0 and shows the ad before opening.
                if (addcount == 2) {
                    addcount = 0;
                    MenuScreenActivity.full_add(getActivity());

                }


                Intent intent = new Intent(getActivity(),GalleryViewActivity.class);
                intent.putExtra("ISWHATSAPPSTATUS",false);
                // IM_PO carries the adapter position, which is also the index into
                // ArrayListUtility.SavedImageList that this grid shows.
                intent.putExtra("IM_PO",position);
                startActivity(intent);

            }
        }

    }

    @Override
    public boolean onItemLongClicked_ImageStatus(int position) {
        if (isclick_image) {
            // Only the first long press enters the mode and selects. Later long presses still
            // return true, consuming the gesture without toggling anything.
            if (!islongpress) {
                SavedStatusMainActivity.savedStatusMainActivity.Hide_UnhideActionbar(true);
                islongpress = true;
                toggleSelection(position);
                SavedStatusMainActivity.savedStatusMainActivity.setchake_unchake(position,true);

            }
        }

        return true;
    }


    private void toggleSelection(int position) {

        savedImageAdpter.toggleSelection(position);
    }

    public void AdpterCall() {
        savedImageAdpter = new SavedImageAdpter(getActivity(), this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));
        mRecyclerView.setAdapter(savedImageAdpter);
    }



    public static void nodifieAdpter(int size) {
    }
    private void NoimageBox() {


        // Runs only when the view is created, so it reflects the list as it stood at that moment.
        if(ArrayListUtility.SavedImageList.size()==0){

            noimageTextview.setVisibility(View.VISIBLE);

            boxImageView.setVisibility(View.VISIBLE);


        }
        else {


            noimageTextview.setVisibility(View.GONE);

            boxImageView.setVisibility(View.GONE);

        }

    }

}
