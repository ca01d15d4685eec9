package com.evderix.status.saver;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenneno.menuscreen.MenuScreenActivity;
import com.google.firebase.database.FirebaseDatabase;
import com.telterio.loginscreen.LauncherActivity;
import com.telterio.statussaver.WhatsFileUtility;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Walks the app the way a user does: through its own screens and the intents they send. */
public final class AppFlow {

    public static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** A time in the past for status files; later files are newer. */
    public static final long TIME = 1_700_000_000_000L;

    private AppFlow() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Launches the app. The status folders and the FileProvider's roots are looked up again, as a
     * new process of the app would find them under this test's external storage.
     */
    public static LauncherActivity launch() {
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        WhatsFileUtility.statusfile_whatsapp = statusFolder(false);
        WhatsFileUtility.statusfile_GBwhatsapp = statusFolder(true);
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        idle();
        return activity;
    }

    /** The next activity that {@code from} started, checked and brought up with its own intent. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Accepts the terms, grants storage access at the system's prompt and lands on the menu. */
    public static MenuScreenActivity openMenu() {
        LauncherActivity terms = launch();
        terms.findViewById(R.id.eccessbutton).performClick();
        LauncherActivity gate = next(terms, LauncherActivity.class);
        gate.findViewById(R.id.eccessbutton).performClick();
        shadowOf(app()).grantPermissions(STORAGE);
        gate.onRequestPermissionsResult(123, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        MenuScreenActivity menu = next(gate, MenuScreenActivity.class);
        shadowOf(app()).clearNextStartedActivities();
        return menu;
    }

    /** Serves the remote database, as the Firebase stand-in reads it, from this JSON text. */
    public static void serveRemoteConfig(String json) {
        try {
            File file = File.createTempFile("database", ".json");
            file.deleteOnExit();
            Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
            System.setProperty(FirebaseDatabase.FILE_PROPERTY, file.getPath());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    public static void stopServingRemoteConfig() {
        System.clearProperty(FirebaseDatabase.FILE_PROPERTY);
    }

    /** A status file in the given folder, last changed at the given time. */
    public static File statusFile(File folder, String name, long modified) {
        folder.mkdirs();
        File file = new File(folder, name);
        try {
            Files.write(file.toPath(), name.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        file.setLastModified(modified);
        return file;
    }

    public static File statusFolder(boolean business) {
        return new File(Environment.getExternalStorageDirectory(),
                business ? "WhatsApp Business/Media/.Statuses" : "WhatsApp/Media/.Statuses");
    }

    public static File savedFolder() {
        return new File(Environment.getExternalStorageDirectory(), "Apps FunTime Status Saver/Status");
    }

    /** The grid of one tab of a status screen. */
    public static RecyclerView grid(FragmentActivity screen, int tab) {
        return screen.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.statusrecyleview);
    }

    public static View cell(RecyclerView grid, int position) {
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Answers Yes to the confirmation dialog on screen. */
    public static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The newest dialog on screen that shows the given text, or null. */
    public static Dialog shownDialogWith(String text) {
        List<Dialog> dialogs = shownDialogsWith(text);
        return dialogs.isEmpty() ? null : dialogs.get(dialogs.size() - 1);
    }

    public static List<Dialog> shownDialogsWith(String text) {
        List<Dialog> dialogs = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && hasText(dialog.getWindow().getDecorView(), text)) {
                dialogs.add(dialog);
            }
        }
        return dialogs;
    }

    public static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
