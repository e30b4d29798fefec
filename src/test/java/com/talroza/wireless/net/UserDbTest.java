/*
 * Checks that GetUserInfo.huanxinId fetches a user by chat id from the local server, saves it in
 * the UserInfo.db database, and answers a second call from that saved row without asking the
 * server again. stored reads the row back by huanxinId, and asked counts requests to the lookup
 * path.
 */
package com.talroza.wireless.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.talroza.wireless.beans.User;
import com.talroza.wireless.server.BackendServer;
import com.talroza.wireless.utils.GetUserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UserDbTest {
    BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(new File("src/test/resources/server"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    User stored(Context context) throws Exception {
        // Opens the same database file name the code under test writes to, so the row it saved is
        // visible here.
        return DbUtils.create(context, "UserInfo.db")
                .findFirst(Selector.from(User.class).where("huanxinId", "=", "hx7"));
    }

    int asked() {
        int n = 0;
        for (BackendServer.Request r : server.requests()) if (r.path.equals("/user/huanxin")) n++;
        return n;
    }

    @Test
    public void userFetchedByChatIdIsStoredAndFoundLocallyAfterwards() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        GetUserInfo.huanxinId(context, "hx7");
        User user = null;
        // Polls the database for up to about five seconds and pumps the main looper each round,
        // until the saved row appears.
        for (int i = 0; i < 500 && user == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            user = stored(context);
        }
        assertNotNull(user);
        assertEquals(7, user.getId());
        assertEquals("Lin", user.getName());
        // A positive save time is what the seven-day reuse check in the second call depends on.
        assertTrue(user.getLastSaveTime() > 0);
        assertEquals("hx7", server.last("/user/huanxin").query.get("uuid"));

        // saved within 7 days: found locally, not asked again
        GetUserInfo.huanxinId(context, "hx7");
        // The 200 ms pause leaves time for a second request to be logged if one were sent; the
        // count must still be one.
        Thread.sleep(200);
        assertEquals(1, asked());
    }
}
