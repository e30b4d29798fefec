/*
 * Tests the password login screen, reached as a user reaches it: logged out, from the logged-out
 * screen's login link. Requests go to the recording test backend from AccountScreens, so a test
 * can check a call's method and parameters, or assert that no call was made. A successful login
 * stores the returned user and opens home. A refusal, chosen with serve, shows the server's
 * message and leaves no user. The phone-login and forgot-password links both open the code screen,
 * each with its own type extra.
 */
package com.talroza.wireless.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.HomeActivity;
import com.talroza.wireless.activities.LoginActivity;
import com.talroza.wireless.activities.RegisterOrResetActivity;
import com.talroza.wireless.activities.UnLoginActivity;
import com.talroza.wireless.server.BackendServer;
import com.talroza.wireless.utils.UserAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AccountScreens {

    /**
     * Logs out first so no user is left from an earlier test. It then taps the login link and
     * builds LoginActivity from the exact intent that link started, so any extras it sets reach
     * the login screen.
     */
    private LoginActivity openFromUnLogin() {
        UserAccount.getInstance().doLogout();
        UnLoginActivity unLogin = Robolectric.buildActivity(UnLoginActivity.class).setup().get();
        unLogin.findViewById(R.id.tv_login_text).performClick();
        Intent intent = shadowOf(unLogin).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /**
     * Fills both fields and taps login; empty strings are passed through unchanged so the local
     * validation can be tested.
     */
    private static void enter(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.et_account_num)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void accountAndPasswordLogInSavesTheUserAndOpensHome() throws Exception {
        LoginActivity login = openFromUnLogin();
        enter(login, "13800000000", "secret");
        // The outcome arrives only after the request returns, so the test waits for the screen to
        // finish instead of checking right after the click.
        waitFor(login::isFinishing);

        BackendServer.Request sent = server.last("/user/login");
        assertEquals("POST", sent.method);
        assertEquals("13800000000", sent.param("username"));
        assertEquals("secret", sent.param("password"));
        // The alias is not typed anywhere; it comes from the backend's login reply, which shows
        // the reply was parsed and saved as the current user.
        assertEquals("Lin", UserAccount.getInstance().getUser().getAlias());
        assertEquals(HomeActivity.class.getName(), lastStarted(login).getComponent().getClassName());
    }

    @Test
    public void refusedLogInShowsTheServerMessageAndKeepsTheScreen() throws Exception {
        // Switches the backend to the replies under the refused directory, so the login answer is
        // a refusal carrying the message checked below.
        serve("src/test/resources/account/refused");
        LoginActivity login = openFromUnLogin();
        enter(login, "13800000000", "wrong");
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(UserAccount.getInstance().getUser());
        assertTrue(!login.isFinishing());
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnyRequest() {
        LoginActivity login = openFromUnLogin();
        enter(login, "13800000000", "");

        assertEquals(login.getString(R.string.login_activity_toast_empty_password), ShadowToast.getTextOfLatestToast());
        // A null last request shows that validation stopped the click before any network call.
        assertNull(server.last("/user/login"));
    }

    @Test
    public void phoneLogInAndForgottenPasswordOpenTheCodeScreen() {
        LoginActivity login = openFromUnLogin();
        ((EditText) login.findViewById(R.id.et_account_num)).setText("13800000000");
        login.findViewById(R.id.ll_phone_login).performClick();
        Intent quick = shadowOf(login).getNextStartedActivity();
        login.findViewById(R.id.ll_forget_pwd).performClick();
        Intent reset = shadowOf(login).getNextStartedActivity();

        // The quick phone login opens the code screen with type 11 and passes the typed number on;
        // the forgotten-password link uses type 2 instead.
        assertEquals(RegisterOrResetActivity.class.getName(), quick.getComponent().getClassName());
        assertEquals(11, quick.getIntExtra("type", 0));
        assertEquals("13800000000", quick.getStringExtra("phoneNum"));
        assertEquals(2, reset.getIntExtra("type", 0));
    }
}
