package com.talroza.wireless.community;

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

/** What the community tests share: the backend stand-in, a signed-in user and waiting for answers. */
public abstract class CommunityScreens {
    protected BackendServer server;

    @Before
    public void serve() throws Exception {
        server = BackendServer.start(new File("src/test/resources/server/community"));
        UserAccount.getInstance().saveUser("{\"id\":7,\"token\":\"t7\",\"alias\":\"Lin\",\"icon\":\"\","
                + "\"huanxinId\":\"lin\",\"kefu\":{\"id\":2,\"alias\":\"Helper\",\"huanxinId\":\"kefu\"}}");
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
