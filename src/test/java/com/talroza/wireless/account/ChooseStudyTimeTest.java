/*
 * Drives the study-time picker screen under Robolectric with a timeIndex launch extra. The tests
 * see one title for index 2 and another for -1. With a valid index, confirm sends a broadcast
 * carrying the chosen row's index and finishes the screen. With -1, confirm only shows a toast and
 * the screen stays open.
 */
package com.talroza.wireless.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.ChooseStudyTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChooseStudyTimeTest {

    /**
     * Builds the activity through setup, so it is resumed, with the given index in its launch
     * intent; passing -1 gives the screen no preselected row.
     */
    private static ChooseStudyTime open(int timeIndex) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseStudyTime.class)
                .putExtra("timeIndex", timeIndex);
        return Robolectric.buildActivity(ChooseStudyTime.class, intent).setup().get();
    }

    @Test
    public void changedStudyTimeIsAnnouncedWithItsIndex() {
        ChooseStudyTime screen = open(2);
        assertEquals("修改每天学习时间", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        LinearLayout times = (LinearLayout) screen.findViewById(R.id.ll_all_times);
        // Six rows are expected, so the last one is at child index 5.
        assertEquals(6, times.getChildCount());
        assertEquals("4小时以上", ((TextView) times.getChildAt(5)).getText().toString());

        // Tapping child 4 must replace the starting index 2, so the broadcast has to carry 4 and
        // not the index the screen opened with.
        times.getChildAt(4).performClick();
        screen.findViewById(R.id.btn_confirm).performClick();

        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The application shadow keeps every broadcast sent during the test, so only the newest
        // one is checked.
        Intent plan = sent.get(sent.size() - 1);
        assertEquals("com.talroza.ielts.add_study_plan", plan.getAction());
        assertEquals(4, plan.getIntExtra("timeIndex", -1));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void confirmWithoutAChoiceIsRefused() {
        ChooseStudyTime screen = open(-1);
        assertEquals("设置每天学习时间", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        screen.findViewById(R.id.btn_confirm).performClick();

        assertEquals("请选择学习时间", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
