package com.talroza.wireless.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.talroza.wireless.server.BackendServer;
import com.talroza.wireless.utils.UserAccount;

import org.junit.After;
import org.junit.Before;

import java.io.File;
import java.util.function.BooleanSupplier;

/** What the account screen tests share: the backend stand-in and waiting for its answers. */
public abstract class AccountScreens {
    protected BackendServer server;

    @Before
    public void serve() throws Exception {
        // UserAccount keeps the context of the first test's application; each test has its own.
        java.lang.reflect.Field instance = UserAccount.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        server = BackendServer.start(new File("src/test/resources/server"));
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Serves another answer folder, e.g. one where the backend refuses. */
    protected void serve(String dir) throws Exception {
        server.stop();
        server = BackendServer.start(new File(dir));
    }

    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void loggedIn() {
        UserAccount.getInstance().saveUser("{\"id\":7,\"token\":\"t7\",\"alias\":\"Lin\",\"gender\":\"m\","
                + "\"mobile\":\"13800000000\",\"currentCategoryId\":1}");
    }

    /** The class of the screen the activity started last. */
    protected static String started(Activity activity) {
        Intent last = shadowOf(activity).getNextStartedActivity();
        return last == null ? null : last.getComponent().getClassName();
    }
}
