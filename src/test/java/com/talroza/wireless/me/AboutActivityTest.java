/*
 * A Robolectric test that opens AboutActivity from Settings and checks that the version line only
 * sets the sp_cheat flag on its fifth tap. The intent Settings started is reused to build the
 * About screen, so any extras Settings put on it reach that screen.
 */
package com.talroza.wireless.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.AboutActivity;
import com.talroza.wireless.activities.Settings;
import com.talroza.wireless.utils.PersistentUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest extends MeScreens {

    @Test
    public void opensFromSettingsAndTheFifthTapOnTheVersionUnlocks() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        // Calls the click handler directly with a null view instead of clicking a view.
        settings.contact_us(null);
        Intent intent = started(settings);
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        assertEquals("联系我们", ((TextView) about.findViewById(R.id.tv_activityTitle)).getText().toString());
        // Four taps must leave sp_cheat false and the fifth must set it, which pins the threshold
        // at exactly five taps.
        for (int i = 0; i < 4; i++) {
            about.findViewById(R.id.tv_version).performClick();
        }
        assertFalse(PersistentUtil.getGlobalValue("sp_cheat", false));
        about.findViewById(R.id.tv_version).performClick();
        assertTrue(PersistentUtil.getGlobalValue("sp_cheat", false));
    }
}
