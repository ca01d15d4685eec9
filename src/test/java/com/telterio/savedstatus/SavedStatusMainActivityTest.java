/*
 * Tests SavedStatusMainActivity, reached through the menu's massage button, over files in the
 * saved folder. Images fill grid 0 and videos grid 1, and .nomedia is not listed. Tapping an image
 * opens GalleryViewActivity at its position with ISWHATSAPPSTATUS false, and tapping a video opens
 * VideoPlayer. A long press starts selection, after which share sends the selected files and the
 * saveimage button deletes them once confirmed. The second test deletes a saved video from inside
 * the player, and the list behind it updates.
 */
package com.telterio.savedstatus;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evderix.status.saver.AppFlow;
import com.evderix.status.saver.R;
import com.fenneno.menuscreen.MenuScreenActivity;
import com.telterio.statussaver.GalleryViewActivity;
import com.telterio.statussaver.VideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SavedStatusMainActivityTest {


    @Before
    public void runTasksInPlace() {
        // AsyncTasks run on the calling thread, so loading and deleting are done before the
        // asserts read the lists.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void savedStatuses_listTheSavedFiles_openThem_shareAndDeleteTheSelectedAfterConfirming() {
        // Times fall by one per file, so newest first puts Im_1, Im_2 and Im_3 at cells 0, 1 and
        // 2.
        File first = AppFlow.statusFile(AppFlow.savedFolder(), "Im_1.png", AppFlow.TIME + 2);
        File second = AppFlow.statusFile(AppFlow.savedFolder(), "Im_2.png", AppFlow.TIME + 1);
        File third = AppFlow.statusFile(AppFlow.savedFolder(), "Im_3.png", AppFlow.TIME);
        File clip = AppFlow.statusFile(AppFlow.savedFolder(), "Vid_1.mp4", AppFlow.TIME);
        AppFlow.statusFile(AppFlow.savedFolder(), ".nomedia", AppFlow.TIME);
        MenuScreenActivity menu = AppFlow.openMenu();
        AppFlow.click(menu, R.id.massage);
        SavedStatusMainActivity saved = AppFlow.next(menu, SavedStatusMainActivity.class);
        assertEquals("Saved Status", ((TextView) saved.findViewById(R.id.tittlename)).getText().toString());
        RecyclerView images = AppFlow.grid(saved, 0);
        // Three images; the mp4 goes to the video grid and .nomedia is counted in neither.
        assertEquals(3, images.getAdapter().getItemCount());
        assertEquals(1, AppFlow.grid(saved, 1).getAdapter().getItemCount());

        AppFlow.cell(images, 1).performClick();
        Intent gallery = shadowOf(saved).getNextStartedActivity();
        assertEquals(GalleryViewActivity.class.getName(), gallery.getComponent().getClassName());
        assertFalse(gallery.getBooleanExtra("ISWHATSAPPSTATUS", true));
        // IM_PO carries the tapped position, here cell 1.
        assertEquals(1, gallery.getIntExtra("IM_PO", -1));
        AppFlow.cell(AppFlow.grid(saved, 1), 0).performClick();
        AppFlow.next(saved, VideoPlayer.class);

        // The long press selects Im_1 and the tap adds Im_3, so the share holds two uris with Im_3
        // second.
        AppFlow.cell(images, 0).performLongClick();
        AppFlow.cell(images, 2).performClick();
        AppFlow.click(saved, R.id.shareimage);
        Intent share = shadowOf(saved).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        List<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
        assertTrue(uris.get(1).getPath().endsWith("Im_3.png"));

        // Nothing is removed until confirm() accepts the dialog; idleFor(100) lets the deletion
        // finish. Only the two selected images go, leaving one in the grid.
        AppFlow.click(saved, R.id.saveimage);
        assertTrue(first.exists());
        AppFlow.confirm();
        AppFlow.idleFor(100);
        assertFalse(first.exists());
        assertTrue(second.exists());
        assertFalse(third.exists());
        assertTrue(clip.exists());
        assertEquals("Files delete successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppFlow.grid(saved, 0).getAdapter().getItemCount());
    }

    @Test
    public void savedVideo_thePlayerDeletesItAfterConfirming() {
        File clip = AppFlow.statusFile(AppFlow.savedFolder(), "Vid_1.mp4", AppFlow.TIME);
        MenuScreenActivity menu = AppFlow.openMenu();
        AppFlow.click(menu, R.id.massage);
        SavedStatusMainActivity saved = AppFlow.next(menu, SavedStatusMainActivity.class);
        // In the player, f1 deletes after confirming and finishes it; the saved screen's video
        // grid drops to 0 without being reopened.
        AppFlow.cell(AppFlow.grid(saved, 1), 0).performClick();
        VideoPlayer player = AppFlow.next(saved, VideoPlayer.class);
        AppFlow.click(player, R.id.f1);
        AppFlow.confirm();
        assertFalse(clip.exists());
        assertTrue(player.isFinishing());
        assertEquals(0, AppFlow.grid(saved, 1).getAdapter().getItemCount());
    }
}
