package com.talroza.wireless.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.PostDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PostDetailTest extends CommunityScreens {

    @Test
    public void showsThePostWithItsRepliesAndSendsATextReply() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class);
        intent.putExtra("id", "31");
        PostDetailActivity post = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        waitFor(() -> server.last("/square/quesDetail") != null);
        waitFor(() -> ((TextView) post.findViewById(R.id.contenttitleid_view)).length() > 0);

        assertEquals("31", server.last("/square/quesDetail").param("id"));
        assertEquals("How to plan Task 2?", ((TextView) post.findViewById(R.id.contenttitleid_view)).getText().toString());
        assertEquals("Mei", ((TextView) post.findViewById(R.id.nameid_view)).getText().toString());

        post.findViewById(R.id.fav_btn).performClick();
        waitFor(() -> server.last("/fav/add") != null);
        assertEquals("31", server.last("/fav/add").param("id"));

        post.findViewById(R.id.btn_send).performClick();
        assertEquals("就写点什么嘛", ShadowToast.getTextOfLatestToast());

        ((EditText) post.findViewById(R.id.editText)).setText("Thanks!");
        post.findViewById(R.id.btn_send).performClick();
        waitFor(() -> server.last("/square/reply1") != null);
        assertEquals("Thanks!", server.last("/square/reply1").param("content"));
        assertEquals("31", server.last("/square/reply1").param("qaid"));
        waitFor(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) post.findViewById(R.id.editText)).getText().toString());
    }

    @Test
    public void aVoiceReplyShorterThanTwoSecondsIsNotKept() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class);
        intent.putExtra("id", "31");
        PostDetailActivity post = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        ViewPager input = (ViewPager) post.findViewById(R.id.input_pager);
        input.setCurrentItem(1);
        waitFor(() -> post.findViewById(R.id.record_audio_btn) != null);
        View record = post.findViewById(R.id.record_audio_btn);

        record.performLongClick();
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals("时间太短，录音失败", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, record.getVisibility());

        post.findViewById(R.id.btn_send).performClick();
        assertEquals("就说点什么嘛", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("/square/reply1"));
    }
}
