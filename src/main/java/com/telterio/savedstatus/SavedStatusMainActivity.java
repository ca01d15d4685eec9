/*
 * Hosts the saved-status screen: a ViewPager with an Image tab and a Video tab, plus a title bar
 * that a selection bar replaces while items are selected. The fragments reach this activity
 * through the static savedStatusMainActivity and report each selection change to setchake_unchake.
 * That method updates the counter, the select-all icon and the fragments' static mode flags, and
 * records in IsImage which page is in play. The select-all, cut, delete and share buttons then act
 * on that page's static adapter and path list. Changing tabs clears the selection and restores the
 * title bar.
 */
package com.telterio.savedstatus;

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
import com.lanvedor.utility.FolderUtility;
import com.lanvedor.utility.RateShare;
import com.lanvedor.utility.Savealertsialog;
import com.evderix.status.saver.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SavedStatusMainActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate before the pager is set up, so fragment callbacks can reach the live
     * activity. A recreated activity replaces it.
     */
    public static SavedStatusMainActivity savedStatusMainActivity;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    TextView tittleText;

    public  TextView number_of_imageselectd;
    ImageView backbutton,sharbtn,dltbtn,savebtn,cutbtn,selectallbtn;
    /**
     * l1 is the normal title bar and l2 the multi-select bar. Hide_UnhideActionbar shows exactly
     * one of them.
     */
    public RelativeLayout l1,l2;
    /**
     * Chooses the image or video side for every selection button. It starts true and changes only
     * in setchake_unchake, so it follows whichever fragment reported a selection last.
     */
    boolean IsImage=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.status_details_tabbar);
        savedStatusMainActivity = this;
        ActionbarUtility.Statusbarcolor(savedStatusMainActivity,false);
        ActionbarUtility.HideActionBar(getSupportActionBar());


        tittleText = findViewById(R.id.tittlename);
        backbutton = findViewById(R.id.backbutton);


        viewPager = findViewById(R.id.viewpager);
        // The adapter has to be in place before tabLayout.setupWithViewPager below, which builds
        // the tabs from its page titles.
        setupViewPager();

        l1 = findViewById(R.id.backlayout);
        l2 = findViewById(R.id.multipalimageselect);
        number_of_imageselectd = findViewById(R.id.numberofimage);
        cutbtn =findViewById(R.id.cutbtn);
        dltbtn =findViewById(R.id.deleteimage);
        sharbtn =findViewById(R.id.shareimage);
        savebtn =findViewById(R.id.saveimage);
        selectallbtn =findViewById(R.id.selectimage);
        // The save button acts as the delete button on this screen
        dltbtn.setVisibility(View.GONE);
        savebtn.setImageResource(R.drawable.dlt);
        tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
     tittleText.setText("Saved Status");




        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SavedStatusMainActivity.this.onBackPressed();
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }


            @Override
            public void onPageSelected(int i) {


                // IsImage is not updated here, so this clears the page that was last in selection
                // mode. For example, with two images selected, swiping to Video clears the image
                // selection and shows the title bar again.
                Hide_UnhideActionbar(false);
                selecetallimage(false);


            }

            @Override
            public void onPageScrollStateChanged(int i) {



            }
        });

