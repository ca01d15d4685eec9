/*
 * Tests GalleryViewActivity opened from the status image grid and from the saved list. The counter
 * shows the page as position over total, and it follows the pager. A photo tap hides the top
 * layout. On status images, buttons f1 to f4 save a copy, share, send to the expected package and
 * set as. On saved images, f1 deletes the page shown after confirming and updates the pager, the
 * counter and ArrayListUtility.SavedImageList, and deleting the page at the end finishes the
 * activity.
 */
package com.telterio.statussaver;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.evderix.status.saver.AppFlow;
import com.evderix.status.saver.R;
import com.fenneno.menuscreen.MenuScreenActivity;
import com.lanvedor.utility.ArrayListUtility;
import com.telterio.savedstatus.SavedStatusMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleryViewActivityTest {


    /**
     * Reads the position/total text, such as "2/3".
     */
    static String counter(GalleryViewActivity gallery) {
        return ((TextView) gallery.findViewById(R.id.totalnumberofimage)).getText().toString();
    }

    static Intent chosen(GalleryViewActivity gallery) {
        // Returns the intent carried as EXTRA_INTENT by the next started activity.
        return shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void gallery_pagesWithACounter_aTapHidesTheBars_theArcMenuSavesSharesAndSetsAs() throws Exception {
        // Files p0 to p2 get rising times, so newest first lists p2, p1, p0 and cell 0 opens as
        // "1/3".
        for (int i = 0; i < 3; i++) {
            AppFlow.statusFile(AppFlow.statusFolder(false), "p" + i + ".jpg", AppFlow.TIME + i);
        }
        StatusSaverMainActivity screen = StatusSaverMainActivityTest.open(R.id.statusonpic);
        AppFlow.cell(AppFlow.grid(screen, 0), 0).performClick();
        GalleryViewActivity gallery = AppFlow.next(screen, GalleryViewActivity.class);
        assertEquals("1/3", counter(gallery));
        HackyViewPager pager = gallery.findViewById(R.id.pager);
        pager.setCurrentItem(1);
        AppFlow.idle();
        // Page index 1 is shown as 2, since the counter is one-based.
        assertEquals("2/3", counter(gallery));

        PhotoView photo = pager.getChildAt(0).findViewById(R.id.flag);
        // Calls the PhotoView's tap listener directly at its centre, as a tap would.
        photo.getOnPhotoTapListener().onPhotoTap(photo, 0.5f, 0.5f);
        assertEquals(View.INVISIBLE, gallery.findViewById(R.id.uperlayout).getVisibility());

        AppFlow.click(gallery, R.id.f1);
        File[] saved = AppFlow.savedFolder().listFiles();
        assertEquals(1, saved.length);
        // The copy holds the text "p1.jpg", the content statusFile wrote, so f1 copied page 1's
        // file.
        assertEquals("p1.jpg", new String(Files.readAllBytes(saved[0].toPath()), StandardCharsets.UTF_8));
        assertEquals("Save in gallery", ShadowToast.getTextOfLatestToast());

        AppFlow.click(gallery, R.id.f2);
        Intent share = chosen(gallery);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        List<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertTrue(uris.get(0).getPath().endsWith("p1.jpg"));

        AppFlow.click(gallery, R.id.f3);
        Intent whatsapp = chosen(gallery);
        assertEquals("com.whatsapp", whatsapp.getPackage());
        // The same uri as the share, so both act on the page shown.
        assertEquals(uris.get(0), whatsapp.getParcelableExtra(Intent.EXTRA_STREAM));

        AppFlow.click(gallery, R.id.f4);
        Intent setAs = chosen(gallery);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        assertEquals(uris.get(0), setAs.getData());
    }

    @Test
    public void gallery_deletingASavedImageAfterConfirming_countsThePageShown_andDeletingTheLastClosesIt() {
        for (int i = 0; i < 5; i++) {
            // Times fall by one per file, so Im_0 is newest and cell 2 opens as "3/5".
            AppFlow.statusFile(AppFlow.savedFolder(), "Im_" + i + ".png", AppFlow.TIME - i);
        }
        MenuScreenActivity menu = AppFlow.openMenu();
        AppFlow.click(menu, R.id.massage);
        SavedStatusMainActivity saved = AppFlow.next(menu, SavedStatusMainActivity.class);
        AppFlow.cell(AppFlow.grid(saved, 0), 2).performClick();
        GalleryViewActivity gallery = AppFlow.next(saved, GalleryViewActivity.class);
        assertEquals("3/5", counter(gallery));
        HackyViewPager pager = gallery.findViewById(R.id.pager);
        pager.setCurrentItem(0);
        AppFlow.idle();

        AppFlow.click(gallery, R.id.f1);
        AppFlow.confirm();
        assertFalse(new File(AppFlow.savedFolder(), "Im_0.png").exists());
        // After deleting Im_0 the pager stays at index 0, the counter reads "1/4", and Im_1 heads
        // the list.
        assertEquals(0, pager.getCurrentItem());
        assertEquals("1/4", counter(gallery));
        assertTrue(ArrayListUtility.SavedImageList.get(0)[0].endsWith("Im_1.png"));

        // Index 3 is the end of the four remaining pages; deleting it finishes the gallery.
        pager.setCurrentItem(3);
        AppFlow.idle();
        AppFlow.click(gallery, R.id.f1);
        AppFlow.confirm();
        assertFalse(new File(AppFlow.savedFolder(), "Im_4.png").exists());
        assertTrue(gallery.isFinishing());
    }

}
