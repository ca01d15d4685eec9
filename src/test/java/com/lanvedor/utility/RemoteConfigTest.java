/*
 * Tests how a launch fetches the remote ad configuration and how JsonParsing reads what was saved.
 * The first element of the Ads array is stored, and its F, N and U fields become the full ad type,
 * the native ad type and the update value. With no server the defaults apply and no fetch time is
 * saved. A later fetch happens only once six hours have passed since the saved last call.
 */
package com.lanvedor.utility;

import com.evderix.status.saver.AppFlow;
import com.telterio.loginscreen.LauncherActivity;
import com.telterio.loginscreen.Saveboolean;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evderix.status.saver.AppFlow.app;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    /**
     * The two elements swap ST and AB, so reading the second element instead of the first fails
     * the asserts.
     */
    private static final String CONFIG = "{\"Ads\":[{\"F\":\"ST\",\"N\":\"AB\",\"U\":\"5/F\"},{\"F\":\"AB\",\"N\":\"ST\",\"U\":\"9/N\"}]}";

    @After
    public void stopServingRemoteConfig() {
        // Each test starts with nothing served, which the no-server test relies on.
        AppFlow.stopServingRemoteConfig();
    }

    @Test
    public void remoteConfig_firstLaunchSavesTheFirstAdsElement_andItIsParsed() throws Exception {
        AppFlow.serveRemoteConfig(CONFIG);
        LauncherActivity activity = AppFlow.launch();
        JSONObject saved = new JSONObject(Saveboolean.get_AdsJson(app()));
        // Three keys (F, N and U) show that only the first element is stored, not the whole
        // object.
        assertEquals(3, saved.length());
        JsonParsing.jsonparser(activity);
        assertEquals("ST", JsonParsing.getFullAddType());
        assertEquals("AB", JsonParsing.getNativeAddType());
        assertEquals("5/F", JsonParsing.getUpdateApp());
    }

    @Test
    public void remoteConfig_withoutTheServerTheAssetGivesTheDefaults_andTheNextLaunchTriesAgain() {
        LauncherActivity activity = AppFlow.launch();
        JsonParsing.jsonparser(activity);
        assertEquals("AB", JsonParsing.getFullAddType());
        assertEquals("1/N", JsonParsing.getUpdateApp());
        // A zero last-call time means the failed fetch was not recorded, so the next launch
        // fetches again.
        assertEquals(0, Saveboolean.getLastServerCall(app()));

        AppFlow.serveRemoteConfig(CONFIG);
        AppFlow.launch();
        // The earlier activity is reused; parsing reads whatever is saved now.
        JsonParsing.jsonparser(activity);
        assertEquals("ST", JsonParsing.getFullAddType());
    }

    @Test
    public void remoteConfig_isFetchedAgainOnlyAfterSixHours() {
        AppFlow.serveRemoteConfig(CONFIG);
        LauncherActivity activity = AppFlow.launch();
        // The replaced text occurs only in the first element, so a fresh fetch shows up as XX.
        AppFlow.serveRemoteConfig(CONFIG.replace("\"ST\",\"N\":\"AB\"", "\"XX\",\"N\":\"AB\""));
        long sixHours = 6 * 60 * 60 * 1000;
        // Six hours is 21,600,000 ms; backdating by that less 60,000 ms leaves an age of 5 h 59
        // min, so this launch does not fetch and ST stays.
        Saveboolean.saveLastServerCall(app(), System.currentTimeMillis() - sixHours + 60000);
        AppFlow.launch();
        JsonParsing.jsonparser(activity);
        assertEquals("ST", JsonParsing.getFullAddType());

        // One second past six hours, so this launch fetches and XX appears.
        Saveboolean.saveLastServerCall(app(), System.currentTimeMillis() - sixHours - 1000);
        AppFlow.launch();
        JsonParsing.jsonparser(activity);
        assertEquals("XX", JsonParsing.getFullAddType());
    }
}
