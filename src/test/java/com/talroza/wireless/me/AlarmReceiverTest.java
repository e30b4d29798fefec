/*
 * Robolectric tests for the evening reminder. AlarmReceiver starts PromptChangeThemeActivity only
 * when the night theme is off and the app is in front, and it records that it prompted under
 * isPromptChangeTheme. The prompt's right-hand button switches ThemeManager to the night theme and
 * closes the prompt. The receiver is called directly with the application context, and the started
 * activities are read from the application.
 */
package com.talroza.wireless.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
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

import java.util.Collections;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest extends MeScreens {

    @Test
    public void noPromptWhenTheNightThemeIsOn() {
        // Switches the theme once, so the receiver sees the night theme already on and must
        // neither start anything nor set the flag.
        ThemeManager.getInstance().changeTheme();
        Application app = RuntimeEnvironment.getApplication();
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));

        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(PersistentUtil.getGlobalValue("isPromptChangeTheme", false));
    }

    @Test
    public void inTheEveningWithTheAppInFrontThePromptOpensOnce() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        // The activity manager reports this package's process as foreground, which the receiver
        // needs before it prompts.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
        TimeZone zone = TimeZone.getDefault();
        // a zone in which it is 22 o'clock now
        int hoursToTen = (22 - (int) (System.currentTimeMillis() / 3600000 % 24) + 24) % 24;
        // Offsets above 12 hours are written as negative ones, so 19 becomes GMT-5 and the offset
        // stays within ±12; UTC 3 minus 5 is still 22 o'clock.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT" + (hoursToTen > 12 ? "-" + (24 - hoursToTen) : "+" + hoursToTen)));
        try {
            new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));
            // Calling the receiver a second time must not start a second prompt; the null check
            // below proves the flag stops the repeat.
            new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));
        } finally {
            // Restores the JVM default zone even if the receiver throws, so later tests do not run
            // in the shifted zone.
            TimeZone.setDefault(zone);
        }

        Intent prompt = shadowOf(app).getNextStartedActivity();
        assertEquals(PromptChangeThemeActivity.class.getName(), prompt.getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(PersistentUtil.getGlobalValue("isPromptChangeTheme", false));
    }

    @Test
    public void thePromptSwitchesToTheNightTheme() {
        PromptChangeThemeActivity prompt = Robolectric.buildActivity(PromptChangeThemeActivity.class).setup().get();
        // The prompt shows its question as a dialog; btn_right is the button that accepts the
        // night theme.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();

        assertTrue(ThemeManager.getInstance().isNightTheme());
        assertTrue(prompt.isFinishing());
    }
}