actionbarbuttonclick();



    }

    public void setupViewPager() {

        // Called before the fragments and their adapters are built, since those read
        // ArrayListUtility.SavedImageList and SavedVideoList.
        FolderUtility.getSavedImageVideos();

        SavedStatusMainActivity.ViewPagerAdapter adapter = new SavedStatusMainActivity.ViewPagerAdapter(this.getSupportFragmentManager());
        adapter.addFragment(new SavedImageFragement(),"Image");
        adapter.addFragment(new SavedVideoFragement(),"Video");
        viewPager.setAdapter(adapter);

    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

  /**
   * true shows the selection bar and false the title bar. INVISIBLE keeps each bar's layout space,
   * so the other bar can sit in the same place.
   */
  public void Hide_UnhideActionbar(boolean IShidden){

        if(IShidden){

            l1.setVisibility(View.INVISIBLE);
            l2.setVisibility(View.VISIBLE);
        }
        else {
            l1.setVisibility(View.VISIBLE);
            l2.setVisibility(View.INVISIBLE);
        }
  }

    /**
     * Keeps fragments and tab titles in two parallel lists, so the same index gives a page and its
     * title.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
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
        /**
         * Must be called before the adapter is set on the pager. Call order is tab order, so Image
         * is page 0 and Video is page 1.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }



    /**
     * img both picks the branch and is stored in IsImage for the buttons. Trace with 3 images:
     * selecting the third makes the count 3, which equals the list size, so the icon becomes
     * select_all2 and allimagesel becomes true.
     */
    public void setchake_unchake(int position,boolean img){
        IsImage = img;
        if(IsImage){
            if (SavedImageFragement.savedImageAdpter.isSelected(position)) {
                number_of_imageselectd.setText(""+SavedImageFragement. savedImageAdpter.getSelectedItemCount());
            } else {
                number_of_imageselectd.setText(""+ SavedImageFragement.savedImageAdpter.getSelectedItemCount());
            }
            // An empty selection leaves selection mode, so the fragment's next tap opens the
            // viewer again instead of toggling.
            if (SavedImageFragement.savedImageAdpter.getSelectedItemCount() == 0) {
                Hide_UnhideActionbar(false);

                SavedImageFragement.isclick_image = true;
                SavedImageFragement.islongpress = false;

            }
            // With an empty list both values are 0, so this branch is taken as well.
            if (SavedImageFragement.savedImageAdpter.getSelectedItemCount() == ArrayListUtility.SavedImageList.size()) {
                selectallbtn.setImageResource(R.drawable.select_all2);

                SavedImageFragement.allimagesel = true;
            } else {
                selectallbtn.setImageResource(R.drawable.select_all);
                SavedImageFragement.allimagesel = false;
            }
        }else {

            if (SavedVideoFragement.savedVideoAdpter.isSelected(position)) {
                number_of_imageselectd.setText(""+SavedVideoFragement. savedVideoAdpter.getSelectedItemCount());
            } else {
                number_of_imageselectd.setText(""+ SavedVideoFragement.savedVideoAdpter.getSelectedItemCount());
            }
            if (SavedVideoFragement.savedVideoAdpter.getSelectedItemCount() == 0) {
                Hide_UnhideActionbar(false);

                SavedVideoFragement.isclick_video = true;
                SavedVideoFragement.islongpress_video = false;

            }
            if (SavedVideoFragement.savedVideoAdpter.getSelectedItemCount() == ArrayListUtility.SavedVideoList.size()) {
                selectallbtn.setImageResource(R.drawable.select_all2);

                SavedVideoFragement.allimagesel_video = true;
            } else {
                selectallbtn.setImageResource(R.drawable.select_all);
                SavedVideoFragement.allimagesel_video = false;
            }
        }

    }
    private void actionbarbuttonclick() {




        // Flips the current page's all-selected flag and applies the new value, so alternate taps
        // select everything and clear everything.
        selectallbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if(IsImage) {

                    if (!SavedImageFragement.allimagesel) {
                        SavedImageFragement.allimagesel = true;
                    } else {
                        SavedImageFragement.allimagesel = false;

                    }


                    SavedStatusMainActivity.this.selecetallimage(SavedImageFragement.allimagesel);

                }else {




                    if (!SavedVideoFragement.allimagesel_video) {
                        SavedVideoFragement.allimagesel_video = true;
                    } else {
                        SavedVideoFragement.allimagesel_video = false;

                    }


                    SavedStatusMainActivity.this.selecetallimage(SavedVideoFragement.allimagesel_video);


                }
            }
        });

        savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // IsImage tells the delete dialog which list the selection belongs to.
                Savealertsialog.Delete_Multipal_Saved_Files(SavedStatusMainActivity.this,IsImage);
            }
        });
        sharbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Uri> uriArrayList=new ArrayList<>();
                if(IsImage){

                try {
                    for (int i = 0; i < SavedImageFragement.savedImageAdpter.getSelectedItemCount(); i++) {

                        List<Integer> selectedItemPositions = SavedImageFragement.savedImageAdpter.getSelectedItems();
                        String path = ArrayListUtility.SavedImageList.get(selectedItemPositions.get(i))[0];

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Uri photoURI = FileProvider.getUriForFile(getApplicationContext(), ArrayListUtility.Authority, new File(path));
                            uriArrayList.add(photoURI);
                        } else {
                            Uri uri = Uri.fromFile(new File(path));
                            uriArrayList.add(uri);
                        }



                    }

                } catch (Exception e) {
                    // If one path fails, the URIs gathered before the failure are still shared.
                    e.printStackTrace();

                }
                    RateShare.MultipalImageShare(SavedStatusMainActivity.this,uriArrayList);


                }
                else {



                    try {
                        for (int i = 0; i < SavedVideoFragement.savedVideoAdpter.getSelectedItemCount(); i++) {

                            List<Integer> selectedItemPositions = SavedVideoFragement.savedVideoAdpter.getSelectedItems();
                            String path = ArrayListUtility.SavedVideoList.get(selectedItemPositions.get(i))[0];

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                Uri photoURI = FileProvider.getUriForFile(getApplicationContext(), ArrayListUtility.Authority, new File(path));
                                uriArrayList.add(photoURI);
                            } else {
                                Uri uri = Uri.fromFile(new File(path));
                                uriArrayList.add(uri);
                            }



                        }

                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    RateShare.MultipalVideoShare(SavedStatusMainActivity.this,uriArrayList);




                }
            }
        });

        cutbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Leaves selection mode by clearing the selection of the current page.
                SavedStatusMainActivity.this.selecetallimage(false);
            }
        });
    }

    /**
     * true selects every item in the current page's list, and false clears the selection, restores
     * the title bar and resets that fragment's mode flags.
     */
    public void selecetallimage(boolean isallimgsel){
        if(IsImage){


            if(isallimgsel){
                SavedImageFragement.savedImageAdpter.clear_all_Selection();
                // The selection is cleared first, so toggling each index selects it. The counter
                // text rises to the list size, for example "5" for five images.
                for(int i=0;i<ArrayListUtility.SavedImageList.size();i++){
                    SavedImageFragement.savedImageAdpter.toggleall_iteamSelection(i);

                    number_of_imageselectd.setText(""+ SavedImageFragement.savedImageAdpter.getSelectedItemCount());
                    SavedImageFragement. savedImageAdpter.notifyDataSetChanged();
                }
                selectallbtn.setImageResource(R.drawable.select_all2);
            }else {

                SavedImageFragement.savedImageAdpter.clear_all_Selection();
                SavedImageFragement.savedImageAdpter.notifyDataSetChanged();

                Hide_UnhideActionbar(false);
                SavedImageFragement.isclick_image = true;
                SavedImageFragement.islongpress = false;
                selectallbtn.setImageResource(R.drawable.select_all);


            }

        }else {



            // Video counterpart of the image branch above, using savedVideoAdpter, SavedVideoList
            // and the video fragment's flags.
            if(isallimgsel){
                SavedVideoFragement.savedVideoAdpter.clear_all_Selection();
                for(int i=0;i<ArrayListUtility.SavedVideoList.size();i++){
                    SavedVideoFragement.savedVideoAdpter.toggleall_iteamSelection(i);

                    number_of_imageselectd.setText(""+ SavedVideoFragement.savedVideoAdpter.getSelectedItemCount());
                    SavedVideoFragement. savedVideoAdpter.notifyDataSetChanged();
                }
                selectallbtn.setImageResource(R.drawable.select_all2);
            }else {

                SavedVideoFragement.savedVideoAdpter.clear_all_Selection();
                SavedVideoFragement.savedVideoAdpter.notifyDataSetChanged();

                Hide_UnhideActionbar(false);
                SavedVideoFragement.isclick_video = true;
                SavedVideoFragement.islongpress_video = false;
                selectallbtn.setImageResource(R.drawable.select_all);


            }






        }

    }

}
