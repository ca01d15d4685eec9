/*
 * Plays one video from a list of String[] entries whose [0] is a file path, starting at the index
 * passed in; the media controller's next and previous buttons step through the list. The
 * "ISWHATSAPPSTATUS" extra chooses the list and the role of the first floating button: for status
 * videos it copies the file into the save folder, and for saved videos it deletes it. Two more
 * buttons share the current video. The arc menu holding the buttons is visible only while the
 * media controller is hidden. possition is the cursor that playback and every button read.
 */
package com.telterio.statussaver;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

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

public class VideoPlayer extends AppCompatActivity
{
    private VideoView videoView;

    private MediaController mediaController;
    /**
     * Assigned to one of the shared lists by reference, not copied, so it reflects whatever that
     * list holds.
     */
    ArrayList<String[]> videoArrayList ;

    /**
     * possition indexes videoArrayList and must stay within 0..size-1; stopPosition is a playback
     * time in milliseconds, recorded in onPause.
     */
    int possition = 0;private int stopPosition = 0;
    ArcMenu arcMenu;
    boolean isfinish = false;
    boolean IsWtsstatus;

    /**
     * Counts saves since the last full_add call; it is reset to 0 on every create.
     */
    int addcount = 0;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videoplayer);
        addcount = 0;
        videoArrayList = new ArrayList<>();
        ActionbarUtility.Statusbarcolor(VideoPlayer.this,true);
        ActionbarUtility.HideActionBar(getSupportActionBar());
       Bundle  bundle = getIntent().getExtras();
        // getInt returns 0 when the key is absent, so the player then starts at the first entry.
        possition = bundle.getInt("IM_PO");
         IsWtsstatus = bundle.getBoolean("ISWHATSAPPSTATUS");

        if (IsWtsstatus){
            videoArrayList = ArrayListUtility.statusvideopath;
        }else {
            videoArrayList = ArrayListUtility.SavedVideoList;
        }


        videoView = findViewById(R.id.videoView);
        // A show while hidden or a hide while showing swaps visibility between the controller and
        // the arc menu before the base class acts, so isShowing in hideunhide_mediacontroal still
        // reports the earlier state.
        mediaController = new MediaController(VideoPlayer.this){
            @Override
            public void show() {
                isfinish = false;
                if (!isShowing()){
                    hideunhide_mediacontroal();
                }
                super.show();
            }

            @Override
            public void hide() {
                isfinish = false;
                if (isShowing()){
                    hideunhide_mediacontroal();
                }
                super.hide();
            }

            @Override
            public void onFinishInflate() {
                isfinish = true;
                super.onFinishInflate();
            }
        };
        // A fresh start plays from the beginning; on recreation the saved entry is reloaded and
        // the saved time is applied with seekTo before start.
        if (savedInstanceState == null) {
            videoView.setVideoPath(videoArrayList.get(possition)[0]);
            videoView.requestFocus();
            videoView.start();
        }else{
            // the activity is being recreated from a saved state
            stopPosition = savedInstanceState.getInt("stopPosition");
            possition = savedInstanceState.getInt("possition");
            videoView.setVideoPath(videoArrayList.get(possition)[0]);
            videoView.requestFocus();
            videoView.seekTo(stopPosition);
            videoView.start();
        }
        // The first listener is next and the second is previous, matching
        // setPrevNextListeners(next, prev). Next moves only while an entry remains: with 3 videos,
        // index 1 moves to 2, but at index 2 it shows a toast instead. Previous stops silently at
        // 0.
        mediaController.setPrevNextListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoArrayList.size() - 1 > possition){
                    possition++;
                    videoView.setVideoPath(videoArrayList.get(possition)[0]);
                }else {
                    ShowToast.ShowToastText(VideoPlayer.this,"Last video");
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (possition > 0){
                    possition--;
                    videoView.setVideoPath(videoArrayList.get(possition)[0]);
                }
            }
        });
        videoView.setMediaController(mediaController);
        Floatbuttomclick();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Records the playback time when the activity leaves the foreground.
        stopPosition = videoView.getCurrentPosition();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("stopPosition", stopPosition);
        outState.putInt("possition", possition);
    }



    private void Floatbuttomclick(){

        arcMenu =  findViewById(R.id.arcmenu_android_example_layout);
        FloatingActionButton floatingActionButton1 = findViewById(R.id.f1);
        FloatingActionButton floatingActionButton2 = findViewById(R.id.f2);
        FloatingActionButton floatingActionButton3 = findViewById(R.id.f3);
        FloatingActionButton floatingActionButton4 = findViewById(R.id.f4);
        // The first button's icon matches its role: save for status videos, delete for saved ones.
        if (IsWtsstatus){
            floatingActionButton1.setImageResource(R.drawable.save);
        }else {
            floatingActionButton1.setImageResource(R.drawable.dlt);
        }



        floatingActionButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    if (IsWtsstatus){
                        String path_sourse = videoArrayList.get(possition)[0];
                        // The file name carries the current time in milliseconds, so saving the
                        // same video twice creates two files instead of overwriting one.
                        String outputpath = FolderUtility.StatusSaveFolder() + "/Vid_" + System.currentTimeMillis()+".mp4";
                        File fileSourch = new File(path_sourse);
                        File Outboutfile = new File(outputpath);
                        FileUtils.copyFile(fileSourch, Outboutfile);
                        // The copy is scanned before the success toast.
                        new SingleMediaScanner(VideoPlayer.this, Outboutfile);
                        ShowToast.ShowToastText(VideoPlayer.this,"Save in gallery");
                        addcount++;
                        // Every second save in this activity triggers full_add: the count goes 1,
                        // then 2, then resets to 0 with the call, and starts again.
                        if (addcount == 2){
                            addcount = 0;
                            MenuScreenActivity.full_add(getApplication());
                        }
                    }
                    else {
                        String path_sourse = videoArrayList.get(possition)[0];
                        // A saved video is deleted through the shared dialog helper with the
                        // current path; null and 0 are passed for its remaining parameters.
                        Savealertsialog.Delete_Singal_Saved_Files(VideoPlayer.this,path_sourse,null,0);
                    }
                    arcMenu.toggleMenu();
                }catch (Exception e){
                    e.printStackTrace();
                    ShowToast.ShowToastText(VideoPlayer.this,"something went wrong");
                }

            }
        });
        floatingActionButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ArrayList<Uri> uris = new ArrayList<>();
                    String path = videoArrayList.get(possition)[0];

                    Uri VideoUri;
                    // Same URI rule as for sharing: a FileProvider content URI from API 24 on, a
                    // file URI below that.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        VideoUri = FileProvider.getUriForFile(getApplicationContext(),
                                ArrayListUtility.Authority,new File(path));
                    }
                    else {
                        VideoUri = Uri.fromFile(new File(path));
                    }

                    uris.add(VideoUri);
                    RateShare.MultipalVideoShare(VideoPlayer.this,uris);

                    arcMenu.toggleMenu();

                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        floatingActionButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    String path = videoArrayList.get(possition)[0];
                    Uri uri ;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        uri = FileProvider.getUriForFile(getApplicationContext(),
                                ArrayListUtility.Authority,new File(path));
                    }
                    else {
                        uri = Uri.fromFile(new File(path));
                    }
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("video/mp4");
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    // Limits the send to a single app package instead of offering every app that
                    // accepts the type.
                    share.setPackage("com.whatsapp");

                    VideoPlayer.this.startActivity(Intent.createChooser(share, "Share Image"));
                    arcMenu.toggleMenu();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Runs before the base show or hide, so isShowing gives the old state. If the controller was
     * showing, it is being hidden: its view goes GONE and the arc menu appears. Otherwise the menu
     * goes and the controller comes back.
     */
    private void hideunhide_mediacontroal(){

        if (mediaController.isShowing()){
            mediaController.setVisibility(View.GONE);
            arcMenu.setVisibility(View.VISIBLE);
        }else {
            arcMenu.setVisibility(View.GONE);
            mediaController.setVisibility(View.VISIBLE);
        }

    }
}
