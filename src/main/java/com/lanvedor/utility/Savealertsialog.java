/*
 * Confirmation dialogs and a popup menu for the saved-status screens. The single-file delete
 * removes one path and hands it to SingleMediaScanner. It then either closes the activity or
 * refreshes the gallery pager, and refreshes the saved-status screen through its static instance.
 * The multi-file delete runs an AscankTaskDelete, and its callback reports the outcome with a
 * toast, refreshes the same screen and resets the static selection flags of the image and video
 * fragments. Both deletes end with MenuScreenActivity.full_add.
 */
package com.lanvedor.utility;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.evderix.status.saver.R;
import com.fenneno.menuscreen.MenuScreenActivity;
import com.telterio.savedstatus.AscankTaskDelete;
import com.telterio.savedstatus.SavedImageFragement;
import com.telterio.savedstatus.SavedStatusMainActivity;
import com.telterio.savedstatus.SavedVideoFragement;
import com.telterio.statussaver.GalleryViewActivity;
import com.telterio.statussaver.HackyViewPager;
import com.telterio.statussaver.SingleMediaScanner;

import java.io.File;

public class Savealertsialog {
    /**
     * Unlike the other methods, this is an instance method. The menu comes from R.menu.moreoption,
     * and each of three ids goes to a RateShare action.
     */
    public  void MoreOptionPoup(View v, final Activity activity)
    {
        PopupMenu popup = new PopupMenu(activity, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.moreoption, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if(item.getItemId()==R.id.rate)
                {
                    RateShare.reteapp(activity);
                }else if(item.getItemId()==R.id.shareApp)
                {
                    RateShare.shareapp(activity);
                }else if(item.getItemId()==R.id.pp)
                {
                    RateShare.openprivacyPolice(activity);
                }

                // Returning true marks every item as handled, including ids not matched above.
                return true;
            }
        });
        popup.show();
    }

   /**
    * size chooses what happens after deletion: -1 closes the activity, and any other value is
    * passed to calladpter on the static GalleryViewActivity instance. With no viewPager the
    * activity always closes.
    */
   public static void Delete_Singal_Saved_Files(final Activity ac, final String path, final HackyViewPager viewPager, final int size) {
        new AlertDialog.Builder(ac)
                .setMessage("Do want to delete ?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {

                            // Any NullPointerException, such as one from a null static activity
                            // reference, ends the handler silently and skips the remaining refresh
                            // and ad steps.
                            try {
                                FolderUtility.DeleteFiles(path);
                               new SingleMediaScanner(ac,new File(path));

                                if(viewPager!=null) {
                                    if (size == -1) {
                                        ac.finish();

                                    } else {
                                        GalleryViewActivity.galleryViewActivity.calladpter(size,true);
                                    }
                                }else {
                                    ac.finish();
                                }
                                // This runs even when finish was requested above, because finish
                                // does not stop the rest of this handler.
                                SavedStatusMainActivity.savedStatusMainActivity.setupViewPager();
                                MenuScreenActivity.full_add(ac);


                            } catch (NullPointerException e) {

                            }

                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    public static void Delete_Multipal_Saved_Files (final Activity ac, final boolean IsImage) {
        new AlertDialog.Builder (ac).setMessage ("Do want to delete ?").setPositiveButton ("Yes", new DialogInterface.OnClickListener () {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The anonymous subclass supplies the callbacks, and onRecived receives the task's
                // Boolean result.
                AscankTaskDelete ascankTaskDelete = new AscankTaskDelete(ac, IsImage) {
                    @Override
                    public void onRecived(Boolean result) {
                        try {
                            // A null result would throw on unboxing and land in the catch below,
                            // so no toast or refresh would happen.
                            if (result) {
                                ShowToast.ShowToastText(ac, "Files delete successfully");
                            } else {
                                ShowToast.ShowToastText(ac, "something went wrong");
                            }
                            // This reference is null-checked, unlike in the single-file delete, so
                            // a missing saved-status screen only skips the refresh.
                            if (SavedStatusMainActivity.savedStatusMainActivity != null) {
                                SavedStatusMainActivity.savedStatusMainActivity.setupViewPager();
                                SavedStatusMainActivity.savedStatusMainActivity.selecetallimage(false);
                            }

                            // These flags are reset whether or not the delete succeeded.
                            SavedImageFragement.isclick_image = true;
                            SavedImageFragement.islongpress = false;
                            SavedVideoFragement.isclick_video = true;
                            SavedVideoFragement.islongpress_video = false;
                            MenuScreenActivity.full_add(ac);
                        } catch (NullPointerException e) {

                        }
                    }

                    @Override
                    public void Ontick() {

                    }
                };
                ascankTaskDelete.execute();


            }
        }).setNegativeButton ("No", new DialogInterface.OnClickListener () {
            // The empty "No" handler still closes the dialog, since AlertDialog buttons dismiss it
            // by default.
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show ();

    }
}
