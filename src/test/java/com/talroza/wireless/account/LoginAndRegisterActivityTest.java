/*
 * Tests the combined login and register screen after it is switched into register mode, where a
 * confirmation field appears. When the two passwords match, the screen asks the backend whether
 * the number is free. On success it opens the profile screen and hands on the number and password.
 * A mismatched pair is refused on the spot and no request is made.
 */
package com.talroza.wireless.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.LoginAndRegisterActivity;
import com.talroza.wireless.activities.PerfectInformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginAndRegisterActivityTest extends AccountScreens {

    private static void type(LoginAndRegisterActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * The screen starts in login mode. The main looper is advanced one second after setup and
     * again after the switch, so delayed UI work such as the title change has run before the
     * titles are read. A visible confirmation field confirms that register mode is active.
     */
    private static LoginAndRegisterActivity openInRegisterMode() {
        LoginAndRegisterActivity screen = Robolectric.buildActivity(LoginAndRegisterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("登录", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        screen.findViewById(R.id.btn_switch).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("注册", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.et_confirm).getVisibility());
        return screen;
    }

    @Test
    public void freeNumberGoesOnToTheProfileWithItsPassword() throws Exception {
        LoginAndRegisterActivity screen = openInRegisterMode();
        type(screen, R.id.et_phone, "13800000000");
        type(screen, R.id.et_password, "secret");
        type(screen, R.id.et_confirm, "secret");
        screen.findViewById(R.id.btn_submit).performClick();
        // The next activity starts only after the availability reply. peekNextStartedActivity
        // waits for it without consuming it, so getNextStartedActivity below still returns it.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);

        assertEquals("13800000000", server.last("/user/canRegister").param("username"));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PerfectInformation.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000000", next.getStringExtra("name"));
        assertEquals("secret", next.getStringExtra("password"));
    }

    @Test
    public void differentConfirmationIsRefused() {
        LoginAndRegisterActivity screen = openInRegisterMode();
        type(screen, R.id.et_phone, "13800000000");
        type(screen, R.id.et_password, "secret");
        // The confirmation differs only in letter case, so the screen's comparison must be
        // case-sensitive for this to be refused.
        type(screen, R.id.et_confirm, "secreT");
        screen.findViewById(R.id.btn_submit).performClick();

        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("/user/canRegister"));
    }
}
