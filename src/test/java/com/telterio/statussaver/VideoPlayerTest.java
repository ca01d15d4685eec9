package com.telterio.statussaver;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.widget.MediaController;
import android.widget.VideoView;

import com.evderix.status.saver.AppFlow;
import com.evderix.status.saver.R;
import com.lanvedor.utility.ArrayListUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    @Test
    public void videoPlayer_playsTheChosenVideo_nextAndPreviousStep_theArcMenuSavesAndShares_rotationKeepsThePlace() {
        for (int i = 0; i < 3; i++) {
            AppFlow.statusFile(AppFlow.statusFolder(false), "v" + i + ".mp4", AppFlow.TIME + i);
        }
        StatusSaverMainActivity screen = StatusSaverMainActivityTest.open(R.id.statusonpic);
        // Cell 1 of the newest-first video list is v1.
        AppFlow.cell(AppFlow.grid(screen, 1), 1).performClick();
        VideoPlayer player = AppFlow.next(screen, VideoPlayer.class);
        VideoView video = player.findViewById(R.id.videoView);
        assertEquals(ArrayListUtility.statusvideopath.get(1)[0], shadowOf(video).getVideoPath());

        // The private controller field is read by reflection. setAnchorView builds the
        // controller's view, which holds the next and prev buttons.
        MediaController controller = ReflectionHelpers.getField(player, "mediaController");
        controller.setAnchorView(video);
        Resources system = Resources.getSystem();
        // next and prev are platform ids, so they are looked up in the system resources.
        controller.findViewById(system.getIdentifier("next", "id", "android")).performClick();
        // From v1, next moves toward the older end, to v0. A second next has nothing after it and
        // only toasts, and two prevs then reach v2.
        assertTrue(shadowOf(video).getVideoPath().endsWith("v0.mp4"));
        controller.findViewById(system.getIdentifier("next", "id", "android")).performClick();
        assertEquals("Last video", ShadowToast.getTextOfLatestToast());
        controller.findViewById(system.getIdentifier("prev", "id", "android")).performClick();
        controller.findViewById(system.getIdentifier("prev", "id", "android")).performClick();
        assertTrue(shadowOf(video).getVideoPath().endsWith("v2.mp4"));

        AppFlow.click(player, R.id.f1);
        File[] saved = AppFlow.savedFolder().listFiles();
        assertEquals(1, saved.length);
        // Index 0 is v2, the clip now playing, so equal lengths show that the copy is of that
        // file.
        assertEquals(new File(ArrayListUtility.statusvideopath.get(0)[0]).length(), saved[0].length());
        assertTrue(saved[0].getName().endsWith(".mp4"));
        assertEquals("Save in gallery", ShadowToast.getTextOfLatestToast());

        AppFlow.click(player, R.id.f2);
        Intent share = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", share.getType());
        List<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertTrue(uris.get(0).getPath().endsWith("v2.mp4"));

        AppFlow.click(player, R.id.f3);
        Intent whatsapp = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals(uris.get(0), whatsapp.getParcelableExtra(Intent.EXTRA_STREAM));

        // A new player from the same intent starts on v1 again, so one prev reaches v2.
        ActivityController<VideoPlayer> rotated = Robolectric.buildActivity(VideoPlayer.class, player.getIntent()).setup();
        video = rotated.get().findViewById(R.id.videoView);
        controller = ReflectionHelpers.getField(rotated.get(), "mediaController");
        controller.setAnchorView(video);
        controller.findViewById(system.getIdentifier("prev", "id", "android")).performClick();
        video.seekTo(4000);
        // recreate() rebuilds the activity; the clip v2 and the 4000 ms position must carry over.
        video = rotated.recreate().get().findViewById(R.id.videoView);
        assertTrue(shadowOf(video).getVideoPath().endsWith("v2.mp4"));
        assertEquals(4000, video.getCurrentPosition());
    }
}
