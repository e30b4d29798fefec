/*
 * Builds the application's push handlers by reflection and feeds them hand-made UMessage objects,
 * each carrying its type in the extra map. The tests then check what each type leaves behind: rows
 * in the SystemMsgInfo database, counters in preferences, global flags and broadcast actions.
 * Robolectric creates a fresh application for each test, so preference counters and recorded
 * broadcasts start empty. The click test checks both routes of launchApp: one with no screen open
 * and one with a screen open.
 */
package com.talroza.wireless.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.talroza.wireless.activities.InstructionActivity;
import com.talroza.wireless.activities.WebViewActivity;
import com.talroza.wireless.activities.WelcomeActivity;
import com.talroza.wireless.application.AppManager;
import com.talroza.wireless.application.TKOnlineApplication;
import com.talroza.wireless.beans.SystemMsgInfo;
import com.talroza.wireless.utils.PersistentUtil;
import com.talroza.wireless.utils.PreferenceUtils;
import com.lidroid.xutils.DbUtils;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Push messages as the push service hands them to the handlers the application installs. */
@RunWith(RobolectricTestRunner.class)
public class PushHandlersTest {

    @Test
    public void systemMessageIsStoredCountedAndBroadcast() throws Exception {
        // The cast holds only while the manifest names TKOnlineApplication as the application
        // class.
        TKOnlineApplication app = (TKOnlineApplication) RuntimeEnvironment.getApplication();
        UmengMessageHandler handler = handler("PushMessageHandler");
        handler.getNotification(app, message("考试报名时间调整", "type", "100"));

        // The newest row is read rather than the only one, so the check still holds if the table
        // already had rows.
        List<SystemMsgInfo> saved = DbUtils.create(app, "SystemMsgInfo.db").findAll(SystemMsgInfo.class);
        assertEquals("考试报名时间调整", saved.get(saved.size() - 1).getText());
        // Exactly 1 because preferences start empty in each test and one type 100 message was
        // handled.
        assertEquals(1, PreferenceUtils.getPrefInt(app, "SystemMsgCount", 0));
        assertTrue(PersistentUtil.getGlobalValue("new_message", false));
        // The message must cause exactly one broadcast with this action. broadcasts() keeps the
        // send order.
        assertEquals("[com.talroza.ielts.postreplyed]", broadcasts(app).toString());
    }

    @Test
    public void otherTypesReachTheDispatcher() throws Exception {
        TKOnlineApplication app = (TKOnlineApplication) RuntimeEnvironment.getApplication();
        UmengMessageHandler handler = handler("PushMessageHandler");
        // Three types go through one handler: 11, 36 with a sender icon, and 56. Each assertion
        // below ties a type to the counter it is expected to raise.
        handler.getNotification(app, message("新作业", "type", "11"));
        UMessage reply = message("有人回复了你", "type", "36");
        reply.extra.put("src_user_icon", "http://img/u1.png");
        handler.getNotification(app, reply);
        handler.getNotification(app, message("其他", "type", "56"));
        // Runs anything the handler posted to the main looper, so the counters and broadcasts
        // below are read only after that work is done.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, PreferenceUtils.getPrefInt(app, "new_work_count", 0));
        assertEquals(1, PreferenceUtils.getPrefInt(app, "sp_square_msg_count", 0));
        assertEquals("http://img/u1.png", PreferenceUtils.getPrefString(app, "src_user_icon", null));
        // Three messages are expected to yield exactly two broadcasts, in this order.
        assertEquals("[com.talroza.ielts.notifyworkcount, com.talroza.ielts.system_message_unread]",
                broadcasts(app).toString());
    }

    @Test
    public void customMessageIsTracked() throws Exception {
        TKOnlineApplication app = (TKOnlineApplication) RuntimeEnvironment.getApplication();
        // The text is null because a custom message carries its payload in the custom field; an
        // empty JSON object is enough for this test.
        UMessage custom = message(null, "type", "1");
        custom.custom = "{}";
        UmengMessageHandler handler = handler("PushMessageHandler");
        handler.dealWithCustomMessage(app, custom);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PersistentUtil.getGlobalValue("notification", false));
    }

    @Test
    public void clickStartsTheAppWithTheUriOrOpensItsScreen() throws Exception {
        TKOnlineApplication app = (TKOnlineApplication) RuntimeEnvironment.getApplication();
        UmengNotificationClickHandler handler = handler("PushClickHandler");
        // Finishing every activity the AppManager tracks leaves no screen open. The handler is
        // then expected to start WelcomeActivity and pass the message url on as the uri extra.
        AppManager.getAppManager().finishAllActivity();
        handler.launchApp(app, message("t", "url", "tkonline://system_msg"));
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("tkonline://system_msg", launch.getStringExtra("uri"));

        // With an InstructionActivity now open, a click on an http url is expected to open the
        // page in WebViewActivity under the URL extra.
        Robolectric.buildActivity(InstructionActivity.class).setup();
        handler.launchApp(app, message("t", "url", "http://news.example/1"));
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://news.example/1", page.getStringExtra("URL"));
        // getNextStartedActivity returns starts in order, so this second launch must start the
        // page first and WelcomeActivity after it.
        assertEquals(WelcomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Builds a message with the given text and one extra entry. The extra map is a fresh HashMap,
     * so tests can add more keys to it.
     */
    private static UMessage message(String text, String key, String value) {
        UMessage msg = new UMessage();
        msg.text = text;
        msg.extra = new HashMap<String, String>();
        msg.extra.put(key, value);
        return msg;
    }

    /** The application's own handler classes are package-private; they are built as TKOnlineApplication builds them. */
    @SuppressWarnings("unchecked")
    private static <T> T handler(String name) throws Exception {
        // The constructor takes the application and is not public, hence setAccessible. The
        // unchecked cast lets a caller assign the result to either handler base type.
        Constructor<?> c = Class.forName("com.talroza.wireless.application." + name)
                .getDeclaredConstructor(TKOnlineApplication.class);
        c.setAccessible(true);
        return (T) c.newInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Collects the action of every broadcast the application has sent so far, in send order, so a
     * test compares the whole sequence as one string.
     */
    private static List<String> broadcasts(TKOnlineApplication app) {
        List<String> actions = new ArrayList<String>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            actions.add(intent.getAction());
        }
        return actions;
    }
}
