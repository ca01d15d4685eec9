/*
 * Tests the two gates of LauncherActivity. While ISTC is unset it shows the terms with clickable
 * links; accepting stores ISTC, finishes and relaunches on the permission gate, and exit finishes
 * without starting anything. The permission gate requests two storage permissions with code 123. A
 * denial with no rationale stores DONT_ASK_AGAIN and turns the button into "Go To Settings", which
 * opens the app details screen with code 7. Returning there with access granted clears the flag
 * and opens the menu, while a denial that may ask again keeps "Grant Access".
 */
package com.telterio.loginscreen;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.Button;
import android.widget.TextView;

import com.evderix.status.saver.AppFlow;
import com.evderix.status.saver.R;
import com.fenneno.menuscreen.MenuScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.evderix.status.saver.AppFlow.STORAGE;
import static com.evderix.status.saver.AppFlow.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    /**
     * Two entries, one for each permission in STORAGE passed with it.
     */
    private static final int[] DENIED = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};

    @Test
    public void termsGate_showsTermsWithTheirLinks_acceptRelaunches_exitFinishes() {
        LauncherActivity activity = AppFlow.launch();
        TextView tc = activity.findViewById(R.id.tc);
        Spanned text = (Spanned) tc.getText();
        assertEquals("Terms of Service and Privacy Policy", text.toString());
        // Every span is clicked before either result is checked, so the test does not depend on
        // the order of the terms and policy spans.
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            span.onClick(tc);
        }
        assertNotNull(AppFlow.shownDialogWith(activity.getString(R.string.terms_text)));
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(activity.getString(R.string.privacy_policy_url), policy.getDataString());

        AppFlow.click(activity, R.id.eccessbutton);
        assertTrue(Saveboolean.getbooleandata(app(), "ISTC"));
        assertTrue(activity.isFinishing());
        // ISTC is now stored, so the relaunched activity shows the permission gate's label.
        LauncherActivity relaunched = AppFlow.next(activity, LauncherActivity.class);
        assertEquals("Grant Access", ((Button) relaunched.findViewById(R.id.eccessbutton)).getText().toString());

        LauncherActivity other = AppFlow.launch();
        AppFlow.click(other, R.id.exittext);
        assertTrue(other.isFinishing());
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void permissionGate_grantOpensMenu() {
        MenuScreenActivity menu = AppFlow.openMenu();
        // The default of true makes this fail if the extra is missing, so the menu must get an
        // explicit false.
        assertFalse(menu.getIntent().getBooleanExtra("NOTIFACTIONOPEN", true));
    }

    @Test
    public void permissionGate_neverAskAgainSwitchesToSettings_andReturnWithAccessOpensMenu() {
        // Storing ISTC up front makes the launch skip the terms gate.
        Saveboolean.savebooleandata(app(), "ISTC", true);
        LauncherActivity gate = AppFlow.launch();
        AppFlow.click(gate, R.id.eccessbutton);
        ShadowActivity.PermissionsRequest request = shadowOf(gate).getLastRequestedPermission();
        assertEquals(123, request.requestCode);
        assertEquals(2, request.requestedPermissions.length);

        // No rationale has been set, so this denial counts as never ask again.
        gate.onRequestPermissionsResult(123, STORAGE, DENIED);
        Button button = gate.findViewById(R.id.eccessbutton);
        assertEquals("Go To Settings", button.getText().toString());
        assertTrue(Saveboolean.getbooleandata(app(), "DONT_ASK_AGAIN"));
        // A new launch reads the stored DONT_ASK_AGAIN and starts on the settings label.
        LauncherActivity later = AppFlow.launch();
        assertEquals("Go To Settings", ((Button) later.findViewById(R.id.eccessbutton)).getText().toString());

        AppFlow.click(gate, R.id.eccessbutton);
        ShadowActivity.IntentForResult settings = shadowOf(gate).getNextStartedActivityForResult();
        assertEquals(7, settings.requestCode);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:" + app().getPackageName(), settings.intent.getDataString());
        // Cleared so the following assertNull sees only what the first returned result starts.
        shadowOf(gate).clearNextStartedActivities();

        // Returning while still denied starts nothing; after the grant, the second return clears
        // the flag and opens the menu.
        shadowOf(gate).receiveResult(settings.intent, 0, null);
        assertNull(shadowOf(gate).getNextStartedActivity());
        shadowOf(app()).grantPermissions(STORAGE);
        shadowOf(gate).receiveResult(settings.intent, 0, null);
        assertFalse(Saveboolean.getbooleandata(app(), "DONT_ASK_AGAIN"));
        AppFlow.next(gate, MenuScreenActivity.class);
    }

    @Test
    public void permissionGate_denialThatMayAskAgainKeepsGrantAccess() {
        Saveboolean.savebooleandata(app(), "ISTC", true);
        LauncherActivity gate = AppFlow.launch();
        // A rationale for the first permission makes the denial one that may ask again.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        AppFlow.click(gate, R.id.eccessbutton);
        // Cleared so the final assertNull sees only what the denial causes.
        shadowOf(gate).clearNextStartedActivities();
        gate.onRequestPermissionsResult(123, STORAGE, DENIED);
        assertEquals("Grant Access", ((Button) gate.findViewById(R.id.eccessbutton)).getText().toString());
        assertFalse(Saveboolean.getbooleandata(app(), "DONT_ASK_AGAIN"));
        assertNull(shadowOf(gate).getNextStartedActivity());
    }
}
