package com.talroza.wireless.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.talroza.wireless.activities.HomeActivity;
import com.talroza.wireless.server.BackendServer;
import com.talroza.wireless.utils.UserAccount;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the home tests share: the backend stand-in, a signed-in user and waiting for answers. */
public abstract class HomeScreens {
    protected BackendServer server;

    @Before
    public void serve() throws Exception {
        server = BackendServer.start(new File("src/test/resources/server/home"));
        UserAccount.getInstance().saveUser("{\"id\":7,\"token\":\"t7\",\"alias\":\"Lin\",\"icon\":\"\","
                + "\"currentCategoryId\":9,\"currentCategoryLabel\":\"雅思\"}");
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

    protected HomeActivity openHome(Intent intent) throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        waitFor(() -> server.last("/app/categorys") != null);
        return home;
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
