/*
 * Tests StatusSaverMainActivity, reached through the menu's statusonpic and statussaver buttons,
 * which pick status folder false and true. Each folder is listed newest first in Image and Video
 * tabs. An empty tab shows its box, and the showcase tip appears only on the first visit. The
 * selection bar is covered as well: a long press starts selection, taps toggle cells, selectimage
 * toggles select all and cutbtn cancels. Saveimage copies each selected file into the saved folder
 * and shareimage sends them as provider uris. The helpers open the screen, write a real PNG and
 * count visible ShowcaseViews.
 */
package com.telterio.statussaver;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evderix.status.saver.AppFlow;
import com.evderix.status.saver.R;
import com.fenneno.menuscreen.MenuScreenActivity;
import com.github.amlcurran.showcaseview.ShowcaseView;
import com.lanvedor.utility.ShowCaseView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

import static com.evderix.status.saver.AppFlow.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StatusSaverMainActivityTest {


    @Before
    public void runTasksInPlace() {
        // AsyncTasks run on the calling thread, so lists, copies and toasts are ready when the
        // asserts run.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static StatusSaverMainActivity open(int menuButton) {
        // Opens a fresh menu through the permission gate each time.
        return open(AppFlow.openMenu(), menuButton);
    }

    static StatusSaverMainActivity open(MenuScreenActivity menu, int menuButton) {
        // Takes an existing menu, so a test can open the screen twice from the same menu.
        AppFlow.click(menu, menuButton);
        return AppFlow.next(menu, StatusSaverMainActivity.class);
    }

    @Test
    public void statusLists_showTheChosenFolderNewestFirst_inImageAndVideoTabs_withTheTipOnce() throws Exception {
        AppFlow.statusFile(AppFlow.statusFolder(false), "old.jpg", AppFlow.TIME);
        // new.png is 60 s newer and holds a decodable image, so it lands at cell 0 and its picture
        // can load.
        picture(AppFlow.statusFile(AppFlow.statusFolder(false), "new.png", AppFlow.TIME + 60_000));
        AppFlow.statusFile(AppFlow.statusFolder(false), "clip.mp4", AppFlow.TIME);
        AppFlow.statusFile(AppFlow.statusFolder(false), ".nomedia", AppFlow.TIME);
        MenuScreenActivity menu = AppFlow.openMenu();
        StatusSaverMainActivity screen = open(menu, R.id.statusonpic);
        assertEquals("Whatsapp Status", ((TextView) screen.findViewById(R.id.tittlename)).getText().toString());
        TabLayout tabs = screen.findViewById(R.id.tabs);
        assertEquals("Image", tabs.getTabAt(0).getText().toString());
        assertEquals("Video", tabs.getTabAt(1).getText().toString());
        // Two images; clip.mp4 goes to the video tab and .nomedia is ignored.
        assertEquals(2, AppFlow.grid(screen, 0).getAdapter().getItemCount());
        // Each list entry is a String array whose first element is the file path.
        assertTrue(com.lanvedor.utility.ArrayListUtility.statusimagepath.get(0)[0].endsWith("new.png"));
        ImageView picture = AppFlow.cell(AppFlow.grid(screen, 0), 0).findViewById(R.id.createimage);
        // Loading is asynchronous, so this polls up to 100 times, 50 ms apart, running posted work
        // each round; that is about five seconds at most.
        for (int i = 0; i < 100 && picture.getDrawable() == null; i++) {
            Thread.sleep(50);
            AppFlow.idle();
        }
        assertNotNull("the picture did not load", picture.getDrawable());
        assertEquals(1, AppFlow.grid(screen, 1).getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.emptybox).getVisibility());
        // Exactly one visible tip, and the stored showcase count becomes 1, so the second visit
        // below shows none.
        assertEquals(1, showcases(screen.getWindow().getDecorView()));
        assertEquals(1, ShowCaseView.get_shoocaseview(app()));

        screen = open(menu, R.id.statusonpic);
        assertEquals(0, showcases(screen.getWindow().getDecorView()));
    }

    @Test
    public void statusLists_businessFolder_andAnEmptyTabShowsItsBox() {
        AppFlow.statusFile(AppFlow.statusFolder(false), "personal.jpg", AppFlow.TIME);
        AppFlow.statusFile(AppFlow.statusFolder(true), "shop.jpg", AppFlow.TIME);
        StatusSaverMainActivity screen = open(R.id.statussaver);
        // The statussaver button lists folder true, so only shop.jpg counts; the title keeps its
        // trailing space.
        assertEquals("Whatsapp Business Status ", ((TextView) screen.findViewById(R.id.tittlename)).getText().toString());
        assertEquals(1, AppFlow.grid(screen, 0).getAdapter().getItemCount());
        // Fragment 1 is the video tab, which has no files and so shows its empty box.
        View videoTab = screen.getSupportFragmentManager().getFragments().get(1).getView();
        assertEquals(View.VISIBLE, videoTab.findViewById(R.id.emptybox).getVisibility());
        assertEquals("No Videos", ((TextView) videoTab.findViewById(R.id.noimagetextview)).getText().toString());
    }

    @Test
    public void multiSelect_longPressThenTaps_selectAllAndCancel_saveCopiesEverySelectedFile_shareSendsThem() {
        // Files s0 to s19 get rising times, so s19 sits at cell 0 and cell n holds s(19 - n).
        for (int i = 0; i < 20; i++) {
            AppFlow.statusFile(AppFlow.statusFolder(false), "s" + i + ".jpg", AppFlow.TIME + i);
        }
        StatusSaverMainActivity screen = open(R.id.statusonpic);
        RecyclerView grid = AppFlow.grid(screen, 0);
        TextView count = screen.findViewById(R.id.numberofimage);
        AppFlow.cell(grid, 0).performLongClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.multipalimageselect).getVisibility());
        // In selection mode a tap on cell 1 adds it (count 2) and a second tap removes it (count
        // 1).
        AppFlow.cell(grid, 1).performClick();
        assertEquals("2", count.getText().toString());
        AppFlow.cell(grid, 1).performClick();
        assertEquals("1", count.getText().toString());

        // The first press selects all 20 and the second clears the selection, read through the
        // adapter held in the fragment's static field.
        AppFlow.click(screen, R.id.selectimage);
        assertEquals("20", count.getText().toString());
        AppFlow.click(screen, R.id.selectimage);
        assertEquals(0, ImageSaverFragement.imageSaverAdpter.getSelectedItemCount());
        AppFlow.cell(grid, 4).performLongClick();
        // cutbtn drops the selection and brings back the normal back layout.
        AppFlow.click(screen, R.id.cutbtn);
        assertEquals(0, ImageSaverFragement.imageSaverAdpter.getSelectedItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.backlayout).getVisibility());

        AppFlow.cell(grid, 0).performLongClick();
        AppFlow.click(screen, R.id.selectimage);
        AppFlow.click(screen, R.id.saveimage);
        // idleFor(100) lets the copy of all 20 files finish before the saved folder is counted.
        AppFlow.idleFor(100);
        assertEquals(20, AppFlow.savedFolder().list().length);
        assertEquals("Save in gallery", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ImageSaverFragement.imageSaverAdpter.getSelectedItemCount());

        AppFlow.cell(grid, 2).performLongClick();
        // Index 2 in statusimagepath is the file shown at cell 2, so deleting it makes the
        // selected save fail.
        new File(com.lanvedor.utility.ArrayListUtility.statusimagepath.get(2)[0]).delete();
        AppFlow.click(screen, R.id.saveimage);
        AppFlow.idleFor(100);
        assertEquals("something went wrong", ShadowToast.getTextOfLatestToast());

        AppFlow.cell(grid, 3).performLongClick();
        // Cell 3 holds s16 and cell 5 holds s14, the order the shared uris must follow.
        AppFlow.cell(grid, 5).performClick();
        AppFlow.click(screen, R.id.shareimage);
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals("image/*", share.getType());
        List<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
        assertEquals("com.evderix.status.saver.provider", uris.get(0).getAuthority());
        assertTrue(uris.get(0).getPath().endsWith("s16.jpg"));
        assertTrue(uris.get(1).getPath().endsWith("s14.jpg"));
    }

    /** Writes a real 8x8 red PNG into the file, keeping its time. */
    static void picture(File file) throws IOException {
        // ImageIO.write rewrites the file and moves its time, so the time is kept and restored to
        // keep the sort order.
        long modified = file.lastModified();
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                image.setRGB(x, y, 0xFF0000);
            }
        }
        ImageIO.write(image, "png", file);
        file.setLastModified(modified);
    }

    static int showcases(View view) {
        // Only the view's own visibility is checked, not its parents'; children of a matching view
        // are still searched.
        int found = view instanceof ShowcaseView && view.getVisibility() == View.VISIBLE ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found += showcases(((ViewGroup) view).getChildAt(i));
            }
        }
        return found;
    }
}
