/*
 * Checks the voucher and group-buy screens. MyVoucherActivity lists vouchers from /user/myVoucher
 * and opens VoucherRuleActivity. GetNewVoucherActivity shows the amount from its extra and opens
 * the stored invite url in WebViewActivity. GroupBuyActivity with a group id shows the group price
 * and hands the course on to CourseSignUp as a group purchase. ShareGroupBuyActivity shares its
 * url through ShareSDK and then finishes.
 */
package com.talroza.wireless.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.activities.CourseSignUp;
import com.talroza.wireless.activities.GetNewVoucherActivity;
import com.talroza.wireless.activities.GroupBuyActivity;
import com.talroza.wireless.activities.MyVoucherActivity;
import com.talroza.wireless.activities.ShareGroupBuyActivity;
import com.talroza.wireless.activities.VoucherRuleActivity;
import com.talroza.wireless.activities.WebViewActivity;
import com.talroza.wireless.beans.CourseInfo;
import com.talroza.wireless.beans.VoucherInfo;
import com.talroza.wireless.utils.PersistentUtil;

import cn.sharesdk.framework.Platform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VoucherAndGroupBuyTest extends CoursesScreens {

    @Test
    public void myVouchersAreListedAndTheRulesOpen() throws Exception {
        MyVoucherActivity activity = Robolectric.buildActivity(MyVoucherActivity.class).setup().get();
        answered("/user/myVoucher");
        ListView list = activity.findViewById(R.id.listView);
        // The voucher list is read by position, the same way the other list tests use
        // getItemAtPosition.
        assertEquals("新人代金券", ((VoucherInfo) list.getItemAtPosition(1)).getTitle());

        activity.findViewById(R.id.vouchRuleText).performClick();
        assertEquals(VoucherRuleActivity.class.getName(), started(activity).getComponent().getClassName());
    }

    @Test
    public void aNewVoucherShowsItsValueAndInvitesFriends() {
        // The invite url comes from persistent storage, not from an extra, so it is stored before
        // the activity is built.
        PersistentUtil.setGlobalValue("urlInviteShare", "http://127.0.0.1:1/invite");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GetNewVoucherActivity.class)
                .putExtra("price", 20).putExtra("description", "新人礼包");
        GetNewVoucherActivity activity = Robolectric.buildActivity(GetNewVoucherActivity.class, intent).setup().get();
        // The int extra 20 is shown with the unit suffix: "20元".
        assertEquals("20元", ((TextView) activity.findViewById(R.id.price_textview)).getText().toString());

        activity.findViewById(R.id.invite_button).performClick();
        Intent next = started(activity);
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/invite", next.getStringExtra("URL"));
    }

    @Test
    public void joiningAGroupSignsUpAtTheGroupPriceAndTheOpenGroupIsShared() {
        CourseInfo course = JSON.parseObject("{\"id\":31,\"title\":\"雅思写作强化班\",\"price\":\"199\",\"priceGroup\":\"149\"}", CourseInfo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupBuyActivity.class)
                .putExtra("KEY_COURSE", course).putExtra("groupid", "5");
        GroupBuyActivity group = Robolectric.buildActivity(GroupBuyActivity.class, intent).setup().get();
        // The label shows priceGroup, "149", exactly as given. It is not formatted like the
        // sign-up amount.
        assertEquals("149", ((TextView) group.findViewById(R.id.price)).getText().toString());
        Button open = group.findViewById(R.id.btn_open);
        // With groupid "5" supplied, the button offers to join the group.
        assertEquals("去参团", open.getText().toString());

        open.performClick();
        Intent next = started(group);
        assertEquals(CourseSignUp.class.getName(), next.getComponent().getClassName());
        // CourseSignUp gets an int group-buy flag of 1 and the same group id, so its order belongs
        // to that group.
        assertEquals(1, next.getIntExtra("KEY_IS_GROUP_BUY", 0));
        assertEquals("5", next.getStringExtra("groupid"));

        Intent share = new Intent(RuntimeEnvironment.getApplication(), ShareGroupBuyActivity.class).putExtra("shareUrl", "http://127.0.0.1:1/g5");
        ShareGroupBuyActivity sharing = Robolectric.buildActivity(ShareGroupBuyActivity.class, share).setup().get();
        sharing.findViewById(R.id.btn_share_wei_chat).performClick();
        // The check accepts the url in either the shared url or the shared text field; "g5" is
        // only the end of the shareUrl extra.
        assertTrue(Platform.lastShared().getSharedParams().getUrl().contains("g5")
                || Platform.lastShared().getSharedParams().getText().contains("g5"));
        // The sharing screen finishes right after the click.
        assertTrue(sharing.isFinishing());
    }
}
