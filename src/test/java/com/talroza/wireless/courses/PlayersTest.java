/*
 * Exercises the players: the full-screen MediaPlayerActivity, CacheVideoActivity with sections
 * saved in cache_video.db, and PDFDisplayActivity. Playback is read through Robolectric's
 * ShadowVideoView, and the info and cache callbacks are called by hand. The tests check several
 * things: a user's pause survives the buffering-end event, a late cache report leaves each
 * section's record its own, and a destroyed screen no longer hears the shared cache. They also
 * check that a document that cannot be fetched is reported.
 */
package com.talroza.wireless.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.ListView;
import android.widget.VideoView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.DbUtils;
import com.talroza.wireless.R;
import com.talroza.wireless.activities.CacheVideoActivity;
import com.talroza.wireless.activities.MediaPlayerActivity;
import com.talroza.wireless.activities.PDFDisplayActivity;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.application.TKOnlineApplication;
import com.talroza.wireless.beans.CourseInfo;
import com.talroza.wireless.beans.SectionInfo;
import com.talroza.wireless.utils.PreferenceUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class PlayersTest extends CoursesScreens {

    @Test
    public void theFullScreenPlayerPlaysTheUrlItIsGivenKeepsAPauseAndClosesWithoutOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaPlayerActivity.class)
                .putExtra("MediaUrl", "http://127.0.0.1:1/m.mp4").putExtra("MediaTitle", "老师介绍");
        MediaPlayerActivity player = Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup().get();
        VideoView video = player.findViewById(R.id.media_video);
        // Only the file name is checked, so the assertion holds whatever address form the player
        // hands to the VideoView.
        assertTrue(shadowOf(video).getVideoPath().endsWith("m.mp4"));
        // a video the user paused stays paused when buffering ends
        video.pause();
        // onInfo is called directly with BUFFERING_END; the assertion shows the player does not
        // resume a video the user paused.
        player.onInfo(null, MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
        assertEquals(ShadowVideoView.PAUSE, shadowOf(video).getCurrentVideoState());

        // An intent with no MediaUrl makes the screen show a toast and finish during setup.
        MediaPlayerActivity none = Robolectric.buildActivity(MediaPlayerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MediaPlayerActivity.class)).setup().get();
        assertEquals("视频地址有误", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
    }

    @Test
    public void cachedSectionsOfACourseAreListedAndPlayed() throws Exception {
        SectionInfo cached = new SectionInfo();
        cached.setId(301);
        cached.setTitle("第一讲 审题");
        cached.setVideo("http://127.0.0.1:1/v301.mp4");
        cached.setCourseId("31");
        // The section is stored in cache_video.db, where the screen reads its list; its course id
        // is the String 31, matching the course passed below.
        DbUtils.create(RuntimeEnvironment.getApplication(), "cache_video.db").saveOrUpdate(cached);
        CourseInfo course = JSON.parseObject("{\"id\":31,\"title\":\"雅思写作强化班\",\"price\":\"199\",\"ibuyed\":true}", CourseInfo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CacheVideoActivity.class).putExtra("KEY_COURSE", course);
        CacheVideoActivity activity = Robolectric.buildActivity(CacheVideoActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.lv_cache_video);
        // Only the one section saved for course 31 is listed.
        assertEquals(1, list.getAdapter().getCount());

        // Tapping the row plays that section's video in the screen's own VideoView.
        list.performItemClick(null, 0, 0);
        assertTrue(shadowOf((VideoView) activity.findViewById(R.id.videoView)).getVideoPath().endsWith("v301.mp4"));
    }

    @Test
    public void aPauseOutlastsBufferingAndADownloadThatEndsLateIsKeptForItsOwnSection() throws Exception {
        DbUtils db = DbUtils.create(RuntimeEnvironment.getApplication(), "cache_video.db");
        // Two sections of the same course are saved, so a cache report can land while the other is
        // chosen.
        for (int id : new int[] {301, 302}) {
            SectionInfo cached = new SectionInfo();
            cached.setId(id);
            cached.setTitle("第" + id + "讲");
            cached.setVideo("http://127.0.0.1:1/v" + id + ".mp4");
            cached.setCourseId("31");
            db.saveOrUpdate(cached);
        }
        CourseInfo course = JSON.parseObject("{\"id\":31,\"title\":\"雅思写作强化班\",\"price\":\"199\",\"ibuyed\":true}", CourseInfo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CacheVideoActivity.class).putExtra("KEY_COURSE", course);
        ActivityController<CacheVideoActivity> controller = Robolectric.buildActivity(CacheVideoActivity.class, intent).setup();
        CacheVideoActivity activity = controller.get();
        ListView list = activity.findViewById(R.id.lv_cache_video);
        VideoView video = activity.findViewById(R.id.videoView);

        // Two taps on the same row leave the video paused, as the next assertion checks.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 0, 0);
        assertEquals(ShadowVideoView.PAUSE, shadowOf(video).getCurrentVideoState());
        // Buffering ending after the pause must not start the video again.
        activity.onInfo(null, MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
        assertEquals(ShadowVideoView.PAUSE, shadowOf(video).getCurrentVideoState());

        // Row 1 is chosen first, then a report that section 301's video is fully cached (100)
        // arrives; it must not be filed under 302, which is now the chosen section.
        list.performItemClick(null, 1, 1);
        activity.onCacheAvailable(null, "http://127.0.0.1:1/v301.mp4", 100);
        // Each record still holds its own URL, so the late report touched neither record's
        // address.
        assertEquals("http://127.0.0.1:1/v301.mp4", db.findById(SectionInfo.class, 301).getVideo());
        assertEquals("http://127.0.0.1:1/v302.mp4", db.findById(SectionInfo.class, 302).getVideo());

        // Closed, the screen hears no more of the shared cache, where another player finds the file.
        controller.pause().stop().destroy();
        // One byte is written to the file named by the application's own generator in the image
        // cache folder, which puts the video in the shared cache before the proxy is asked for it.
        String played = "http://127.0.0.1:1/v302.mp4";
        TKOnlineApplication app = (TKOnlineApplication) RuntimeEnvironment.getApplication();
        File file = new File(AppConfig.IMAGE_CACHE_DIR, new TKOnlineApplication.MyFileNameGenerator(app).generate(played));
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[] {1});
        TKOnlineApplication.getProxy(app).getProxyUrl(played);
        // The flag key is the URL's hashCode as text; it stays false because the destroyed screen
        // no longer listens.
        assertFalse(PreferenceUtils.getPrefBoolean(app, "" + played.hashCode(), false));
    }

    @Test
    public void aDocumentThatCannotBeFetchedIsReported() throws Exception {
        // The address is a path on the server for which the test expects no document.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFDisplayActivity.class)
                .putExtra("URL", server.url() + "/docs/missing.pdf");
        Robolectric.buildActivity(PDFDisplayActivity.class, intent).setup();
        // answered covers the request and its answer; the toast can still come later, so it is
        // awaited on its own.
        answered("/docs/missing.pdf");
        waitFor(() -> "资料下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("资料下载失败", ShadowToast.getTextOfLatestToast());
    }
}
