/*
 * These Robolectric tests cover the menu screen, and each starts from AppFlow.openMenu, so terms
 * and permissions are already handled. They check that each button starts its screen and that the
 * overflow menu rates, shares and opens the policy. They also test the promoted apps row, how
 * often full-screen ads, the update dialog and the rate popup appear, and the native ad card's
 * refresh. Some tests serve a remote config JSON before opening the menu.
 */
package com.fenneno.menuscreen;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import com.evderix.Setting;
import com.evderix.status.saver.AppFlow;
import com.evderix.status.saver.R;
import com.telterio.loginscreen.LauncherActivity;
import com.telterio.savedstatus.SavedStatusMainActivity;
import com.telterio.statussaver.StatusSaverMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuScreenActivityTest {

    @After
    public void stopServingRemoteConfig() {
        // The served config is kept in a system property that outlives one test, so it is cleared
        // after each.
        AppFlow.stopServingRemoteConfig();
    }

    @Test
    public void menu_buttonsOpenTheirScreens() {
        MenuScreenActivity menu = AppFlow.openMenu();
        AppFlow.click(menu, R.id.statusonpic);
        // Each extra's default is the opposite of the expected value, true here and false below,
        // so a missing extra fails.
        assertFalse(AppFlow.next(menu, StatusSaverMainActivity.class).getIntent().getBooleanExtra("GBWHATSAPP", true));
        AppFlow.click(menu, R.id.statussaver);
        assertTrue(AppFlow.next(menu, StatusSaverMainActivity.class).getIntent().getBooleanExtra("GBWHATSAPP", false));
        AppFlow.click(menu, R.id.massage);
        AppFlow.next(menu, SavedStatusMainActivity.class);
        AppFlow.click(menu, R.id.mycreation);
        AppFlow.next(menu, Setting.class);
    }

    @Test
    public void menu_moreOptionsRateShareAndPolicy() {
        MenuScreenActivity menu = AppFlow.openMenu();
        AppFlow.click(menu, R.id.moreoption);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(shadowOf(popup).isShowing());
        // The popup's listener is called directly instead of clicking rendered menu items.
        PopupMenu.OnMenuItemClickListener listener = shadowOf(popup).getOnMenuItemClickListener();

        listener.onMenuItemClick(popup.getMenu().findItem(R.id.rate));
        assertEquals("market://details?id=com.evderix.status.saver",
                shadowOf(menu).getNextStartedActivity().getDataString());
        listener.onMenuItemClick(popup.getMenu().findItem(R.id.shareApp));
        // The share goes through a chooser, so the started intent is the chooser and the real send
        // intent is its EXTRA_INTENT.
        Intent share = shadowOf(menu).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.evderix.status.saver"));
        listener.onMenuItemClick(popup.getMenu().findItem(R.id.pp));
        assertEquals(menu.getString(R.string.privacy_policy_url), shadowOf(menu).getNextStartedActivity().getDataString());
    }

    @Test
    public void menu_promotedAppsRowShowsFiveAppsAndOpensTheTappedOne() {
        MenuScreenActivity menu = AppFlow.openMenu();
        RecyclerView row = menu.findViewById(R.id.adoptionrecyleview);
        assertEquals(5, row.getAdapter().getItemCount());
        row.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Row position 2 opens appUrl[2], so the row and the URL array share indexing.
        assertEquals("market://details?id=" + AdUtilityMenuSreen.appUrl[2],
                shadowOf(menu).getNextStartedActivity().getDataString());
    }

    @Test
    public void fullScreenAd_comesOnEveryThirdMenuTap() {
        MenuScreenActivity menu = AppFlow.openMenu();
        int taps = 0;
        // The loop does not assume which of the first three taps brings the ad, only that one of
        // them does.
        while (AppFlow.shownDialogWith("Ad") == null) {
            assertTrue("no ad within three taps", ++taps <= 3);
            AppFlow.click(menu, R.id.statusonpic);
        }
        Dialog ad = AppFlow.shownDialogWith("Ad");
        ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertFalse(ad.isShowing());
        // After the ad, two taps show none and the next one shows an ad again, a cycle of three
        // taps.
        AppFlow.click(menu, R.id.statussaver);
        AppFlow.click(menu, R.id.massage);
        assertNull(AppFlow.shownDialogWith("Ad"));
        AppFlow.click(menu, R.id.mycreation);
        assertNotNull(AppFlow.shownDialogWith("Ad"));
    }

    @Test
    public void nativeAdCard_showsTheAd_andAClickLoadsAFreshOne() {
        MenuScreenActivity menu = AppFlow.openMenu();
        View card = menu.findViewById(R.id.addcard);
        FrameLayout placeholder = menu.findViewById(R.id.fl_adplaceholder);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertTrue(AppFlow.hasText(placeholder, "Test Ad"));
        Object cached = LauncherActivity.unifiedNativeAdMenuscreen;
        assertNotNull(cached);
        // A second menu instance reuses the cached ad object instead of loading a new one.
        MenuScreenActivity again = Robolectric.buildActivity(MenuScreenActivity.class, menu.getIntent()).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.addcard).getVisibility());
        assertSame(cached, LauncherActivity.unifiedNativeAdMenuscreen);

        // The call-to-action clears the cache and hides the card until the reload queued on the
        // main looper runs and shows a new ad.
        placeholder.findViewById(R.id.native_ad_call_to_action).performClick();
        assertNull(LauncherActivity.unifiedNativeAdMenuscreen);
        assertEquals(View.GONE, card.getVisibility());
        AppFlow.idle();
        assertEquals(View.VISIBLE, card.getVisibility());
        assertNotSame(cached, LauncherActivity.unifiedNativeAdMenuscreen);
    }

    @Test
    public void fullScreenAd_startAppTypeFallsBackToAdmobOnce() {
        // With F set to ST, up to three taps must leave exactly one ad dialog, so the fallback
        // does not stack a second one.
        AppFlow.serveRemoteConfig("{\"Ads\":[{\"F\":\"ST\",\"N\":\"AB\",\"U\":\"1/N\"}]}");
        MenuScreenActivity menu = AppFlow.openMenu();
        for (int tap = 0; tap < 3 && AppFlow.shownDialogWith("Ad") == null; tap++) {
            AppFlow.click(menu, R.id.massage);
        }
        assertEquals(1, AppFlow.shownDialogsWith("Ad").size());
    }

    @Test
    public void updateDialog_forcedUpdateShowsAtOnce_updateOpensStore_exitAndBackGoHome() {
        // With U set to 5/F, the update message appears on the first opening, and only once.
        AppFlow.serveRemoteConfig("{\"Ads\":[{\"F\":\"AB\",\"N\":\"AB\",\"U\":\"5/F\"}]}");
        MenuScreenActivity menu = AppFlow.openMenu();
        String message = menu.getString(R.string.In_order_to_use_NEV_Privacy);
        assertEquals(1, AppFlow.shownDialogsWith(message).size());
        Dialog update = AppFlow.shownDialogWith(message);
        // The update button opens the store but leaves the dialog up. Skip and back each start the
        // home screen and also leave it showing.
        update.findViewById(R.id.cancelbutton1).performClick();
        assertEquals("market://details?id=com.evderix.status.saver", shadowOf(menu).getNextStartedActivity().getDataString());
        assertTrue(update.isShowing());
        update.findViewById(R.id.skiptext).performClick();
        assertTrue(shadowOf(menu).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        update.onBackPressed();
        assertTrue(shadowOf(menu).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(update.isShowing());
    }

    @Test
    public void updateDialog_optionalUpdateShowsOnEveryThirdOpening_andSkipDismisses() {
        // With U set to 2/n, the loop checks after openings one and two, finds no dialog, and then
        // builds openings two and three.
        AppFlow.serveRemoteConfig("{\"Ads\":[{\"F\":\"AB\",\"N\":\"AB\",\"U\":\"2/n\"}]}");
        MenuScreenActivity menu = AppFlow.openMenu();
        String message = menu.getString(R.string.Please_update_the_app);
        for (int opening = 2; opening <= 3; opening++) {
            assertNull(AppFlow.shownDialogWith(message));
            Robolectric.buildActivity(MenuScreenActivity.class, menu.getIntent()).setup();
        }
        // The optional message appears only after the third opening.
        Dialog update = AppFlow.shownDialogWith(message);
        assertNotNull(update);
        // Unlike the forced case, skip dismisses this dialog.
        update.findViewById(R.id.skiptext).performClick();
        assertFalse(update.isShowing());
    }

    @Test
    public void updateDialog_versionNotNewerThanTheAppNeverAsks() {
        // With U set to 1/F, the forced update message never appears.
        AppFlow.serveRemoteConfig("{\"Ads\":[{\"F\":\"AB\",\"N\":\"AB\",\"U\":\"1/F\"}]}");
        MenuScreenActivity menu = AppFlow.openMenu();
        assertNull(AppFlow.shownDialogWith(menu.getString(R.string.In_order_to_use_NEV_Privacy)));
    }

    @Test
    public void ratePopup_showsOnEveryFourthOpening_andItsButtonRatesTheApp() {
        MenuScreenActivity menu = AppFlow.openMenu();
        String rateNow = menu.getString(R.string.rate_now);
        // The loop checks after openings one to three and builds openings two to four. menu is
        // reassigned so the store intent is read from the activity that shows the popup.
        for (int opening = 2; opening <= 4; opening++) {
            assertNull(AppFlow.shownDialogWith(rateNow));
            menu = Robolectric.buildActivity(MenuScreenActivity.class, menu.getIntent()).setup().get();
        }
        Dialog rate = AppFlow.shownDialogWith(rateNow);
        assertNotNull(rate);
        // textView3 closes the popup and opens the store on the app's own id.
        rate.findViewById(R.id.textView3).performClick();
        assertFalse(rate.isShowing());
        assertEquals("market://details?id=com.evderix.status.saver", shadowOf(menu).getNextStartedActivity().getDataString());
    }
}
