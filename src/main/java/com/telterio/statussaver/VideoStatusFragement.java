/*
 * Shows the saved video statuses in a two-column grid and switches between opening a video and
 * selecting videos. A long press turns on selection mode through the public static flag
 * islongpress_video, and after that plain clicks toggle items instead of opening them. The adapter
 * sits in a static field so selection changes can reach it. onCreateView finds the views, builds
 * the adapter, resets every flag and then shows or hides the empty-list box.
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

public class VideoStatusFragement extends Fragment  implements
		VideoStatusAdpter.ViewHolder.ClickListener {

	RecyclerView mRecyclerView;
	View rootView;
	ImageView backbutton;
	/**
	 * Whether item clicks are currently handled.
	 */
	public static boolean isclick_video = true;

	/**
	 * Replaced by AdpterCall each time the view is created, so it always refers to the adapter of
	 * the newest view.
	 */
	public static VideoStatusAdpter videoStatusAdpter;
	public static boolean islongpress_video = false;

	TextView noimageTextview;
	ImageView boxImageView;
	public static boolean allimagesel_video = false;

	public VideoStatusFragement() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager attaches the returned view itself.
		rootView = inflater.inflate(R.layout.statusdetails_recyleview,
				container, false);

		mRecyclerView = rootView
				.findViewById(R.id.statusrecyleview);

		backbutton = rootView.findViewById(R.id.backbutton);
		noimageTextview = rootView
				.findViewById(R.id.noimagetextview);
		boxImageView = rootView.findViewById(R.id.emptybox);

		// Must run after mRecyclerView is found, since AdpterCall sets the layout manager and
		// adapter on it.
		AdpterCall();
		// The static flags can keep values from an earlier view, so each new view starts in plain
		// click mode with nothing selected.
		isclick_video = true;
		islongpress_video = false;

		allimagesel_video = false;
		NoimageBox();
		adcount = 0;
		return rootView;
	}

	int adcount = 0;

	/**
	 * Counts plain clicks, and every second one calls full_add before opening the player, for
	 * example clicks 2, 4 and 6. onCreateView does not reset it, unlike adcount.
	 */
	int addcount = 0;

	@Override
	public void onItemClicked_VideoStatus(int pos) {

		// While isclick_video is false, clicks do nothing at all.
		if (isclick_video) {

			if (islongpress_video) {

				toggleSelection(pos);
				StatusSaverMainActivity.statusSaverMainActivity.setchake_unchake(
						pos, false);
			} else {
				addcount++;
				if (addcount == 2) {
					addcount = 0;
					MenuScreenActivity.full_add(getActivity());
				}
				// The player receives the grid position under "IM_PO", along with
				// "ISWHATSAPPSTATUS" set to true.
				Intent mCreationIntent = new Intent(getActivity(),
						VideoPlayer.class);
				mCreationIntent.putExtra("ISWHATSAPPSTATUS", true);
				mCreationIntent.putExtra("IM_PO", pos);
				startActivity(mCreationIntent);

				

			}
		}
	}

	/**
	 * Long Click
	 * 
	 * @param pos
	 */
	@Override
	public boolean onItemLongClicked_VideoStatus(int pos) {

		if (isclick_video) {

			// Only the first long press starts selection and calls Hide_UnhideActionbar with true.
			// Later long presses are ignored but still return true.
			if (!islongpress_video) {

				StatusSaverMainActivity.statusSaverMainActivity
						.Hide_UnhideActionbar(true);
				islongpress_video = true;
				toggleSelection(pos);
				StatusSaverMainActivity.statusSaverMainActivity.setchake_unchake(
						pos, false);
			}
		}
		return true;
	}

	public static void nodifieAdpter(int i) {

	}

	/**
	 * Relies on AdpterCall having already set videoStatusAdpter.
	 */
	private void toggleSelection(int pos) {

		videoStatusAdpter.toggleSelection(pos);
	}

	public void AdpterCall() {

		videoStatusAdpter = new VideoStatusAdpter(getActivity(), this);

		mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
		mRecyclerView.setAdapter(videoStatusAdpter);
	}

	/**
	 * Checked only once, when the view is created. Both the "No Videos" text and the box show only
	 * when the list has zero entries.
	 */
	private void NoimageBox() {

		if (ArrayListUtility.statusvideopath.size() == 0) {
			noimageTextview.setText("No Videos");
			noimageTextview.setVisibility(View.VISIBLE);
			boxImageView.setVisibility(View.VISIBLE);
		} else {

			noimageTextview.setVisibility(View.GONE);
			boxImageView.setVisibility(View.GONE);
		}
	}

}
