/*
 * Robolectric tests for the pop-up advert screen and the in-app web page screen, each started from
 * an intent built here and then driven through its views. The advert test puts a PopAdvInfo under
 * the "popAdv" extra, taps the image, and reads the next started intent through the inherited
 * started helper. The web tests check the address actually loaded, the share dialog, the deferred
 * teardown of the WebView, and that the screen closes itself when no address is given.
 */
package com.talroza.wireless.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewConfiguration;
import android.webkit.WebView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.PopAdvActivity;
import com.talroza.wireless.activities.WebViewActivity;
import com.talroza.wireless.beans.PopAdvInfo;
import com.talroza.wireless.utils.ShareDialogWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PopAdvAndWebViewTest extends HomeScreens {

    @Test
    public void tappingTheAdvertOpensItsPage() {
        PopAdvInfo info = new PopAdvInfo();
        // Only the click address is checked afterwards; it must come back unchanged as the "URL"
        // extra of the page intent.
        info.setUrl("http://127.0.0.1:1/adv.png");
        info.setClickUrl("http://127.0.0.1:1/adv-page");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PopAdvActivity.class).putExtra("popAdv", info);
        PopAdvActivity adv = Robolectric.buildActivity(PopAdvActivity.class, intent).setup().get();

        adv.findViewById(R.id.iv_adv).performClick();
        Intent page = started(adv);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/adv-page", page.getStringExtra("URL"));
        // The advert closes itself once it has handed off to the page.
        assertTrue(adv.isFinishing());
    }

    @Test
    public void aPageLoadsWithThePlatformAndTheUsersTokenAndOffersSharing() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("URL", "http://127.0.0.1:1/report?week=2");
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        WebViewActivity web = controller.get();

        String loaded = shadowOf((WebView) web.findViewById(R.id.wv)).getLastLoadedUrl();
        // The address already has a query, so the added parameters join with "&" instead of "?";
        // the version value is not fixed here, so only the prefix is compared.
        assertTrue(loaded, loaded.startsWith("http://127.0.0.1:1/report?week=2&platform=android&version="));
        assertTrue(loaded, loaded.endsWith("&token=t7"));

        web.findViewById(R.id.btn_wb_title).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialogWebView);

        // Closed, the page is destroyed once its zoom controls are gone, on the main thread.
        WebView page = web.findViewById(R.id.wv);
        controller.pause().stop().destroy();
        // Waits past the zoom-controls timeout, plus 500 ms of margin, so any delayed teardown has
        // come due.
        Thread.sleep(ViewConfiguration.getZoomControlsTimeout() + 500);
        // Nothing has happened yet because the destroy is queued on the main looper, which has not
        // run.
        assertFalse(shadowOf(page).wasDestroyCalled());
        // Running the queued main-thread tasks performs the destroy.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(page).wasDestroyCalled());
    }

    @Test
    public void aPageWithoutAnAddressCloses() {
        // No "URL" extra is given.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertTrue(web.isFinishing());
    }
}
