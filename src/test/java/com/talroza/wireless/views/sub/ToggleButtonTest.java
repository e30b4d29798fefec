/*
 * Logs a user in, opens the settings screen, and clicks the audio auto-download switch twice,
 * draining the main looper after each click. After each click it reads the stored flag with a
 * default opposite to the value expected, so a value that was never written cannot make the assert
 * pass.
 */
package com.talroza.wireless.views.sub;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.talroza.wireless.activities.Settings;
import com.talroza.wireless.utils.PersistentUtil;
import com.talroza.wireless.utils.UserAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings switch for audio download: shown on, each tap turns it over and stores the choice. */
@RunWith(RobolectricTestRunner.class)
public class ToggleButtonTest {

    @Test
    public void tapsTurnAutoDownloadOffAndOn() {
        UserAccount.getInstance().saveUser("{\"id\":7,\"token\":\"t7\",\"alias\":\"Lin\",\"currentCategoryId\":1}");
        Settings screen = Robolectric.buildActivity(Settings.class).setup().get();
        // The switch is looked up by a raw resource number rather than an R constant, so it only
        // finds the view while the generated resource numbering matches.
        View autoDownload = screen.findViewById(2131165571);

        autoDownload.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The default true means this passes only if false was actually stored.
        assertFalse(PersistentUtil.getGlobalValue("SP_IS_AUTO_DOWN_AUDIO", true));

        autoDownload.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The default false means this passes only if true was actually stored.
        assertTrue(PersistentUtil.getGlobalValue("SP_IS_AUTO_DOWN_AUDIO", false));
    }
}
