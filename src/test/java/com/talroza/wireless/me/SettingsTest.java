/*
 * Robolectric tests for the Settings screen. Each test builds the activity fresh, drives it
 * through clicks or its public handlers, then checks what the shared test server received, the
 * toasts, dialogs, files on disk and stored values. The server, waitFor and the other helpers are
 * inherited from MeScreens. The network helper has to run before the download is triggered,
 * because it replaces the active network the screen reads.
 */
package com.talroza.wireless.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.Settings;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.PersistentUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends MeScreens {

    /**
     * Replaces the active network of the shadowed ConnectivityManager with one of the given type.
     * The connected flag picks both the detailed state and the state together, so a caller can
     * never produce a mixed CONNECTED/DISCONNECTED pair. Subtype is 0 and isAvailable is true in
     * both cases.
     */
    private static void network(int type, boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    @Test
    public void realExamsAreDownloadedOneByOneOnWifi() throws Exception {
        network(ConnectivityManager.TYPE_WIFI, true);
        Settings screen = Robolectric.buildActivity(Settings.class).setup().get();
        screen.findViewById(R.id.ll_down_realexam).performClick();
        TextView status = (TextView) screen.findViewById(R.id.tv_progress);
        // The download runs asynchronously, so the status text is polled; the test goes on only
        // once that text starts with the completion prefix.
        waitFor(() -> status.getText().toString().startsWith("下载完成"));

        // The list request asked for id 4, and exactly two detail requests followed, the last one
        // for id 11, so the exams were fetched one request at a time. The zhenti_4 flag records
        // that this set was downloaded.
        assertEquals("4", server.last("/realexam/list").param("id"));
        assertEquals(2, server.requests().stream().filter(r -> r.path.equals("/realexam/detail")).count());
        assertEquals("11", server.last("/realexam/detail").param("id"));
        assertTrue(PersistentUtil.getGlobalValue("zhenti_4", false));
    }

    @Test
    public void noDownloadWithoutNetwork() {
        // The network is Wi-Fi but disconnected, so the click must end with the toast and never
        // reach the list endpoint.
        network(ConnectivityManager.TYPE_WIFI, false);
        Settings screen = Robolectric.buildActivity(Settings.class).setup().get();
        screen.findViewById(R.id.ll_down_realexam).performClick();

        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("/realexam/list"));
    }

    @Test
    public void clearingTheCacheDeletesCachedAudio() throws Exception {
        // The cached file is created before the screen starts; mkdirs covers a fresh sandbox where
        // the cache directory does not exist yet.
        File audio = new File(AppConfig.AUDIO_CACHE_DIR, "a.mp3");
        audio.getParentFile().mkdirs();
        audio.createNewFile();
        Settings screen = Robolectric.buildActivity(Settings.class).setup().get();
        // Called directly with null as its view argument. It only opens a confirmation dialog, and
        // the deletion starts only when the positive button is clicked.
        screen.clean_cache(null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Deletion finishes asynchronously, so the completion toast is awaited before the file is
        // checked.
        waitFor(() -> "减压完成".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("减压完成", ShadowToast.getTextOfLatestToast());
        assertFalse(audio.exists());
    }

    @Test
    public void newVersionIsOfferedDownloadedAndInstalled() throws Exception {
        // Seeds the stored apkVersion JSON that check_update reads. Its apkUrl points at a file
        // the test server already serves, so the download can succeed without a real package.
        PersistentUtil.setGlobalValue("apkVersion", "{\"versionNo\":999,\"version\":\"9.9\",\"versionSize\":\"5M\","
                + "\"descriptions\":[\"Faster\"],\"apkUrl\":\"" + server.url() + "/pics/a.jpg\"}");
        Settings screen = Robolectric.buildActivity(Settings.class).setup().get();
        screen.check_update(null);
        Dialog update = ShadowDialog.getLatestDialog();
        // The dialog puts a prefix before the version name and numbers each description line,
        // starting at 1.
        assertEquals("最新版本：9.9", ((TextView) update.findViewById(R.id.tv_new_version_name)).getText().toString());
        assertEquals("1. Faster", ((TextView) update.findViewById(R.id.tv_new_version_content)).getText().toString());

        update.findViewById(R.id.btn_update).performClick();
        // peek waits for the install intent without consuming it, which leaves it for
        // getNextStartedActivity.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent install = shadowOf(screen).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package-archive MIME type together with a data path equal to PATH_TEMP_APK shows
        // that the downloaded file goes to the installer from that temporary location.
        assertEquals(AppConfig.PATH_TEMP_APK, install.getData().getPath());
    }

    @Test
    public void nightThemeSwitchesTheTheme() {
        Settings screen = Robolectric.buildActivity(Settings.class).setup().get();
        // The theme starts as day, so a single click on the skin toggle must switch the
        // ThemeManager singleton to night.
        assertFalse(ThemeManager.getInstance().isNightTheme());
        screen.findViewById(R.id.tb_change_skin).performClick();
        assertTrue(ThemeManager.getInstance().isNightTheme());
    }
}
