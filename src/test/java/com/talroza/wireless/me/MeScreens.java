package com.talroza.wireless.me;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.talroza.wireless.application.TKOnlineApplication;
import com.talroza.wireless.server.BackendServer;
import com.talroza.wireless.utils.UserAccount;

import org.junit.After;
import org.junit.Before;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the "me" screen tests share: the backend stand-in, a signed-in user and waiting for answers. */
@Config(application = TKOnlineApplication.class)
public abstract class MeScreens {
    protected BackendServer server;

    @Before
    public void serve() throws Exception {
        // UserAccount keeps the context of the first test's application; each test has its own.
        java.lang.reflect.Field instance = UserAccount.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        server = BackendServer.start(new File("src/test/resources/server/me"));
        UserAccount.getInstance().saveUser("{\"id\":7,\"token\":\"t7\",\"alias\":\"Lin\",\"gender\":\"m\",\"icon\":\"\","
                + "\"currentCategoryId\":4,\"currentCategoryLabel\":\"雅思\"}");
    }

    @After
    public void stop() {
        server.stop();
    }

    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        }
        shadowOf(Looper.getMainLooper()).idle();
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
