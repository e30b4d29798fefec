/*
 * Robolectric test that a word lookup with no word data and no network ends in the failure toast.
 * The failure is reported from outside the test thread, so the test pumps the main looper until a
 * toast appears.
 */
package com.talroza.wireless.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReadWordUtilTest {

    @Test
    public void aWordThatCannotBeLookedUpOfflineIsToldAsUnread() throws Exception {
        ReadWordUtil reader = ReadWordUtil.getInstence();
        // a word database without the words table, so the lookup fails
        ReadWordUtil.database = SQLiteDatabase.create(null);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, so no online fallback is available.
        shadowOf(cm).setActiveNetworkInfo(null);

        reader.readWord("apple");
        // Polls up to 100 times every 20 ms, about two seconds, running main-thread tasks so that
        // a toast posted from another thread gets shown.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("音频读取失败", ShadowToast.getTextOfLatestToast());
    }
}
