/*
 * Shows status images and videos on two tabs, with a toolbar that acts on the items the user has
 * multi-selected. Selection state lives in static fields of ImageSaverFragement and
 * VideoStatusFragement and in their adapters. The fragments report each toggle through
 * setchake_unchake, which records the active tab in IsImage and refreshes the count and the
 * select-all icon. The select-all, save, share and cancel buttons then read that same static
 * state, and use ArrayListUtility.statusimagepath or statusvideopath to turn selected positions
 * into file paths. Leaving multi-select goes through selecetallimage(false) or the zero-count
 * branch, which both restore the plain title bar.
 */
package com.telterio.statussaver;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvedor.utility.ActionbarUtility;
import com.lanvedor.utility.ArrayListUtility;
import com.lanvedor.utility.RateShare;
import com.lanvedor.utility.ShowToast;
import com.evderix.status.saver.R;
import com.fenneno.menuscreen.MenuScreenActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StatusSaverMainActivity extends AppCompatActivity {

    /**
     * Static handle to the running instance, set in onCreate so other classes can reach it; it
     * keeps pointing at the most recently created activity.
     */
    public static StatusSaverMainActivity statusSaverMainActivity;
    /**
     * Read from the "GBWHATSAPP" extra; it is passed to WhatsFileUtility and chooses the title
     * text.
     */
    boolean IsGBwhatsapp;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    public TextView number_of_imageselectd;
    ImageView selectallbtn,savebtn,sharbtn, cutbtn;
    /**
     * Names the tab whose adapter the toolbar buttons act on; it starts true and is changed only
     * by setchake_unchake.
     */
    boolean IsImage = true;
    ImageView backbutton,dltbtn;
    TextView tittleText;

    /**
     * l1 is the normal title bar and l2 the multi-select bar; Hide_UnhideActionbar keeps exactly
     * one of them visible.
     */
    public RelativeLayout l1,l2;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.status_details_tabbar);
        statusSaverMainActivity = this;
        ActionbarUtility.Statusbarcolor(statusSaverMainActivity,false);
        ActionbarUtility.HideActionBar(getSupportActionBar());
        // The launching intent must carry extras, or getExtras() returns null and this throws; a
        // missing key reads as false.
        IsGBwhatsapp = getIntent().getExtras().getBoolean("GBWHATSAPP");
        WhatsFileUtility.getWhatsappStatusPath(IsGBwhatsapp);

        tittleText = findViewById(R.id.tittlename);
        backbutton = findViewById(R.id.backbutton);
        viewPager = findViewById(R.id.viewpager);
        // The adapter must be set before tabLayout.setupWithViewPager below, because the tabs are
        // built from its page titles.
        setupViewPager(viewPager);
        if (IsGBwhatsapp){
            tittleText.setText("Whatsapp Business Status ");
        }else {
            tittleText.setText("Whatsapp Status");
        }


        //toll bar
        l1 = findViewById(R.id.backlayout);
        l2 = findViewById(R.id.multipalimageselect);

        number_of_imageselectd = findViewById(R.id.numberofimage);
        cutbtn = findViewById(R.id.cutbtn);
        dltbtn = findViewById(R.id.deleteimage);sharbtn = findViewById(R.id.shareimage);
        savebtn = findViewById(R.id.saveimage);selectallbtn = findViewById(R.id.selectimage);

        // No delete action is offered from this screen, so the delete icon stays hidden.
        dltbtn.setVisibility(View.GONE);

        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Switching tabs drops any selection. The title bar returns, and selecetallimage(false)
        // clears the adapter IsImage points at, which is the tab that last reported a toggle.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Hide_UnhideActionbar(false);
                selecetallimage(false);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        actionbarbuttonclick();

    }



    /**
     * The order of addFragment calls fixes the tab order: position 0 is images and 1 is videos.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new ImageSaverFragement(), "Image");
        adapter.addFragment(new VideoStatusFragement(), "Video");
        viewPager.setAdapter(adapter);
    }
    /**
     * Keeps fragments and titles in two parallel lists that are filled only through addFragment,
     * so index i of one always matches index i of the other.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter  {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * true enters multi-select mode, with the count bar shown and the title bar hidden; false
     * restores the title bar. INVISIBLE rather than GONE keeps the hidden bar's space in the
     * layout.
     */
    public void Hide_UnhideActionbar(boolean unhide){
        if (unhide){
            l1.setVisibility(View.INVISIBLE);
            l2.setVisibility(View.VISIBLE);
        }else {
            l1.setVisibility(View.VISIBLE);
            l2.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Called after a fragment has toggled the item at position; it only reflects the new selection
     * and does not change it. The count text is refreshed from getSelectedItemCount. At a count of
     * 0 the toolbar and the fragment's isclick_image/islongpress flags go back to the values
     * selecetallimage(false) uses. The select-all icon and flag follow whether every entry of the
     * shared path list is selected: 5 of 5 selected shows select_all2 and sets allimagesel true,
     * and deselecting one gives 4 of 5, which resets both.
     */
    public void setchake_unchake(int position,boolean isimage){
        IsImage = isimage;
        if (IsImage){
            if (ImageSaverFragement.imageSaverAdpter.isSelected(position)){
                number_of_imageselectd.setText(""+ImageSaverFragement.imageSaverAdpter.getSelectedItemCount());
            }else {
                number_of_imageselectd.setText(""+ImageSaverFragement.imageSaverAdpter.getSelectedItemCount());
            }

            if (ImageSaverFragement.imageSaverAdpter.getSelectedItemCount() == 0){
                Hide_UnhideActionbar(false);
                ImageSaverFragement.isclick_image =true;
                ImageSaverFragement.islongpress = false;
            }
            if (ImageSaverFragement.imageSaverAdpter.getSelectedItemCount() == ArrayListUtility.statusimagepath.size()){
                selectallbtn.setImageResource(R.drawable.select_all2);
                ImageSaverFragement.allimagesel = true;
            }else {
                selectallbtn.setImageResource(R.drawable.select_all);
                ImageSaverFragement.allimagesel = false;
            }

        }else {
            if (VideoStatusFragement.videoStatusAdpter.isSelected(position)){
                number_of_imageselectd.setText(""+VideoStatusFragement.videoStatusAdpter.getSelectedItemCount());
            }else {
                number_of_imageselectd.setText(""+VideoStatusFragement.videoStatusAdpter.getSelectedItemCount());
            }

            if (VideoStatusFragement.videoStatusAdpter.getSelectedItemCount() == 0){
                Hide_UnhideActionbar(false);
                VideoStatusFragement.isclick_video =true;
                VideoStatusFragement.islongpress_video = false;
            }
            if (VideoStatusFragement.videoStatusAdpter.getSelectedItemCount() == ArrayListUtility.statusvideopath.size()){
                selectallbtn.setImageResource(R.drawable.select_all2);
                VideoStatusFragement.allimagesel_video = true;
            }else {
                selectallbtn.setImageResource(R.drawable.select_all);
                VideoStatusFragement.allimagesel_video = false;
            }
        }

    }

    /**
     * Wires the four toolbar buttons; each reads IsImage when it is clicked, not when it is wired,
     * so it acts on whichever tab last reported a toggle.
     */
    private void actionbarbuttonclick(){
        selectallbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the tab's select-all flag and applies it: true selects every item, and
                // false clears all of them and leaves multi-select mode.
                if (IsImage){
                    if (!ImageSaverFragement.allimagesel){
                        ImageSaverFragement.allimagesel = true;
                    }else {
                        ImageSaverFragement.allimagesel = false;
                    }
                    selecetallimage(ImageSaverFragement.allimagesel);
                }
                else {
                    if (!VideoStatusFragement.allimagesel_video){
                        VideoStatusFragement.allimagesel_video = true;
                    }else {
                        VideoStatusFragement.allimagesel_video = false;
                    }
                    selecetallimage(VideoStatusFragement.allimagesel_video);
                }

            }
        });

        savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The task gets the activity and IsImage and is run asynchronously; onRecived
                // receives its outcome flag, and true shows the success toast.
                CopyAsynctask copyAsynctask = new CopyAsynctask(StatusSaverMainActivity.this,IsImage) {
                    @Override
                    public void Ontick() {

                    }

                    @Override
                    public void onRecived(Boolean isrecived) {
                        if (isrecived) {
                            ShowToast.ShowToastText(mconContext, "Save in gallery");
                        } else {
                            ShowToast.ShowToastText(mconContext, "something went wrong");
                        }
                        // Whatever the outcome, both tabs' flags are reset and the current tab's
                        // selection is cleared, and then full_add is called once per save.
                        ImageSaverFragement.isclick_image =true;
                        ImageSaverFragement.islongpress = false;

                        VideoStatusFragement.isclick_video =true;
                        VideoStatusFragement.islongpress_video = false;
                        selecetallimage(false);
                        MenuScreenActivity.full_add(getApplicationContext());
                    }
                };
                copyAsynctask.execute();
            }
        });

        sharbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Builds one URI per selected item. The loop index walks the list of selected
                // positions, and each position indexes the shared path list, whose element [0] is
                // the file path.
                ArrayList<Uri> uriArrayList = new ArrayList<>();
                if (IsImage){
                    try {
                        for (int i = 0;i < ImageSaverFragement.imageSaverAdpter.getSelectedItemCount();i++){
                            Uri phoothUri;
                            List<Integer> mSelectedItems = ImageSaverFragement.imageSaverAdpter.getSelectedItems();
                            String path = ArrayListUtility.statusimagepath.get(mSelectedItems.get(i))[0];
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                                phoothUri = FileProvider.getUriForFile(getApplicationContext(),
                                        ArrayListUtility.Authority,new File(path));
                            }
                            else {
                                phoothUri = Uri.fromFile(new File(path));
                            }
                            uriArrayList.add(phoothUri);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    RateShare.MultipalImageShare(StatusSaverMainActivity.this,uriArrayList);

                }
                else {

                    try {
                        // Same conversion as the image branch, against the video adapter's
                        // selection and statusvideopath.
                        for (int i = 0;i < VideoStatusFragement.videoStatusAdpter.getSelectedItemCount();i++){
                            Uri phoothUri;
                            List<Integer> mSelectedItems = VideoStatusFragement.videoStatusAdpter.getSelectedItems();
                            String path = ArrayListUtility.statusvideopath.get(mSelectedItems.get(i))[0];
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                                phoothUri = FileProvider.getUriForFile(getApplicationContext(),
                                        ArrayListUtility.Authority,new File(path));
                            }
                            else {
                                phoothUri = Uri.fromFile(new File(path));
                            }
                            uriArrayList.add(phoothUri);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    RateShare.MultipalVideoShare(StatusSaverMainActivity.this,uriArrayList);
                }

            }
        });

        // Cancels multi-select: it clears the current tab's selection and restores the title bar.
        cutbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selecetallimage(false);
            }
        });
    }
    /**
     * With true, the selection is cleared first and then toggleall_iteamSelection is called once
     * for every index from 0 to size-1 of the shared path list, so each item is toggled from empty
     * exactly once. With false, the selection is cleared, the title bar, fragment flags and
     * select-all icon are restored, and the view is notified. The adapter used is the one IsImage
     * chooses.
     */
    private void selecetallimage(boolean Isselectall){
        if (IsImage){
            if (Isselectall){
                ImageSaverFragement.imageSaverAdpter.clear_all_Selection();
                for (int i = 0; i < ArrayListUtility.statusimagepath.size(); i++){
                    ImageSaverFragement.imageSaverAdpter.toggleall_iteamSelection(i);
                    number_of_imageselectd.setText(""+ImageSaverFragement.imageSaverAdpter.getSelectedItemCount());
                    ImageSaverFragement.imageSaverAdpter.notifyDataSetChanged();
                }
                selectallbtn.setImageResource(R.drawable.select_all2);
            }else {
                ImageSaverFragement.imageSaverAdpter.clear_all_Selection();
                ImageSaverFragement.imageSaverAdpter.notifyDataSetChanged();
                Hide_UnhideActionbar(false);
                ImageSaverFragement.isclick_image =true;
                ImageSaverFragement.islongpress = false;
                selectallbtn.setImageResource(R.drawable.select_all);
            }
        }
        else {
            if (Isselectall){
                VideoStatusFragement.videoStatusAdpter.clear_all_Selection();
                for (int i = 0; i < ArrayListUtility.statusvideopath.size(); i++){
                    VideoStatusFragement.videoStatusAdpter.toggleall_iteamSelection(i);
                    number_of_imageselectd.setText(""+VideoStatusFragement.videoStatusAdpter.getSelectedItemCount());
                    VideoStatusFragement.videoStatusAdpter.notifyDataSetChanged();
                }
                selectallbtn.setImageResource(R.drawable.select_all2);
            }else {
                VideoStatusFragement.videoStatusAdpter.clear_all_Selection();
                VideoStatusFragement.videoStatusAdpter.notifyDataSetChanged();
                Hide_UnhideActionbar(false);
                VideoStatusFragement.isclick_video =true;
                VideoStatusFragement.islongpress_video = false;
                selectallbtn.setImageResource(R.drawable.select_all);
            }
        }

    }
}
