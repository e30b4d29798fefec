/*
 * Checks the JavaScript bridge: a page prompt whose default value is wv_hybrid: is handed by
 * MyWebChromeClient to NativeHandler. NativeHandler answers with a broadcast, a started activity,
 * a toast or a javascript: URL loaded into the MyWebview. Setup starts a BackendServer on the
 * server folder and builds a fresh MyWebview on a plain Activity. Results are read back through
 * Robolectric's shadows of the application and the web view, and toasts through ShadowToast.
 */
package com.talroza.wireless.core.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.JsPromptResult;

import com.talroza.wireless.hybrid.MyWebChromeClient;
import com.talroza.wireless.hybrid.MyWebview;
import com.talroza.wireless.hybrid.NativeHandler;
import com.talroza.wireless.server.BackendServer;
import com.talroza.wireless.utils.UserAccount;

import java.io.File;
import java.net.URLEncoder;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HybridBridgeTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;
    private MyWebview webview;
    private MyWebChromeClient client;

    @Before
    public void openPage() throws Exception {
        // refreshUserInfo fetches /user/refresh from this server.
        server = BackendServer.start(new File("src/test/resources/server"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        webview = new MyWebview(activity);
        client = new MyWebChromeClient(webview);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** What a page's prompt(message, "wv_hybrid:") reaches. */
    private boolean call(String message) {
        return client.onJsPrompt(webview, "http://127.0.0.1/h5/grow.html", message, "wv_hybrid:", new JsPromptResult(r -> { }));
    }

    private Intent lastBroadcast() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Only the latest broadcast is returned, or null when none was sent.
        return sent.isEmpty() ? null : sent.get(sent.size() - 1);
    }

    private String answered() {
        // The handler answers the page by loading a javascript: URL, so the last loaded URL is the
        // latest answer, or null if there was none.
        return shadowOf(webview).getLastLoadedUrl();
    }

    @Test
    public void pageCallsReachNativeHandler() throws Exception {
        // The share JSON still holds %20 inside it, and the assertion below shows it reaches the
        // broadcast's param extra unchanged.
        String share = "{\"url\":\"http://127.0.0.1/h5/grow.html\",\"shareWords\":\"I%20did%20it\",\"shareImage\":\"http://127.0.0.1/i.png\"}";
        assertTrue(call("hybrid://NativeHandler:t1/share?" + share));
        assertEquals("com.talroza.ielts.AbilityToGrow.share", lastBroadcast().getAction());
        assertEquals(share, lastBroadcast().getStringExtra("param"));

        assertTrue(call("hybrid://NativeHandler:t2/coursePay?{\"id\":\"31\",\"pay\":\"wxpay\"}"));
        assertEquals("com.talroza.ielts.h5_pay", lastBroadcast().getAction());
        assertEquals("{\"id\":\"31\",\"pay\":\"wxpay\"}", lastBroadcast().getStringExtra("param"));

        // Here the whole JSON is URL-encoded, yet the WebViewActivity gets the plain address, so
        // the handler decodes it before reading url.
        String open = URLEncoder.encode("{\"url\":\"http://127.0.0.1/h5/plan.html\"}", "UTF-8");
        assertTrue(call("hybrid://NativeHandler:t3/open?" + open));
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals("com.talroza.wireless.activities.WebViewActivity", page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/h5/plan.html", page.getStringExtra("URL"));
        // The callback carries the call id t3, taken from after the handler name, with an empty
        // result.
        assertEquals("javascript:window.WindVane.onSuccess(\"t3\",\"\")", answered());

        // goodAppraise takes no query part; only the toast it shows is checked.
        assertTrue(call("hybrid://NativeHandler:t4/goodAppraise"));
        assertEquals("对不起，您还未安装任何应用市场呢", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refreshUserInfoKeepsTheServersUser() throws Exception {
        // The saved alias is Lin; the served /user/refresh answer carries Lin Refreshed, which
        // must replace it.
        UserAccount.getInstance().saveUser("{\"id\":7,\"token\":\"t7\",\"alias\":\"Lin\"}");
        assertTrue(call("hybrid://NativeHandler:t5/refreshUserInfo"));
        // The page is answered at once, before the refresh has finished.
        assertEquals("javascript:window.WindVane.onSuccess(\"t5\",\"\")", answered());
        // The refreshed user is saved only once the HTTP answer reaches the main looper, so this
        // loop sleeps and idles up to 250 times, about 5 s, until the stored JSON contains
        // Refreshed.
        for (int i = 0; i < 250 && !app.getSharedPreferences(NativeHandler.USER_ACCOUNT_PREF, 0)
                .getString(NativeHandler.KEY_USER, "").contains("Refreshed"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("GET", server.last("/user/refresh").method);
        assertTrue(app.getSharedPreferences(NativeHandler.USER_ACCOUNT_PREF, 0)
                .getString(NativeHandler.KEY_USER, "").contains("\"alias\":\"Lin Refreshed\""));
    }

    @Test
    public void onlyBridgePromptsFromTheAppsServerAreTaken() {
        // An ordinary prompt is left to the page, and an address of another form calls nothing.
        assertFalse(client.onJsPrompt(webview, "http://127.0.0.1/", "hybrid://NativeHandler:t6/coursePay?{}", "", new JsPromptResult(r -> { })));
        // A message of another form still returns true, so the prompt is consumed, yet it reaches
        // no handler.
        assertTrue(call("app://NativeHandler/coursePay?{}"));
        // An unknown handler name is consumed the same way and calls nothing.
        assertTrue(call("hybrid://NoSuchHandler:t7/share?{}"));
        // A page from another site reaches no handler.
        assertTrue(client.onJsPrompt(webview, "http://pages.other.example/pay.html", "hybrid://NativeHandler:t8/coursePay?{}",
                "wv_hybrid:", new JsPromptResult(r -> { })));
        // These two checks cover every call in this test: none sent a broadcast or answered the
        // page.
        assertNull(lastBroadcast());
        assertNull(answered());
    }
}
