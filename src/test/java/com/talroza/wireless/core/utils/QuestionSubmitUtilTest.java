/*
 * Sends answers through QuestionSubmitUtil.checkExamAnswer to a BackendServer serving canned
 * replies from a resource folder, and records in heard which listener callback fired. The reply is
 * delivered by way of the main looper, so waitForAnswer polls and idles that looper until a
 * callback has written. Real-exam answers that fail are expected to be stored as HttpRequestInfo
 * rows through xUtils' DbUtils, holding the URL and JSON params for a later attempt. This applies
 * both when the server rejects the answer and when it returns an unusable page.
 */
package com.talroza.wireless.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lidroid.xutils.DbUtils;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.application.TKOnlineApplication;
import com.talroza.wireless.beans.HttpRequestInfo;
import com.talroza.wireless.server.BackendServer;
import com.talroza.wireless.utils.QuestionSubmitUtil;

import java.io.File;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuestionSubmitUtilTest {
    private BackendServer server;
    /**
     * Only one callback is expected per test, so the whole text is compared.
     */
    private final StringBuilder heard = new StringBuilder();
    private final QuestionSubmitUtil.HttpRequestListener listener = new QuestionSubmitUtil.HttpRequestListener() {
        public void onQuesSubmitFailure() {
            heard.append("failure");
        }

        public void onQuesSubmitSuccess(String message) {
            heard.append("success");
        }
    };

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(new File("src/test/resources/core/server"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void waitForAnswer() throws InterruptedException {
        // 250 passes of 20 ms give about five seconds; the loop ends as soon as either callback
        // appends.
        for (int i = 0; i < 250 && heard.length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void choiceAnswerIsPostedToTheCommonCheckAndAcceptedAnswerReachesTheListener() throws Exception {
        // For the common exercise type the chosen option ids go as a list, here option 5 for
        // question 12, with the unused arguments left null or -1.
        QuestionSubmitUtil.checkExamAnswer(QuestionSubmitUtil.TYPE_EXERCISE_COMMON, 12, null,
                Arrays.asList(5), -1, null, -1, listener);
        waitForAnswer();

        BackendServer.Request sent = server.last("/exercise/checkAnswer");
        assertEquals("POST", sent.method);
        assertEquals("12", sent.param("id"));
        // The list's single element reaches the server as oid "5".
        assertEquals("5", sent.param("oid"));
        assertEquals("success", heard.toString());
    }

    @Test
    public void rejectedRealExamAnswerIsKeptForLater() throws Exception {
        QuestionSubmitUtil.checkExamAnswer(QuestionSubmitUtil.TYPE_EXERCISE_EXAM, 7, "B", 0, listener);
        waitForAnswer();

        assertEquals("B", server.last("/realexam/check").param("answer"));
        // The core/server replies make /realexam/check reject the answer, so only the failure
        // callback is heard.
        assertEquals("failure", heard.toString());
        HttpRequestInfo kept = DbUtils.create(TKOnlineApplication.context()).findFirst(HttpRequestInfo.class);
        assertNotNull(kept);
        assertEquals(AppConfig.URL_CHECK_REALEXAM, kept.getHttpUrl());
        // The params text is the assertion message, so a mismatch shows what was stored.
        assertTrue(kept.getParams(), kept.getParams().contains("\"answer\":\"B\""));
    }

    @Test
    public void realExamAnswerMetByABusyPageIsKeptForLater() throws Exception {
        // Restarts the backend on the busy folder, whose replies the util cannot accept. One
        // failed submission must leave exactly one stored row.
        server.stop();
        server = BackendServer.start(new File("src/test/resources/core/busy"));
        QuestionSubmitUtil.checkExamAnswer(QuestionSubmitUtil.TYPE_EXERCISE_EXAM, 7, "B", 0, listener);
        waitForAnswer();

        assertEquals("failure", heard.toString());
        assertEquals(1, DbUtils.create(TKOnlineApplication.context()).findAll(HttpRequestInfo.class).size());
    }
}
