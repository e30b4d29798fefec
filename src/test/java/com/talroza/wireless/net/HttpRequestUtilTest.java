/*
 * Tests the replay of stored requests. keep writes an HttpRequestInfo row into the xUtils
 * database, sendCacheHttpRequest resends stored rows to the local BackendServer, and awaitAnswer
 * pumps the main looper until the server has seen the path and the table matches the expected kept
 * state. setUp empties the table so each test sees only the row it keeps, and tearDown stops the
 * server.
 */
package com.talroza.wireless.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lidroid.xutils.DbUtils;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.application.TKOnlineApplication;
import com.talroza.wireless.beans.HttpRequestInfo;
import com.talroza.wireless.server.BackendServer;
import com.talroza.wireless.utils.HttpRequestUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestUtilTest {
    BackendServer server;
    DbUtils db;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(new File("src/test/resources/server"));
        db = DbUtils.create(TKOnlineApplication.context());
        // Every findFirst check assumes that the row kept by the current test is the only one, so
        // earlier rows are removed here.
        db.deleteAll(HttpRequestInfo.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** keeps an answer as QuestionSubmitUtil.saveHttpRequest does when a submit fails */
    HttpRequestInfo keep(String url) throws Exception {
        HttpRequestInfo info = new HttpRequestInfo();
        // The id is the current time in milliseconds; the second test compares ids to be sure it
        // is the same row that survived.
        info.setId(System.currentTimeMillis());
        info.setHttpUrl(url);
        // The params are stored as a JSON object string, and the first test expects each key to
        // arrive as a POST form field.
        info.setParams("{\"hwid\":\"5\",\"id\":\"31\",\"answer\":\"B\",\"audio_duration\":\"-1\"}");
        db.createTableIfNotExist(HttpRequestInfo.class);
        db.saveOrUpdate(info);
        return info;
    }

    /** lets the request go and its answer come back to the main thread */
    void awaitAnswer(String path, boolean kept) throws Exception {
        // Up to 500 rounds of 10 ms each, running queued main-looper work every round. It returns
        // only once the path was logged, the table state equals kept, and more than 20 rounds have
        // passed, which gives a removal time to happen after the request is logged. On timeout it
        // returns silently and the assertions report the failure.
        for (int i = 0; i < 500; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            if (server.last(path) != null && (db.findFirst(HttpRequestInfo.class) != null) == kept && i > 20) return;
        }
    }

    @Test
    public void keptRequestIsResentAndRemovedOnceAccepted() throws Exception {
        keep(AppConfig.URL_CHECK_COURSE_PRACTICE);
        HttpRequestUtil.sendCacheHttpRequest();
        awaitAnswer("/course/checkPractice", false);

        BackendServer.Request r = server.last("/course/checkPractice");
        assertEquals("POST", r.method);
        assertEquals("5", r.form.get("hwid"));
        assertEquals("31", r.form.get("id"));
        assertEquals("B", r.form.get("answer"));
        // The server accepted the resent answer, so the stored row must be gone.
        assertNull(db.findFirst(HttpRequestInfo.class));
    }

    @Test
    public void keptRequestStaysWhenTheServerDoesNotAccept() throws Exception {
        // The server has no answer at this address, so the row must stay in the table with its
        // original id.
        HttpRequestInfo info = keep(AppConfig.URL_BASE + "no/such/answer");
        HttpRequestUtil.sendCacheHttpRequest();
        awaitAnswer("/no/such/answer", true);

        assertNotNull(server.last("/no/such/answer"));
        HttpRequestInfo still = db.findFirst(HttpRequestInfo.class);
        assertNotNull(still);
        assertEquals(info.getId(), still.getId());
    }
}
