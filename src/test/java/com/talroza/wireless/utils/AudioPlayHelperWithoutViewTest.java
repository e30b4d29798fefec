/*
 * Robolectric test for the single shared audio helper, which plays a clip with a progress bar and
 * a button for feedback. It writes a clip into the audio cache under the helper's generated name.
 * It registers that file with the media player shadow, then toggles playback by calling play
 * repeatedly on the same address. It checks that a preload of another clip leaves the paused state
 * alone. A clip the stub server cannot supply shows the progress bar during the download, hides it
 * on failure and stops.
 */
package com.talroza.wireless.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.talroza.wireless.Screens;
import com.talroza.wireless.application.AppConfig;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayHelperWithoutViewTest extends Screens {

    public AudioPlayHelperWithoutViewTest() {
        // The stub server serves files from this practice resource folder.
        super("src/test/resources/server/practice");
    }

    @Test
    public void aPausedClipStaysPausedThroughAPreloadAndAFailedDownloadEnds() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProgressBar progress = new ProgressBar(activity);
        ImageView button = new ImageView(activity);
        AudioPlayHelperWithoutView helper = AudioPlayHelperWithoutView.getInstence();
        String clip = server.url() + "/audio/clip.mp3";
        // Named exactly as the helper names cached clips, so playing this address can use the file
        // without a download.
        File cached = new File(AppConfig.AUDIO_CACHE_DIR, helper.generateName(clip));
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[] {1, 2, 3});
        // Robolectric's media player fails on a source it has no info for; this gives the file a
        // 60000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cached.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));

        helper.play(clip, progress, button);
        // A second play of the same clip pauses it, as the next assertion requires.
        helper.play(clip, progress, button);
        assertEquals(AudioPlayHelperWithoutView.STATE_PAUSE, helper.getState());
        // the next question's audio is fetched meanwhile
        helper.preDownAudio(server.url() + "/audio/next.mp3");
        // Blocks until the stub server has answered the preload request.
        answered("/audio/next.mp3");
        assertEquals(AudioPlayHelperWithoutView.STATE_PAUSE, helper.getState());
        // A third play of the same clip resumes it.
        helper.play(clip, progress, button);
        assertTrue(helper.isPlaying());

        String missing = server.url() + "/audio/missing.mp3";
        // This clip is not cached, so playing it starts a download and shows the progress bar.
        helper.play(missing, progress, button);
        assertEquals(View.VISIBLE, progress.getVisibility());
        answered("/audio/missing.mp3");
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(AudioPlayHelperWithoutView.STATE_STOP, helper.getState());
    }
}
