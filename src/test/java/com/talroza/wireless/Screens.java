package com.talroza.wireless;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.talroza.wireless.server.BackendServer;
import com.talroza.wireless.utils.UserAccount;

import org.junit.After;
import org.junit.Before;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the area screen tests share: the backend stand-in, a fresh UserAccount and waiting for answers. */
public abstract class Screens {
    protected BackendServer server;
    private final String answers;

    /** answers: the folder the stand-in serves to each test. */
    protected Screens(String answers) {
        this.answers = answers;
    }

    @Before
    public void serve() throws Exception {
        // UserAccount keeps the context of the first test's application; each test has its own.
        java.lang.reflect.Field instance = UserAccount.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        server = BackendServer.start(new File(answers));
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Serves another answer folder from now on, e.g. one where the backend refuses. */
    protected void serve(String dir) throws Exception {
        server.stop();
        server = BackendServer.start(new File(dir));
    }

    /** Lets the main looper run until done holds (answers arrive on it), or about 5 s pass. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the stand-in got a request for path. */
    protected void waitForRequest(String path) throws InterruptedException {
        waitFor(() -> server.last(path) != null);
    }

    /** Waits until the stand-in got a request for path and the main looper ran its answer. */
    protected void answered(String path) throws InterruptedException {
        waitForRequest(path);
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The text of the activity's TextView id. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first screen the activity started since the last look (the later ones are dropped), or null. */
    protected static Intent started(Activity activity) {
        Intent first = null;
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            first = next;
        }
        return first;
    }

    /** The screen the activity started last, or null. */
    protected static Intent lastStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
