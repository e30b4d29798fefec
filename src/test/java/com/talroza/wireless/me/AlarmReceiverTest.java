package com.talroza.wireless.me;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.AlarmReceiver;
import com.talroza.wireless.activities.PromptChangeThemeActivity;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.PersistentUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest extends MeScreens {

    @Test
    public void noPromptWhenTheNightThemeIsOn() {
        ThemeManager.getInstance().changeTheme();
        Application app = RuntimeEnvironment.getApplication();
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));

        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(PersistentUtil.getGlobalValue("isPromptChangeTheme", false));
    }

    @Test
    public void thePromptSwitchesToTheNightTheme() {
        PromptChangeThemeActivity prompt = Robolectric.buildActivity(PromptChangeThemeActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();

        assertTrue(ThemeManager.getInstance().isNightTheme());
        assertTrue(prompt.isFinishing());
    }
}
