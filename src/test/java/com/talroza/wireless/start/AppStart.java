/*
 * Starts a BackendServer over stubs/server/data and sets the server system property to its
 * address. It then follows the chain of screens the app opens, starting from the launcher intent.
 * Each screen is built with Robolectric and given about four seconds of main-looper time, and the
 * text it shows is printed. The next screen is taken from the starts the application recorded, so
 * the loop ends when a screen starts nothing. The requests the server received are printed last.
 */
package com.talroza.wireless.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talroza.wireless.server.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

/**
 * The start command (README: {@code mvn -q test -Dtest=AppStart}): runs the app as its host would.
 * The backend stand-in serves stubs/server/data/, Robolectric creates the application the manifest
 * names and this launches the launcher activity, runs the main looper on past the splash, and prints
 * each screen that opened with the text it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /** The stand-in's fixed address: the splash answer in stubs/server/data names its picture by it. */
    static final String BACKEND = "http://127.0.0.1:18923";
    private static BackendServer server;

    @BeforeClass
    public static void serve() throws Exception {
        // Set before the server starts and before any activity is built, so code that reads the
        // property during the test sees this address.
        System.setProperty("talroza.server", BACKEND);
        server = BackendServer.start(new File("stubs/server/data"));
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName() + ", backend: " + server.url());
        // The launcher intent comes from the manifest; when the package declares no launcher
        // activity it is null and no screen is printed.
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (next != null) {
            // The component's class name is loaded and narrowed to Activity so Robolectric can
            // build it with the very intent that started it, extras included.
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, next).setup().get();
            // 40 rounds of 100 ms move the looper clock on 4 s in all. The 20 ms real sleeps (0.8
            // s in all) give work on other threads time to post its results before the next idle.
            for (int i = 0; i < 40; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
            }
            StringBuilder text = new StringBuilder();
            // The decor view is the root of the whole window, so text from every layout the
            // activity set is reached.
            collectText(activity.getWindow().getDecorView(), text);
            System.out.println("screen: " + screen.getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
            System.out.println("  text: " + (text.length() == 0 ? "(none)" : text.toString().trim()));
            // Each pass takes one recorded start in order. If a screen started two activities, the
            // second one is handled on the next pass.
            next = shadowOf(app).getNextStartedActivity();
        }
        for (BackendServer.Request request : server.requests()) {
            System.out.println("request: " + request);
        }
    }

    /**
     * Depth-first walk that appends each non-empty TextView's text (buttons and edit fields
     * included) followed by a separator. A view that is not VISIBLE is skipped together with all
     * its children, so hidden parts of a screen add no text.
     */
    private static void collectText(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
