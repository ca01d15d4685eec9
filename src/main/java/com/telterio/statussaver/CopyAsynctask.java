/*
 * Copies the currently selected status images or videos into the save folder on a background
 * thread while an indeterminate progress dialog is showing. The constructor shows the dialog
 * straight away, and onPreExecute calls the subclass's Ontick. doInBackground then picks ImageSave
 * or VideoSave by the isimage flag. onPostExecute hands the result to onRecived 100 ms later and
 * then dismisses the dialog. ImageSaverFragement.imageSaverAdpter or
 * VideoStatusFragement.videoStatusAdpter must already be set before execute is called, since the
 * copy loops dereference them.
 */
package com.telterio.statussaver;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;

import com.lanvedor.utility.ArrayListUtility;
import com.lanvedor.utility.FolderUtility;

import java.io.File;
import java.util.List;

import org.apache.commons.io.FileUtils;

public abstract class CopyAsynctask extends AsyncTask<Uri,Void, Boolean> {
    Activity mconContext;
    ProgressDialog progressDialog;
    /**
     * True selects the image list and .png names; false selects the video list and .mp4 names.
     */
    boolean Isimage;

    public CopyAsynctask(Activity mconContext, boolean isimage) {
        this.mconContext = mconContext;
        this.Isimage=isimage;
        // Because the dialog is created and shown in the constructor, the task must be built on
        // the UI thread with a live Activity.
        progressDialog = new ProgressDialog(mconContext);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Downloading file...");
        progressDialog.show();

    }

    /**
     * The Uri arguments are ignored, and the selection is read from the static adapters. ImageSave
     * and VideoSave pass a failed copy on, so it ends in false.
     */
    protected Boolean doInBackground(Uri... params) {
        try {
            if (Isimage){
                ImageSave();
            }else{
                VideoSave();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public abstract void onRecived(Boolean result);

    protected void onPreExecute() {
      Ontick();
    }

    public abstract void Ontick();

    protected void onPostExecute(final Boolean result) {
        // The Handler binds to the looper of the thread that runs onPostExecute, which is the main
        // thread, so the delayed Runnable runs there too.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // onRecived runs before dismiss, so the dialog is still on screen while the
                // subclass reacts to the result.
                onRecived(result);
                progressDialog.dismiss();
            }
        }, 100);

    }

    private void ImageSave(){
        try {

            for(int i=0;i<ImageSaverFragement.imageSaverAdpter.getSelectedItemCount();i++) {
            List<Integer> items = ImageSaverFragement.imageSaverAdpter.getSelectedItems();
            // items.get(i) maps the i-th selected adapter position to its row in statusimagepath;
            // the first element of that row is the source file path.
            String INputfilePath = ArrayListUtility.statusimagepath.get(items.get(i))[0];
            // The loop index follows the milliseconds, so copies made within one millisecond
            // still get names of their own.
            String FileName = FolderUtility.StatusSaveFolder() + "/" + "Im_"+System.currentTimeMillis() + "_" + i + ".png";
            // A failed copy ends the loop, so files copied before it stay in the folder and later
            // selections are not copied.
            FileUtils.copyFile(new File(INputfilePath), new File(FileName));
            new SingleMediaScanner(mconContext, new File(FileName));
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
    private void VideoSave(){
        try {

            for(int i=0;i<VideoStatusFragement.videoStatusAdpter.getSelectedItemCount();i++) {
                List<Integer> items = VideoStatusFragement.videoStatusAdpter.getSelectedItems();
                String INputfilePath = ArrayListUtility.statusvideopath.get(items.get(i))[0];
                // Same naming as ImageSave: the third selection copied at millisecond T becomes
                // Vid_T_2.mp4.
                String FileName = FolderUtility.StatusSaveFolder() + "/" + "Vid_"+System.currentTimeMillis() + "_" + i + ".mp4";
                FileUtils.copyFile(new File(INputfilePath), new File(FileName));
                new SingleMediaScanner(mconContext, new File(FileName));
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}
