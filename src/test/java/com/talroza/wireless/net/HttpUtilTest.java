/*
 * Tests HttpUtil.send against a local BackendServer that serves the files under DATA. Heard
 * records the listener calls in order as a string, and await pumps the main looper until onSuccess
 * or onFailure has run, so callbacks posted to the main thread are seen. Each test starts a fresh
 * server and stops it afterwards; two tests stop it early to force failures. The checks cover the
 * query parameters that BkzRequestParams adds, multipart fields, callback order, and the stored
 * copy of a GET answer that a later failed request can receive.
 */
package com.talroza.wireless.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;
import com.lidroid.xutils.http.client.multipart.content.FileBody;
import com.lidroid.xutils.http.client.multipart.content.StringBody;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.server.BackendServer;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.OnHttpLoadListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {
    static final File DATA = new File("src/test/resources/server");

    BackendServer server;

    /** what a listener heard, in order */
    static class Heard extends OnHttpLoadListener {
        /**
         * start and finished are appended with a trailing space and the final call without one, so
         * a full sequence reads "start finished success".
         */
        final StringBuilder calls = new StringBuilder();
        String result;
        /**
         * Set only by the two final callbacks; await stops on it.
         */
        boolean done;

        @Override public void onStart() { calls.append("start "); }
        @Override public void onFinished() { calls.append("finished "); }
        @Override public void onSuccess(String r) { calls.append("success"); result = r; done = true; }
        @Override public void onFailure(String r) { calls.append("failure"); result = r; done = true; }
    }

    static void await(Heard heard) throws InterruptedException {
        // Up to 500 rounds of 10 ms; the assertion afterwards turns a silent timeout into a
        // failure with a message.
        for (int i = 0; i < 500 && !heard.done; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer reached the listener", heard.done);
    }

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(DATA);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void getReachesServerWithItsParametersAndItsAnswerReachesOnSuccess() throws Exception {
        BkzRequestParams params = new BkzRequestParams();
        params.addQueryStringParameter("page", "2");
        Heard heard = new Heard();
        new HttpUtil().send(HttpMethod.GET, AppConfig.URL_FAV_LIST, params, heard);
        await(heard);

        BackendServer.Request r = server.last("/fav/list");
        assertEquals("GET", r.method);
        assertEquals("2", r.query.get("page"));
        // The test never added product or platform, so they are added to every request by
        // BkzRequestParams or HttpUtil.
        assertEquals("ielts", r.query.get("product"));
        assertEquals("android", r.query.get("platform"));
        assertEquals("start finished success", heard.calls.toString());
        // The listener must receive exactly the UTF-8 text of the served file.
        assertEquals(new String(Files.readAllBytes(new File(DATA, "fav/list.json").toPath()), "UTF-8"), heard.result);
    }

    @Test
    public void multipartPostReachesServerWithItsFields() throws Exception {
        // A three-byte temporary file is enough to check that the file part arrives under its
        // field name with the file's own name.
        File pic = File.createTempFile("note", ".jpg");
        FileOutputStream out = new FileOutputStream(pic);
        out.write(new byte[] { 1, 2, 3 });
        out.close();
        MultipartEntity entity = new MultipartEntity();
        entity.addPart("cid", new StringBody("42"));
        entity.addPart("desc", new StringBody("雅思笔记"));
        entity.addPart("pic", new FileBody(pic));
        BkzRequestParams params = new BkzRequestParams();
        params.setBodyEntity(entity);
        Heard heard = new Heard();
        new HttpUtil().send(HttpMethod.POST, AppConfig.URL_UPLOAD_CLASS_NOTE, params, heard);
        await(heard);

        BackendServer.Request r = server.last("/course/uploadNote");
        assertEquals("POST", r.method);
        assertEquals("42", r.form.get("cid"));
        // The non-ASCII description must arrive equal to what was sent.
        assertEquals("雅思笔记", r.form.get("desc"));
        assertEquals(pic.getName(), r.files.get("pic"));
        assertEquals("start finished success", heard.calls.toString());
    }

    @Test
    public void missingAnswerReachesOnFailure() throws Exception {
        Heard heard = new Heard();
        // Uses the overload without params. The server has no answer at this path, and onFailure
        // receives null.
        new HttpUtil().send(HttpMethod.GET, AppConfig.URL_BASE + "no/such/answer", heard);
        await(heard);
        assertEquals("start finished failure", heard.calls.toString());
        assertNull(heard.result);
    }

    @Test
    public void refusedConnectionReachesOnFailure() throws Exception {
        // Stopping the server first makes the connection fail, and the sequence must still be
        // start, finished, failure.
        server.stop();
        Heard heard = new Heard();
        new HttpUtil().send(HttpMethod.GET, AppConfig.URL_REPORT_WRONG, heard);
        await(heard);
        assertEquals("start finished failure", heard.calls.toString());
    }

    @Test
    public void aFailedRequestGetsTheCopyStoredForItsAddressQueryIncluded() throws Exception {
        Heard first = new Heard();
        new HttpUtil().send(HttpMethod.GET, AppConfig.URL_FAV_LIST, new BkzRequestParams(), first);
        await(first);
        // The first GET succeeds and leaves a stored copy; stopping the server then forces the
        // next call to fail.
        server.stop();

        // readCache looks under the bare address; the copy is under the address as sent, so it asks
        Heard again = new Heard();
        // Passing true makes the failure carry the same body the first call received, even though
        // it still ends in onFailure.
        new HttpUtil().send(HttpMethod.GET, AppConfig.URL_FAV_LIST, new BkzRequestParams(), true, again);
        await(again);
        assertEquals("start finished failure", again.calls.toString());
        assertNotNull(again.result);
        assertEquals(first.result, again.result);

        // This call uses a different query, pageid 2, and no cache flag, and its failure carries
        // null even though the address is the same.
        BkzRequestParams page2 = new BkzRequestParams();
        page2.addQueryStringParameter("pageid", "2");
        Heard other = new Heard();
        new HttpUtil().send(HttpMethod.GET, AppConfig.URL_FAV_LIST, page2, other);
        await(other);
        assertNull(other.result);
    }
}
