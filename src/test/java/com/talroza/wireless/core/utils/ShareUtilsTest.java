/*
 * Checks ShareUtils against ShareSDK Platform objects, where Platform.lastShared() and
 * getSharedParams() expose which platform was asked to share and with what. Each share finishes
 * through work posted to the main looper. The looper is therefore idled before the success toast
 * and the listener count are read.
 */
package com.talroza.wireless.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import com.talroza.wireless.common.utils.ShareUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void wechatShareGoesToWechatAndTheResultReachesTheListener() {
        // A one-element array lets the lambda count calls.
        final int[] successes = {0};
        Wechat wechat = new Wechat(context);

        // WeChat gets the title and URL as separate params.
        new ShareUtils(context).share(context, Wechat.NAME, wechat, "雅思7分经验", null,
                "http://s.example/p/1", -1, () -> successes[0]++);
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(wechat, Platform.lastShared());
        assertEquals("雅思7分经验", wechat.getSharedParams().getTitle());
        assertEquals("http://s.example/p/1", wechat.getSharedParams().getUrl());
        assertEquals(1, successes[0]);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weiboIsAuthorizedFirstAndSharedOnceAuthorized() {
        SinaWeibo weibo = new SinaWeibo(context);

        new ShareUtils(context).share(context, SinaWeibo.NAME, weibo, "听力满分", "http://s.example/p/2");
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(weibo, Platform.lastShared());
        // Weibo gets a single text: a fixed tag prefix, the title and the URL joined with no
        // spaces.
        assertEquals("#备考族#听力满分http://s.example/p/2", weibo.getSharedParams().getText());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}
