/*
 * Base class for the course and payment tests. It serves the courses resource folder and saves a
 * signed-in user before each test. answered waits until a request has been received and its
 * response handled on the main thread, so subclasses can assert on views right after calling it.
 */
package com.talroza.wireless.courses;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talroza.wireless.Screens;
import com.talroza.wireless.utils.UserAccount;

import org.junit.Before;

/** What the course and payment tests share: the backend stand-in, a signed-in user, waiting for answers. */
public abstract class CoursesScreens extends Screens {
    protected CoursesScreens() {
        super("src/test/resources/server/courses");
    }

    @Before
    public void signIn() {
        // Every test runs as this user (id 7, token t7). Screens that read the account's mobile or
        // service contact find these values.
        UserAccount.getInstance().saveUser("{\"id\":7,\"token\":\"t7\",\"alias\":\"Lin\",\"icon\":\"\",\"mobile\":\"13800000000\",\"kefu\":{\"id\":2,\"alias\":\"Kefu\",\"weixin\":\"kf_ielts\"}}");
    }

    /** Waits until the stand-in got a request for path and the main looper ran its answer. */
    protected void answered(String path) throws InterruptedException {
        waitForRequest(path);
        // Ten rounds of a 20 ms sleep plus a looper idle, about 200 ms in total, give the response
        // time to be posted and run. A slower answer needs a further waitFor.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
