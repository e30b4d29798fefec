/*
 * Checks the start flow that begins at WelcomeActivity. The splash picture is fetched from a
 * BackendServer and cached, and the guide opens on a first start or after a version change. Later
 * starts go to the unlogged screen or home, depending on the saved account. The server serves a
 * temporary folder filled once in serve(). Its splash answer names the picture by the server's own
 * address, so the cache file name is the MD5 of that URL. Each test sets preferences and login
 * first, then builds the activity, and passSplash advances past the fade and returns the screen
 * that was started.
 */
package com.talroza.wireless.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.HomeActivity;
import com.talroza.wireless.activities.InstructionActivity;
import com.talroza.wireless.activities.UnLoginActivity;
import com.talroza.wireless.activities.WelcomeActivity;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.fragments.InstructionFragment;
import com.talroza.wireless.server.BackendServer;
import com.talroza.wireless.utils.TDevice;
import com.talroza.wireless.utils.UserAccount;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    private static BackendServer server;
    /**
     * Full address of the picture on the server. It is known only after the server starts, and the
     * tests derive the cache file name from it.
     */
    private static String splashUrl;

    /** The splash answer names the picture by the stand-in's address, so it is written here. */
    @BeforeClass
    public static void serve() throws Exception {
        // A fresh temporary directory keeps the files written here apart from stubs/server/data.
        File data = Files.createTempDirectory("start").toFile();
        // Every file goes under app/, matching the /app paths the tests fetch and look up with
        // server.last.
        new File(data, "app").mkdirs();
        server = BackendServer.start(data);
        // Built after start because server.url() gives the address the server actually listens on.
        splashUrl = server.url() + "/app/splash.png";
        Files.copy(new File("src/test/resources/start/splash.png").toPath(), new File(data, "app/splash.png").toPath());
        Files.copy(new File("src/test/resources/start/categorys.json").toPath(), new File(data, "app/categorys.json").toPath());
        // The data field carries the picture's full URL, which is what the activity downloads and
        // names the cache file after.
        Files.write(new File(data, "app/splash.json").toPath(),
                ("{\"success\":true,\"data\":\"" + splashUrl + "\",\"messages\":\"\"}").getBytes(StandardCharsets.UTF_8));
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /** The account is a singleton that outlives each test's application. */
    @After
    public void logout() {
        // Logging out after each test keeps one test's account from leaking into the next test's
        // fresh application.
        UserAccount.getInstance().doLogout();
    }

    @Test
    public void firstStartSavesAndDownloadsTheSplashThenTheGuideLeadsOn() throws Exception {
        // Logging out first makes this test take the logged-out path, whatever state the account
        // singleton was in.
        UserAccount.getInstance().doLogout();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The digest is read as an unsigned 128-bit number (signum 1). %032x pads it to 32 hex
        // digits, so a digest whose first byte is zero still gives a 32-character name.
        String name = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("md5").digest(splashUrl.getBytes())));
        File picture = new File(AppConfig.IMAGE_CACHE_DIR + "/" + name);
        // The download finishes on another thread, so this polls. waitFor gives up after 200
        // rounds of 25 ms (5 s) without failing, leaving the assertions below to report a missing
        // picture.
        waitFor(() -> picture.length() > 0);
        assertNotNull(server.last("/app/splash"));
        // The preference stores the cache file name, not the URL.
        assertEquals(name, PreferenceManager.getDefaultSharedPreferences(welcome).getString("splash_url", null));
        assertTrue(picture.length() > 0);

        Intent next = passSplash(welcome);
        assertEquals(InstructionActivity.class.getName(), next.getComponent().getClassName());

        InstructionActivity guide = Robolectric.buildActivity(InstructionActivity.class, next).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        View enter = guide.findViewById(R.id.iv_finish);
        // The enter button must stay hidden until the last guide page is reached.
        assertEquals(View.GONE, enter.getVisibility());
        // Pages are stepped one at a time with no animation, so every page change is delivered.
        // The idle afterwards runs any updates those changes posted.
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, enter.getVisibility());
        // Only the fragment whose position argument is 3 is tapped. Its tap is expected to open
        // UnLoginActivity and finish the guide.
        for (Fragment page : guide.getSupportFragmentManager().getFragments()) {
            if (page instanceof InstructionFragment && page.getArguments().getInt("position") == 3) {
                page.getView().performClick();
            }
        }
        assertEquals(UnLoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterStartLoggedOutShowsTheCachedSplashAndLeadsToUnLogin() throws Exception {
        guideAlreadyShown();
        UserAccount.getInstance().doLogout();
        WelcomeActivity first = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        String name = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("md5").digest(splashUrl.getBytes())));
        // The first start is allowed to finish caching the picture, so that the second start below
        // can show it from the cache.
        waitFor(() -> new File(AppConfig.IMAGE_CACHE_DIR + "/" + name).length() > 0);
        assertEquals(UnLoginActivity.class.getName(), passSplash(first).getComponent().getClassName());

        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // A drawable on the splash image shows the cached picture was loaded without waiting for a
        // new download.
        assertNotNull(((ImageView) again.findViewById(R.id.iv_welcome)).getDrawable());
        assertEquals(UnLoginActivity.class.getName(), passSplash(again).getComponent().getClassName());
    }

    @Test
    public void laterStartLoggedInLeadsHomeCarryingTheUri() {
        guideAlreadyShown();
        // A saved user makes the account count as logged in, so the splash leads to HomeActivity
        // instead of UnLoginActivity.
        UserAccount.getInstance().saveUser("{\"id\":7,\"token\":\"t7\",\"alias\":\"Lin\"}");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class)
                .putExtra("uri", "tkonline://system_msg");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, start).setup().get();
        Intent home = passSplash(welcome);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("tkonline://system_msg", home.getStringExtra("uri"));
    }

    @Test
    public void guideOpensAgainAfterAnUpgrade() {
        // A stored version of 0 is expected to differ from the installed version code. The guide
        // must then open even though guideShowed is true.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("guideShowed", true).putInt("LastLoadVersion", 0).commit();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(InstructionActivity.class.getName(), passSplash(welcome).getComponent().getClassName());
    }

    /**
     * Marks the guide as seen for the current version code, the state in which WelcomeActivity
     * skips the guide.
     */
    private static void guideAlreadyShown() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("guideShowed", true).putInt("LastLoadVersion", TDevice.getVersionCode()).commit();
    }

    /** Runs the main looper past the splash's two-second fade and returns the screen it opened. */
    private static Intent passSplash(WelcomeActivity welcome) {
        // 3 s covers the 2 s fade with margin. The activity must finish itself, and the returned
        // intent is null if it started nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(welcome.isFinishing());
        return shadowOf(welcome).getNextStartedActivity();
    }

    /**
     * Alternates idling the main looper with 25 ms real sleeps, so work posted from other threads
     * is run. It returns as soon as the condition holds, or after 200 rounds.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }
}
