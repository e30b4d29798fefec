/*
 * Tests the code-verified phone screen, whose behaviour depends on the type extra. Type 1
 * registers, 3 binds a number to a logged-in account, and 11 is the quick-login variant offered
 * when a number is already taken. Asking for a code first checks the number locally and then calls
 * the backend. On success the send text is disabled and counts down once per second of main-looper
 * time, starting at sixty. Registration posts a body while binding uses a query string, so each
 * test checks the right place and then the user kept in UserAccount.
 */
package com.talroza.wireless.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.HomeActivity;
import com.talroza.wireless.activities.RegisterOrResetActivity;
import com.talroza.wireless.server.BackendServer;
import com.talroza.wireless.utils.UserAccount;
import com.talroza.wireless.views.AffirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RegisterOrResetActivityTest extends AccountScreens {

    /**
     * Launches with only the type extra and no phone number, so each test types the number itself.
     */
    private static RegisterOrResetActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterOrResetActivity.class)
                .putExtra("type", type);
        return Robolectric.buildActivity(RegisterOrResetActivity.class, intent).setup().get();
    }

    private static void type(RegisterOrResetActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void registrationSendsTheCodeCountsDownAndRegisters() throws Exception {
        // Leaves no stored user, so registration starts from a logged-out state.
        UserAccount.getInstance().doLogout();
        RegisterOrResetActivity screen = open(1);
        TextView send = (TextView) screen.findViewById(R.id.sendcode_text);
        type(screen, R.id.reset_phone_edit, "13800000000");
        send.performClick();
        // The send text is disabled only once the code request has gone through, so waiting on it
        // ensures the reply arrived before the countdown is checked.
        waitFor(() -> !send.isEnabled());

        BackendServer.Request code = server.last("/user/sendPhoneCode");
        assertEquals("13800000000", code.param("mobile"));
        assertEquals("reg", code.param("type"));
        assertEquals("60秒", send.getText().toString());
        // Robolectric's main looper is paused, so advancing it by one second moves the countdown
        // exactly one step, from 60 to 59.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒", send.getText().toString());

        type(screen, R.id.reset_code_edit, "4321");
        type(screen, R.id.password_edit, "secret");
        screen.findViewById(R.id.register_button).performClick();
        waitFor(screen::isFinishing);

        BackendServer.Request reg = server.last("/user/registerByPhone");
        assertEquals("POST", reg.method);
        assertEquals("13800000000", reg.param("mobile"));
        assertEquals("4321", reg.param("mcode"));
        assertEquals("secret", reg.param("password"));
        // The test never sets a channel, so the screen supplies this value itself.
        assertEquals("default", reg.param("channel"));
        assertEquals("Lin", UserAccount.getInstance().getUser().getAlias());
        assertEquals(HomeActivity.class.getName(), lastStarted(screen).getComponent().getClassName());

        // the whole minute runs out and the button can send again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // Sixty more seconds take the countdown past its end, so the label is restored and sending
        // is allowed again, even though the screen has already finished.
        assertEquals("发送", send.getText().toString());
        assertTrue(send.isEnabled());
    }

    @Test
    public void bindingFromSettingsSendsTheCodeAndKeepsTheNumber() throws Exception {
        // Saves a user from raw JSON so the account is logged in before the bind.
        UserAccount.getInstance().saveUser("{\"id\":7,\"token\":\"t7\",\"alias\":\"Lin\"}");
        RegisterOrResetActivity screen = open(3);
        assertEquals("绑定手机", ((TextView) screen.findViewById(R.id.activity_title_txt)).getText().toString());
        type(screen, R.id.reset_phone_edit, "13900000000");
        type(screen, R.id.reset_code_edit, "1234");
        screen.findViewById(R.id.register_button).performClick();
        waitFor(screen::isFinishing);

        BackendServer.Request bind = server.last("/user/bindPhone");
        // Binding is a GET that carries the number and code in the query string, not in a POST
        // body as registration does.
        assertEquals("GET", bind.method);
        assertEquals("13900000000", bind.query.get("mobile"));
        assertEquals("1234", bind.query.get("mcode"));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // After a successful bind, the stored user must carry the new number.
        assertEquals("13900000000", UserAccount.getInstance().getUser().getMobile());
    }

    @Test
    public void malformedNumberIsRefusedBeforeAnyRequest() {
        RegisterOrResetActivity screen = open(1);
        // Five digits fail the number check, so the click ends in a toast and no code request.
        type(screen, R.id.reset_phone_edit, "12345");
        screen.findViewById(R.id.sendcode_text).performClick();

        assertEquals("您填写的手机号有误", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("/user/sendPhoneCode"));
    }

    @Test
    public void numberAlreadyRegisteredOffersTheQuickLogIn() throws Exception {
        // With the refused replies, the code request reports the number as already registered, and
        // the screen answers with an AffirmDialog.
        serve("src/test/resources/account/refused");
        RegisterOrResetActivity screen = open(1);
        type(screen, R.id.reset_phone_edit, "13800000000");
        screen.findViewById(R.id.sendcode_text).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AffirmDialog);

        AffirmDialog registered = (AffirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(registered.isShowing());
        // The right button accepts the quick login: it starts type 11 with the typed number, and
        // the dialog must be dismissed afterwards.
        registered.findViewById(R.id.btn_right).performClick();
        Intent quick = shadowOf(screen).getNextStartedActivity();
        assertEquals(RegisterOrResetActivity.class.getName(), quick.getComponent().getClassName());
        assertEquals(11, quick.getIntExtra("type", 0));
        assertEquals("13800000000", quick.getStringExtra("phoneNum"));
        assertFalse(registered.isShowing());
    }
}
