/*
 * Shows a full-screen pager over either the live status images or the saved images, opened at a
 * position passed in the intent. onCreate reads "IM_PO" and "ISWHATSAPPSTATUS" and points
 * imageArrayList at the matching shared list in ArrayListUtility. calladpter then builds a
 * ViewPagerAdapter over that list. Floatbuttomclick wires four arc-menu buttons that each act on
 * the page currently shown: save a copy or delete, share, send to one fixed app package, and "Set
 * as". The instance and several views are kept in static fields, so static methods and other
 * classes use whichever instance was created last.
 */
package com.telterio.statussaver;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.FileProvider;
import android.support.v4.view.PagerAdapter;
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
import com.lanvedor.utility.ShowToast;
import com.evderix.status.saver.R;
import com.fenneno.menuscreen.MenuScreenActivity;
import com.sa90.materialarcmenu.ArcMenu;

import java.io.File;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;

public class GalleryViewActivity extends AppCompatActivity {
    /**
     * Set first thing in onCreate and never cleared here; the button handlers pass it as their
     * Context.
     */
    public static GalleryViewActivity galleryViewActivity;
    HackyViewPager viewPager;
    public static RelativeLayout uperlayout,bottomlayout,fulllayour;
    public static TextView totalnumberofimage;
    ImageView backbutton,shareimagebtn,unhideimagebtn,deleteimagebtn;
    /**
     * po is the starting page; addcount counts saves for the every-second-save call to full_add.
     */
    int po=0,addcount;
    PagerAdapter adapter;
    boolean ISWhatsappStatus;
    /**
     * After onCreate this field refers to the shared list itself, so a removal in calladpter also
     * shrinks the list held in ArrayListUtility.
     */
    ArrayList<String[]> imageArrayList;
    TextView deletetext,unhide_textview,sharetext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        galleryViewActivity=this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        addcount=0;
        imageArrayList=new ArrayList<String[]>();
        ActionbarUtility.Statusbarcolor(this,true);
        ActionbarUtility.HideActionBar(getSupportActionBar());

        Bundle extras = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras, so callers must always send
        // "IM_PO". A missing boolean reads as false and selects the saved list.
        po = extras.getInt("IM_PO");
        ISWhatsappStatus = extras.getBoolean("ISWHATSAPPSTATUS");

        if (ISWhatsappStatus){
            imageArrayList=ArrayListUtility.statusimagepath;
        }else{
           imageArrayList=ArrayListUtility.SavedImageList;
        }

        viewPager=findViewById(R.id.pager);
        uperlayout=findViewById(R.id.uperlayout);
        bottomlayout=findViewById(R.id.botomlayout);
        fulllayour=findViewById(R.id.fulllayout);
        totalnumberofimage=findViewById(R.id.totalnumberofimage);
        backbutton=findViewById(R.id.bcb);
        shareimagebtn=findViewById(R.id.sharebtn);
        unhideimagebtn=findViewById(R.id.savebtn);
        deleteimagebtn=findViewById(R.id.frambtn);
        deletetext=findViewById(R.id.deletetext);
        unhide_textview=findViewById(R.id.unhidetext);
        sharetext=findViewById(R.id.shareteext);
        // The label is set to "Download" whichever list is being shown.
        deletetext.setText("Download");


