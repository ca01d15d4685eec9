/*
 * These Robolectric tests cover the Setting screen, reached the way a user gets there: through the
 * menu's mycreation button. They test the country-code picker dialog and its search, the send
 * button that builds a chat link or asks for the messenger app, the notification switch that
 * stores a flag and stops or starts the listener service, and the native ad card. The static
 * helpers open the screen, open the picker dialog, type into its search box and lay the list out
 * so its rows exist.
 */
package com.evderix;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evderix.status.saver.AppFlow;
import com.evderix.status.saver.R;
import com.fenneno.menuscreen.MenuScreenActivity;
import com.fenneno.newnotofaction.NewStatusMediaListenerService;
import com.telterio.loginscreen.LauncherActivity;
import com.telterio.loginscreen.Saveboolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.evderix.status.saver.AppFlow.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    static Setting open() {
        MenuScreenActivity menu = AppFlow.openMenu();
        AppFlow.click(menu, R.id.mycreation);
        return AppFlow.next(menu, Setting.class);
    }

    static RecyclerView codes(Setting setting) {
        AppFlow.click(setting, R.id.c1);
        // The picker is a dialog, so its list is looked up in the latest dialog, not in the
        // activity.
        return ShadowDialog.getLatestDialog().findViewById(R.id.re_cyle);
    }

    static void search(String text) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.serchtextview)).setText(text);
        // Runs whatever the typing queued on the main looper before the list is read again.
        AppFlow.idle();
    }

    /**
     * A RecyclerView binds view holders only after measure and layout, so the list gets a fixed
     * 320 by 470 pixel frame. Without it, or for a row outside that frame,
     * findViewHolderForAdapterPosition returns null and reading itemView throws.
     */
    static TextView row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 470);
        return (TextView) list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void openChat_pickACodeFromTheSearch_thenSendOpensWhatsAppOrAsksToInstallIt() {
        Setting setting = open();
        RecyclerView list = codes(setting);
        assertEquals(ReadJsonFromAssect.countryCodeList.size(), list.getAdapter().getItemCount());
        // The list is looked up again after each search rather than reusing the earlier reference.
        search("ind");
        list = ShadowDialog.getLatestDialog().findViewById(R.id.re_cyle);
        assertEquals("India +91", row(list, 0).getText().toString());
        assertEquals("Indonesia +62", row(list, 1).getText().toString());
        row(list, 1).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Indonesia +62", ((TextView) setting.findViewById(R.id.ccodetext)).getText().toString());

        ((EditText) setting.findViewById(R.id.numberEdittext)).setText("812 3456+7890");
        AppFlow.click(setting, R.id.okbtn);
        // With the messenger package missing, a toast asks to install it and no activity starts.
        assertEquals("Install Whatsapp", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(setting).getNextStartedActivity());

        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Registering a PackageInfo under that package name makes the installed check pass on the
        // next tap.
        shadowOf(app().getPackageManager()).installPackage(whatsapp);
        AppFlow.click(setting, R.id.okbtn);
        Intent chat = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("https://api.whatsapp.com/send?phone=+62 81234567890", chat.getDataString());

        ((EditText) setting.findViewById(R.id.numberEdittext)).setText("");
        AppFlow.click(setting, R.id.okbtn);
        // An empty number sets an error on the field and starts nothing.
        assertEquals("Enter phone number", ((EditText) setting.findViewById(R.id.numberEdittext)).getError().toString());
        assertNull(shadowOf(setting).getNextStartedActivity());
    }

    @Test
    public void countrySearch_matchesTheStartOfNamesOnly_andAnEmptySearchListsAllAgain() {
        Setting setting = open();
        RecyclerView list = codes(setting);
        int all = list.getAdapter().getItemCount();
        // Upper-case "IN" still finds India and Indonesia, so the match ignores case. Exactly 2
        // results means names that only contain "in" further along are excluded.
        search("IN");
        list = ShadowDialog.getLatestDialog().findViewById(R.id.re_cyle);
        assertEquals(2, list.getAdapter().getItemCount());
        search("");
        list = ShadowDialog.getLatestDialog().findViewById(R.id.re_cyle);
        assertEquals(all, list.getAdapter().getItemCount());
        row(list, 0).performClick();
        // After the search is cleared, the first row is the first loaded entry, and picking it
        // writes its name, a space and its code to the label.
        assertEquals(ReadJsonFromAssect.countryCodeList.get(0).getName() + " "
                + ReadJsonFromAssect.countryCodeList.get(0).getCode(),
                ((TextView) setting.findViewById(R.id.ccodetext)).getText().toString());
    }

    @Test
    public void notificationSwitch_flipsTheStoredFlag_andStopsOrStartsTheListener() {
        Setting setting = open();
        // Clears services started during launch so the checks below see only what the switch does.
        shadowOf(app()).clearStartedServices();
        TextView toggle = setting.findViewById(R.id.switc);
        // The switch starts ON, so the first click stores false, shows OFF and stops the service
        // without starting it. The second click reverses all three.
        assertEquals("ON", toggle.getText().toString());
        toggle.performClick();
        assertFalse(Saveboolean.getbooleandata(app(), "NOTIFACTION"));
        assertEquals("OFF", toggle.getText().toString());
        assertEquals(NewStatusMediaListenerService.class.getName(),
                shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        assertNull(shadowOf(app()).getNextStartedService());

        toggle.performClick();
        assertTrue(Saveboolean.getbooleandata(app(), "NOTIFACTION"));
        assertEquals("ON", toggle.getText().toString());
        assertEquals(NewStatusMediaListenerService.class.getName(),
                shadowOf(app()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void settingsAdCard_showsTheCachedAd_andAClickLoadsAFreshOne() {
        Setting setting = open();
        View placeholder = setting.findViewById(R.id.fl_adplaceholder);
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        assertEquals(View.GONE, setting.findViewById(R.id.loadads).getVisibility());
        Object cached = LauncherActivity.unifiedNativeAdSetting;
        // Clicking the ad title clears the ad cached on LauncherActivity and shows the loadads
        // view. After idling, the placeholder is visible again and holds a different ad object.
        placeholder.findViewById(R.id.title).performClick();
        assertNull(LauncherActivity.unifiedNativeAdSetting);
        assertEquals(View.VISIBLE, setting.findViewById(R.id.loadads).getVisibility());
        AppFlow.idle();
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        assertFalse(cached == LauncherActivity.unifiedNativeAdSetting);
    }
}
