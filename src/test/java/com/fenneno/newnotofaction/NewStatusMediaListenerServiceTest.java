/*
 * Robolectric tests of NewStatusMediaListenerService, the service that watches the two status
 * folders. Starting it must post a foreground notification. A new file in a status folder must
 * then raise notification id 1, whose tap opens MenuScreenActivity with NOTIFACTIONOPEN set, and a
 * destroyed service must raise nothing more. The second test checks that onTaskRemoved and
 * onDestroy ask for the service to start again while the NOTIFACTION flag is on, and not once it
 * is turned off.
 */
package com.fenneno.newnotofaction;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.evderix.status.saver.AppFlow;
import com.fenneno.menuscreen.MenuScreenActivity;
import com.telterio.loginscreen.Saveboolean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import static com.evderix.status.saver.AppFlow.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewStatusMediaListenerServiceTest {

    /**
     * The flag is written false before StartServics is called, so that call sees the feature
     * turned off after every test.
     */
    @After
    public void stopTheListener() {
        Saveboolean.savebooleandata(app(), "NOTIFACTION", false);
        NewStatusMediaListenerService.StartServics(app());
    }

    /** Both status folders, as the app finds them, exist to be watched. */
    static void watchableFolders() {
        AppFlow.launch();
        // mkdirs leaves an existing folder alone, so this helper can run in any test, in any
        // order.
        AppFlow.statusFolder(false).mkdirs();
        AppFlow.statusFolder(true).mkdirs();
    }

    @Test
    public void newStatusNotification_aNewFileInAStatusFolderIsAnnounced_andItsTapOpensTheMenu_untilDestroyed() throws Exception {
        watchableFolders();
        // startCommand(0, 1) passes no flags and start id 1; the foreground notification must
        // exist as soon as the start returns.
        ServiceController<NewStatusMediaListenerService> service =
                Robolectric.buildService(NewStatusMediaListenerService.class).create().startCommand(0, 1);
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());

        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The watch reacts asynchronously, so each round writes a new file (status0.jpg,
        // status1.jpg, and so on) and waits 100 ms. The loop stops as soon as notification 1
        // exists, or after 100 rounds, which is about ten seconds.
        for (int i = 0; i < 100 && shadowOf(manager).getNotification(1) == null; i++) {
            AppFlow.statusFile(AppFlow.statusFolder(true), "status" + i + ".jpg", AppFlow.TIME);
            Thread.sleep(100);
        }
        Notification notification = shadowOf(manager).getNotification(1);
        assertEquals("New Status available", shadowOf(notification).getContentText().toString());
        // The first saved intent is the one wrapped by the notification's PendingIntent.
        Intent open = shadowOf(notification.contentIntent).getSavedIntents()[0];
        assertEquals(MenuScreenActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("NOTIFACTIONOPEN", false));

        // After destroy and cancelAll, one more file and a one-second wait must not bring
        // notification 1 back.
        service.destroy();
        manager.cancelAll();
        AppFlow.statusFile(AppFlow.statusFolder(true), "later.jpg", AppFlow.TIME);
        Thread.sleep(1000);
        assertNull("a destroyed service still watches", shadowOf(manager).getNotification(1));
    }

    @Test
    public void restart_removingTheTaskOrDestroyingTheServiceRestartsItWhileEnabled() {
        watchableFolders();
        ServiceController<NewStatusMediaListenerService> service =
                Robolectric.buildService(NewStatusMediaListenerService.class).create();
        // The service is only created, never started; idle() runs posted work before the next
        // started service is read.
        service.get().onTaskRemoved(new Intent());
        AppFlow.idle();
        assertEquals(NewStatusMediaListenerService.class.getName(),
                shadowOf(app()).getNextStartedService().getComponent().getClassName());
        service.destroy();
        AppFlow.idle();
        assertEquals(NewStatusMediaListenerService.class.getName(),
                shadowOf(app()).getNextStartedService().getComponent().getClassName());

        // Clearing the started list lets the final assertNull see only starts requested after the
        // flag is turned off.
        shadowOf(app()).clearStartedServices();
        Saveboolean.savebooleandata(app(), "NOTIFACTION", false);
        service.get().onTaskRemoved(new Intent());
        service.get().onDestroy();
        AppFlow.idle();
        assertNull(shadowOf(app()).getNextStartedService());
    }
}
