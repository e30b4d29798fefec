/*
 * Drives the course payment screens against /pay/alipayOrder and /course/audition. Each test opens
 * CourseSignUp or PayTheAuditionActivity with a CourseInfo parsed from JSON, chooses a payment and
 * clicks pay. It then checks the form parameters of the order and the outcome: a toast, the
 * activity staying open, or finishing plus a refresh broadcast for the course. Payment results
 * come from test setters on PayTask and WXAPIFactory, and unpaid resets them after every test so a
 * paid state never carries into the next one.
 */
package com.talroza.wireless.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.talroza.wireless.R;
import com.talroza.wireless.activities.CourseSignUp;
import com.talroza.wireless.activities.PayTheAuditionActivity;
import com.talroza.wireless.beans.CourseInfo;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CourseSignUpTest extends CoursesScreens {
    /**
     * Collects every refresh broadcast. Staying empty means the screen never reported a finished
     * purchase.
     */
    private final List<Intent> refreshes = new ArrayList<>();

    private static CourseInfo course() {
        return JSON.parseObject("{\"id\":31,\"title\":\"雅思写作强化班\",\"price\":\"199\",\"itryCoursePrice\":\"9.9\"}", CourseInfo.class);
    }

    private CourseSignUp open() {
        // The receiver is registered on the application before the activity is built, so no
        // broadcast sent during setup or payment can be missed.
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshes.add(intent);
            }
        }, new IntentFilter("com.talroza.ielts.refresh_teacher_course"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseSignUp.class).putExtra("KEY_COURSE", course());
        return Robolectric.buildActivity(CourseSignUp.class, intent).setup().get();
    }

    @After
    public void unpaid() {
        // Restores the default outcome for both SDKs: no Alipay status and WeChat unpaid.
        PayTask.setResultStatusForTests(null);
        WXAPIFactory.setPaidForTests(false);
    }

    @Test
    public void anEmptyPhoneIsRefused() throws Exception {
        CourseSignUp signUp = open();
        ((EditText) signUp.findViewById(R.id.phone_edit)).setText("");
        signUp.findViewById(R.id.pay_button).performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // A null last request means the empty phone is refused before any order reaches the
        // server.
        assertNull(server.last("/pay/alipayOrder"));
    }

    @Test
    public void anUnpaidWechatOrderLeavesTheCourseUnbought() throws Exception {
        CourseSignUp signUp = open();
        // No payment layout is clicked, yet the order says "weixin": WeChat is the default. The
        // full course is ordered with type "1".
        signUp.findViewById(R.id.pay_button).performClick();
        answered("/pay/alipayOrder");
        assertEquals("1", server.last("/pay/alipayOrder").param("type"));
        assertEquals("weixin", server.last("/pay/alipayOrder").param("pay"));
        assertEquals("31", server.last("/pay/alipayOrder").param("id"));
        assertEquals("13800000000", server.last("/pay/alipayOrder").param("mobile"));
        // A condition that never holds makes waitFor run its whole wait. This gives any late
        // payment callback time to finish the activity or broadcast before the checks.
        waitFor(() -> false);
        assertFalse(signUp.isFinishing());
        assertTrue(refreshes.isEmpty());
    }

    @Test
    public void alipayCancelledStaysUnboughtAndPaidFinishesThePurchase() throws Exception {
        CourseSignUp signUp = open();
        // Selecting the Alipay layout changes the payment method before pay is clicked.
        signUp.findViewById(R.id.alipay_layout).performClick();
        signUp.findViewById(R.id.pay_button).performClick();
        answered("/pay/alipayOrder");
        // With no status set, the Alipay result counts as a failure, and the screen stays open
        // without broadcasting.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(signUp.isFinishing());
        assertTrue(refreshes.isEmpty());

        // With the status set to "9000", a second click on the same screen completes the purchase.
        // The activity finishes and broadcasts KEY_COURSE_ID 31.
        PayTask.setResultStatusForTests("9000");
        signUp.findViewById(R.id.pay_button).performClick();
        waitFor(signUp::isFinishing);
        assertTrue(signUp.isFinishing());
        assertEquals(31, refreshes.get(0).getIntExtra("KEY_COURSE_ID", -1));
    }

    @Test
    public void theBestCouponLowersThePriceAndTheAddressIsSentWithTheOrder() throws Exception {
        // One coupon worth 50 on a 199 course gives 199 - 50 = 149. The label shows "￥149.0", so
        // the amount is formatted as a decimal number.
        CourseInfo course = JSON.parseObject("{\"id\":31,\"title\":\"雅思写作强化班\",\"price\":\"199\",\"cuseCoupon\":true,\"withPFile\":true,"
                + "\"coupons\":[{\"id\":3,\"money\":50}]}", CourseInfo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseSignUp.class).putExtra("KEY_COURSE", course);
        CourseSignUp signUp = Robolectric.buildActivity(CourseSignUp.class, intent).setup().get();
        assertEquals("￥149.0", ((TextView) signUp.findViewById(R.id.pay_textview)).getText().toString());

        signUp.findViewById(R.id.city_textview).performClick();
        ListView provinces = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_view);
        // Picking item 0 from the province dialog prefixes its name to the typed address: "北京" +
        // "海淀区1号".
        provinces.performItemClick(null, 0, 0);
        ((EditText) signUp.findViewById(R.id.address_edit)).setText("海淀区1号");
        signUp.findViewById(R.id.pay_button).performClick();
        answered("/pay/alipayOrder");
        // The order carries the applied coupon's id, 3, not its money value.
        assertEquals("3", server.last("/pay/alipayOrder").param("couponid"));
        assertEquals("北京海淀区1号", server.last("/pay/alipayOrder").param("address"));
    }

    @Test
    public void theAuditionIsOrderedWithTheChosenPayment() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayTheAuditionActivity.class).putExtra("KEY_COURSE", course());
        PayTheAuditionActivity audition = Robolectric.buildActivity(PayTheAuditionActivity.class, intent).setup().get();
        audition.findViewById(R.id.zfbPayLayout).performClick();
        audition.findViewById(R.id.payButton).performClick();
        answered("/course/audition");
        // The audition uses its own endpoint and type "2", where the full course uses "1". Its
        // payment choice is read from zfbPayLayout.
        assertEquals("2", server.last("/course/audition").param("type"));
        assertEquals("alipay", server.last("/course/audition").param("pay"));
        assertEquals("31", server.last("/course/audition").param("id"));
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // No Alipay status is set, so the audition payment fails with a toast and the screen stays
        // open.
        assertFalse(audition.isFinishing());
    }
}
