/*
 * Tests the start screen for logged-out users. Two stacked image views cross-fade a slideshow on
 * delayed main-looper work, and the register link opens the code screen in registration mode.
 */
package com.talroza.wireless.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.RegisterOrResetActivity;
import com.talroza.wireless.activities.UnLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UnLoginActivityTest {

    @Test
    public void slidesCrossFadeAndRegisterOpensTheCodeScreenAsRegistration() {
        UnLoginActivity unLogin = Robolectric.buildActivity(UnLoginActivity.class).setup().get();
        ImageView first = (ImageView) unLogin.findViewById(R.id.iv_unlogin_slide);
        ImageView second = (ImageView) unLogin.findViewById(R.id.iv_unlogin_slide_temp);
        // At first only the first view shows; the second waits, hidden, for the next slide.
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals(View.INVISIBLE, second.getVisibility());

        // 3 s after showing, slide 2 fades in over the first picture and the first fades out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000 + 2500));
        // The 2500 ms beyond the three-second delay gives the fade time to finish, so the
        // visibility read here has settled.
        assertEquals(View.VISIBLE, second.getVisibility());
        // when the first picture has faded out, it takes slide 3 for the next turn
        assertEquals(R.drawable.slide_3, shadowOf(first.getDrawable()).getCreatedFromResId());

        unLogin.findViewById(R.id.tv_register_text).performClick();
        Intent register = shadowOf(unLogin).getNextStartedActivity();
        assertEquals(RegisterOrResetActivity.class.getName(), register.getComponent().getClassName());
        // Type 1 is the registration mode of the code screen, unlike the types used by the login
        // links.
        assertEquals(1, register.getIntExtra("type", 0));
    }
}
