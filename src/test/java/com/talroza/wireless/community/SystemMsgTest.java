/*
 * Delivers a push message through the push agent and checks four things. The push is counted in
 * the SystemMsgCount preference. The system message screen lists it with its text. The screen
 * shows its title. Opening that screen resets the count to 0. A second test only opens the other
 * system message screen and checks its title.
 */
package com.talroza.wireless.community;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.SystemMsg;
import com.talroza.wireless.activities.SystemMsgPush;
import com.talroza.wireless.utils.PreferenceUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SystemMsgTest extends CommunityScreens {

    @Test
    public void showsTheSystemMessagesThePushStoredAndClearsTheCount() throws Exception {
        UMessage push = new UMessage();
        push.text = "The mock exam opens on Friday";
        // The push carries type 100 in its extras, and this test expects such a push to be stored
        // and counted.
        push.extra = Collections.singletonMap("type", "100");
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).deliver(push);
        // The count is read right after delivery, before any screen exists, so the counting
        // happens on delivery itself.
        assertEquals(1, PreferenceUtils.getPrefInt(RuntimeEnvironment.getApplication(), "SystemMsgCount", 0));

        SystemMsg screen = Robolectric.buildActivity(SystemMsg.class,
                new Intent(RuntimeEnvironment.getApplication(), SystemMsg.class)).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.listView);
        // No wait is needed: the list already holds the single stored message once setup returns.
        assertEquals(1, list.getAdapter().getCount());
        TextView text = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.textTV);
        assertEquals("The mock exam opens on Friday", text.getText().toString());
        assertEquals("通知消息", ((TextView) screen.findViewById(R.id.tv_activityTitle)).getText().toString());
        // The default -1 tells a count reset to 0 apart from a key that was never written.
        assertEquals(0, PreferenceUtils.getPrefInt(RuntimeEnvironment.getApplication(), "SystemMsgCount", -1));
    }

    @Test
    public void theSystemMessagePageOpensWithItsTitle() throws Exception {
        // Needs no push first; only the title of this screen is checked.
        SystemMsgPush screen = Robolectric.buildActivity(SystemMsgPush.class,
                new Intent(RuntimeEnvironment.getApplication(), SystemMsgPush.class)).setup().get();
        assertEquals("系统消息", ((TextView) screen.findViewById(R.id.tv_activityTitle)).getText().toString());
    }
}
