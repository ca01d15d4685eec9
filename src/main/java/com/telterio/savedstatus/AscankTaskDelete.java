/*
 * Deletes the currently selected saved images or videos on a background thread, with an
 * indeterminate progress dialog shown from construction until the result is delivered. Which
 * selection is read depends on Isimage: the static adapter of SavedImageFragement or
 * SavedVideoFragement, with each path taken from element 0 of the matching ArrayListUtility list
 * entry. After each deletion the file is rescanned. Subclasses supply Ontick, called before the
 * work starts, and onRecived, which gets true when no exception escaped a delete and false
 * otherwise.
 */
package com.telterio.savedstatus;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;

import com.lanvedor.utility.ArrayListUtility;
import com.lanvedor.utility.FolderUtility;
import com.telterio.statussaver.SingleMediaScanner;

import java.io.File;
import java.util.List;

public abstract class AscankTaskDelete extends AsyncTask<Uri, Void, Boolean>
{
    ProgressDialog progressDialog;
    Activity mconContext;
    boolean Isimage;
    /**
     * Creates and shows the dialog right away, so it needs the UI thread, and the dialog is
     * already up before execute() and onPreExecute run.
     */
    public AscankTaskDelete(Activity context, boolean Isimage)
    {

        this.mconContext = context;
        this.Isimage =Isimage;
        progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Deleting files...");
        progressDialog.show();
    }


    @Override
    protected Boolean doInBackground(Uri... params)
    {
        try
        {
            if(Isimage){
                ImageDelete();}
            else {
                VideoDelete();
            }
            // ImageDelete and VideoDelete pass a failure on, so it ends in false.
            return true;
        } catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPreExecute()
    {

        Ontick();

    }

    @Override
    protected void onPostExecute(final Boolean result)
    {
        // A Handler made here binds to the main looper, because onPostExecute runs on the UI
        // thread. It delivers the result and dismisses the dialog 100 ms later.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                onRecived(result);
                progressDialog.dismiss();
            }
        }, 100);
    }

public abstract void Ontick();
    public abstract void onRecived(Boolean isFile);


    private void ImageDelete() {


        try {
            // The bound is re-read on each pass, and i indexes the list of selected positions
            // rather than the image list. For example, selected positions [4, 1] delete the paths
            // of SavedImageList.get(4) and then SavedImageList.get(1).
            for (int i = 0; i < SavedImageFragement.savedImageAdpter.getSelectedItemCount(); i++) {

                List<Integer> selectedItemPositions = SavedImageFragement.savedImageAdpter.getSelectedItems();
                String path = ArrayListUtility.SavedImageList.get(selectedItemPositions.get(i))[0];


                FolderUtility.DeleteFiles(path);

                // Rescan so the gallery drops the deleted file
                new SingleMediaScanner(mconContext,new File(path));



            }

        } catch (Exception e) {
            e.printStackTrace();
            // Rethrowing lets the catch in doInBackground turn the failure into false. Files
            // deleted before the failing one stay deleted.
            throw new RuntimeException(e);
        }
    }
    private void VideoDelete() {


        try {
            // Same steps as ImageDelete, but for the video adapter's selection and
            // ArrayListUtility.SavedVideoList.
            for (int i = 0; i < SavedVideoFragement.savedVideoAdpter.getSelectedItemCount(); i++) {

                List<Integer> selectedItemPositions = SavedVideoFragement.savedVideoAdpter.getSelectedItems();
                String path = ArrayListUtility.SavedVideoList.get(selectedItemPositions.get(i))[0];


                FolderUtility.DeleteFiles(path);

                new SingleMediaScanner(mconContext,new File(path));



            }

        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

}
