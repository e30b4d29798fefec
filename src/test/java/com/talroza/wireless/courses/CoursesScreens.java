package com.talroza.wireless.courses;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.talroza.wireless.server.BackendServer;
import com.talroza.wireless.utils.UserAccount;

import org.junit.After;
import org.junit.Before;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the course and payment tests share: the backend stand-in, a signed-in user, waiting for answers. */
public abstract class CoursesScreens {
    protected BackendServer server;

    @Before
    public void serve() throws Exception {
        server = BackendServer.start(new File("src/test/resources/server/courses"));
        UserAccount.getInstance().saveUser("{\"id\":7,\"token\":\"t7\",\"alias\":\"Lin\",\"icon\":\"\",\"mobile\":\"13800000000\",\"kefu\":{\"id\":2,\"alias\":\"Kefu\",\"weixin\":\"kf_ielts\"}}");
    }

    /** Serves another answer set (a directory under src/test/resources/server) from now on. */
    protected void serve(String dir) throws Exception {
        server.stop();
        server = BackendServer.start(new File("src/test/resources/server/" + dir));
    }

    @After
    public void stop() {
        server.stop();
    }

    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the stand-in got a request for path and the main looper ran its answer. */
    protected void answered(String path) throws InterruptedException {
        waitFor(() -> server.last(path) != null);
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The last screen the activity started, or null. */
    protected static Intent started(Activity activity) {
        Intent last = null;
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            last = next;
        }
        return last;
    }
}
