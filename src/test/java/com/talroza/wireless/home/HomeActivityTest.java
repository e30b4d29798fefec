/*
 * Robolectric tests that drive HomeActivity from its first screen through tab switching, link
 * extras, category correction, the delayed rating prompt and the update dialog. Every test opens
 * the screen through openHome, so the signed-in user from HomeScreens and the answers from the
 * home resource folder are already in place. The checks read four kinds of result: the intents the
 * screen started, which fragments are hidden, values kept by PersistentUtil, and the requests the
 * server recorded. started(home) removes and returns the oldest activity start, so the order of
 * those calls follows the order in which the screen opened things.
 */
package com.talroza.wireless.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.AlarmReceiver;
import com.talroza.wireless.activities.EvaluateAppActivity;
import com.talroza.wireless.activities.HomeActivity;
import com.talroza.wireless.activities.PopAdvActivity;
import com.talroza.wireless.activities.WebViewActivity;
import com.talroza.wireless.beans.PopAdvInfo;
import com.talroza.wireless.fragments.CourseHomeworkFragmentNew;
import com.talroza.wireless.fragments.StudyPlanFragment;
import com.talroza.wireless.utils.PersistentUtil;
import com.talroza.wireless.utils.PreferenceUtils;
import com.talroza.wireless.utils.UserAccount;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends HomeScreens {

    /**
     * Returns the first attached fragment that is an instance of type, or null when none is
     * attached; callers call isHidden on the result directly, so a missing fragment shows up as a
     * NullPointerException.
     */
    private static Fragment fragment(HomeActivity home, Class<?> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        return null;
    }

    @Test
    public void opensOnTheStudyPlanStoresTheAppDataPopsTheAdvertAndSwitchesTabs() throws Exception {
        HomeActivity home = openHome(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));

        assertTrue(home.findViewById(R.id.studyplan_home).isSelected());
        assertFalse(fragment(home, StudyPlanFragment.class).isHidden());
        // The day count from the startup answers is kept as a string, so the comparison is with
        // "12" and not the number 12.
        assertEquals("12", PersistentUtil.getGlobalValue("signCountDay"));
        // With no advert flag set beforehand, the first start after opening is the advert popup,
        // and its PopAdvInfo travels as a serializable extra under "popAdv".
        Intent adv = started(home);
        assertEquals(PopAdvActivity.class.getName(), adv.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/adv-page", ((PopAdvInfo) adv.getSerializableExtra("popAdv")).getClickUrl());

        home.findViewById(R.id.img_homework).performClick();
        // The tab click commits its fragment change asynchronously; idling the main looper runs
        // it, so the selected and hidden states below are read after the switch and not before it.
        ShadowLooper.idleMainLooper();
        assertTrue(home.findViewById(R.id.img_homework).isSelected());
        assertFalse(home.findViewById(R.id.studyplan_home).isSelected());
        assertFalse(fragment(home, CourseHomeworkFragmentNew.class).isHidden());
        assertTrue(fragment(home, StudyPlanFragment.class).isHidden());

        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        message.setFrom("teacher");
        // A received chat message together with the unread broadcast is what makes the red dot
        // visible; the broadcast alone is not tested here.
        EMChatManager.getInstance().receiveMessage(message);
        home.sendBroadcast(new Intent("com.talroza.ielts.system_message_unread"));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, home.findViewById(R.id.notify_point_view).getVisibility());
        // Marking the conversation read afterwards keeps this unread message out of later tests,
        // which share the EMChatManager instance.
        EMChatManager.getInstance().getConversation("teacher").markAllMessagesAsRead();
    }

    @Test
    public void theUriAPushCarriesOpensItsPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        intent.putExtra("uri", "http://127.0.0.1:1/notice");
        HomeActivity home = openHome(intent);

        boolean web = false;
        // The advert popup is also started, so every start is drained and the test passes if any
        // one of them is WebViewActivity with the pushed URL under "URL".
        for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
            web |= WebViewActivity.class.getName().equals(next.getComponent().getClassName())
                    && "http://127.0.0.1:1/notice".equals(next.getStringExtra("URL"));
        }
        assertTrue(web);
    }

    @Test
    public void aUserWithoutTheIeltsCategoryIsSetToIt() throws Exception {
        // This replaces the user saved by signIn with one whose category is 2, so the screen has
        // to move the account to category 9, the id that signIn labels 雅思.
        UserAccount.getInstance().saveUser("{\"id\":7,\"token\":\"t7\",\"alias\":\"Lin\",\"currentCategoryId\":2}");
        openHome(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // The 20 ms idle lets delayed work on the main looper run, and waitFor then polls until
        // the confirmation toast appears, because the change request completes off the main
        // thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        waitFor(() -> "您已选择雅思作为默认考试类型".equals(ShadowToast.getTextOfLatestToast()));

        // Three places must agree: the id sent to /user/categoryChange, the toast, and the int
        // stored under SHAREDPREF_CATEGORY_ID.
        assertEquals("9", server.last("/user/categoryChange").param("id"));
        assertEquals("您已选择雅思作为默认考试类型", ShadowToast.getTextOfLatestToast());
        assertEquals(9, PersistentUtil.getGlobalValue("SHAREDPREF_CATEGORY_ID", 0));
    }

    @Test
    public void afterThreeMinutesTheRatingPromptOpens() throws Exception {
        PersistentUtil.setGlobalValue("http://127.0.0.1:1/adv.png", true);
        HomeActivity home = openHome(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // Discards the start made at opening, so the only start left after the three-minute idle
        // is the rating screen.
        started(home);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertEquals(EvaluateAppActivity.class.getName(), started(home).getComponent().getClassName());
        assertTrue(PersistentUtil.getGlobalValue("isEvaluateApp", false));
    }

    @Test
    public void theEveningReminderIsSetAndANewerVersionIsOfferedAndCanBeIgnored() throws Exception {
        PersistentUtil.setGlobalValue("http://127.0.0.1:1/adv.png", true);
        // versionNo 999 is far above any installed build, so the stored version is always offered;
        // its descriptions become the numbered changelog checked below.
        PersistentUtil.setGlobalValue("apkVersion", "{\"versionNo\":999,\"version\":\"9.9\",\"versionSize\":\"20M\","
                + "\"descriptions\":[\"更快\",\"更稳\"],\"apkUrl\":\"http://127.0.0.1:1/app.apk\"}");
        HomeActivity home = openHome(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // 21 seconds of main-looper time lets the delayed startup work run: scheduling the
        // reminder alarm and showing the update dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));

        AlarmManager alarms = (AlarmManager) home.getSystemService(Context.ALARM_SERVICE);
        // The next alarm's PendingIntent is unwrapped to its saved intent, which must target
        // AlarmReceiver.
        assertEquals(AlarmReceiver.class.getName(), shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation)
                .getSavedIntent().getComponent().getClassName());

        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("最新版本：9.9", ((TextView) update.findViewById(R.id.version)).getText().toString());
        // Each description is numbered from 1 and joined with a newline: ["更快","更稳"] becomes "1.
        // 更快\n2. 更稳".
        assertEquals("1. 更快\n2. 更稳", ((TextView) update.findViewById(R.id.changelog)).getText().toString());
        // With the no-prompt box ticked, action1 closes the dialog and stores true under
        // "pref_ignore_update" followed by the version name, here "pref_ignore_update9.9".
        update.findViewById(R.id.check_no_prompt).performClick();
        update.findViewById(R.id.action1).performClick();
        assertFalse(update.isShowing());
        assertTrue(PreferenceUtils.getPrefBoolean(home, "pref_ignore_update9.9", false));
    }
}