         calladpter(po,false);
        backbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Floatbuttomclick();
    }

    /**
     * Builds a new adapter on every call rather than updating the old one, then moves the pager to
     * po. With isremove true, the item at po is removed first, so po must be a valid index. For
     * example, with five images and a removal at 2, the list drops to four, the counter reads
     * "3/4" and the pager lands on what was the fourth item.
     */
    public void calladpter(int po, boolean isremove){
        if (isremove){
            imageArrayList.remove(po);
        }
        // The counter shows the page that is shown, which after a removal is the parameter po.
        totalnumberofimage.setText(po + 1 + "/" + imageArrayList.size());
        adapter = new ViewPagerAdapter(GalleryViewActivity.this,viewPager,imageArrayList,false);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(po);
    }

    /**
     * Static, so it acts on the static layout fields of the last created instance; it uses isShown
     * to decide which way to switch the top bar.
     */
    public static void hideimagelayout() {
        if (uperlayout.isShown()){
            uperlayout.setVisibility(View.INVISIBLE);
            bottomlayout.setVisibility(View.INVISIBLE);
        }else{
            uperlayout.setVisibility(View.VISIBLE);
            bottomlayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    private void Floatbuttomclick(){
        final ArcMenu arcMenu = findViewById(R.id.arcmenu_android_example_layout);
        FloatingActionButton fab1 = findViewById(R.id.f1);
        FloatingActionButton fab2 = findViewById(R.id.f2);
        FloatingActionButton fab3 = findViewById(R.id.f3);
        FloatingActionButton fab4 = findViewById(R.id.f4);
        if (ISWhatsappStatus){
            fab1.setImageResource(R.drawable.save);
        }else{
            fab1.setImageResource(R.drawable.dlt);
        }

        fab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                      int currentpo= viewPager.getCurrentItem();
                      if (currentpo!=-1){
                          if (ISWhatsappStatus){
                              String INputfilePath =imageArrayList.get(currentpo)[0];
                              // No index suffix here because only one file is copied per tap,
                              // giving Im_<millis>.png.
                              String FileName=FolderUtility.StatusSaveFolder() + "/" + "Im_"+System.currentTimeMillis() + ".png";
                              FileUtils.copyFile(new File(INputfilePath), new File(FileName));
                              new SingleMediaScanner(galleryViewActivity, new File(FileName));
                              ShowToast.ShowToastText(galleryViewActivity,"Save in gallery");
                              // Every second successful save calls MenuScreenActivity.full_add; a
                              // failed copy throws before the counter moves.
                              addcount++;
                              if (addcount==2){
                                  addcount=0;
                                  MenuScreenActivity.full_add(galleryViewActivity);

                              }
                          }else{
                              // A po of -1 marks the last page: with four images and page 3 shown,
                              // po is -1. Otherwise the current index is passed on unchanged to
                              // Savealertsialog along with the pager.
                              int po=(currentpo+1)==imageArrayList.size() ? -1 : currentpo;
                              String savFile=imageArrayList.get(currentpo)[0];
                              Savealertsialog.Delete_Singal_Saved_Files(galleryViewActivity,savFile,viewPager,po);
                          }

                          // The menu closes only when the action gets this far; an exception skips
                          // the toggle and shows the toast instead.
                          arcMenu.toggleMenu();
                      }
                } catch (Exception e) {
                    e.printStackTrace();
                    ShowToast.ShowToastText(galleryViewActivity,"something went wrong");
                }
            }
        });

        fab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // RateShare.MultipalImageShare takes a list, so the single file being shown is
                    // wrapped in one.
                    ArrayList<Uri> uris=new ArrayList<>();
                    int currentpo= viewPager.getCurrentItem();
                    if (currentpo!=-1){
                        String savFile=imageArrayList.get(currentpo)[0];
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            uris.add(FileProvider.getUriForFile(getApplicationContext(),
                                    ArrayListUtility.Authority ,
                                    new File(savFile))
                            );
                        } else {
                            uris.add(Uri.fromFile(new File(savFile)));
                        }
                    }
                    RateShare.MultipalImageShare(galleryViewActivity,uris);
                    arcMenu.toggleMenu();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        fab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int currentpo= viewPager.getCurrentItem();
                    Uri  imageURI=null;
                    if (currentpo!=-1){
                        String savFile=imageArrayList.get(currentpo)[0];
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            imageURI = FileProvider.getUriForFile(getApplicationContext(),
                                    ArrayListUtility.Authority ,
                                    new File(savFile)
                            );
                        } else {
                            imageURI=   Uri.fromFile(new File(savFile));
                        }

                    }
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    // The type is fixed to image/jpeg whatever format the file actually has.
                    shareIntent.setType("image/jpeg");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageURI);
                    // setPackage limits the share intent to a single app package.
                    shareIntent.setPackage("com.whatsapp");
                    startActivity(Intent.createChooser(shareIntent, "Share Image"));
                    arcMenu.toggleMenu();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        fab4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int currentpo= viewPager.getCurrentItem();
                    Uri  imageURI=null;
                    if (currentpo!=-1){
                        String savFile=imageArrayList.get(currentpo)[0];
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            imageURI = FileProvider.getUriForFile(getApplicationContext(),
                                    ArrayListUtility.Authority ,
                                    new File(savFile)
                            );
                        } else {
                            imageURI=   Uri.fromFile(new File(savFile));
                        }

                    }
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setDataAndType(imageURI, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    // Grants the chosen app read access to the Uri; a FileProvider content Uri
                    // cannot be opened by the receiver without it.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(intent, "Set as:"));
                    arcMenu.toggleMenu();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
