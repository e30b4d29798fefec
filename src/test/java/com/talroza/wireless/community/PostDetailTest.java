/*
 * Exercises the detail screen of post 31 through three kinds of reply: text with an expression,
 * voice, and picture. Each test builds the screen from an intent carrying the id as a string,
 * waits on the detail request or on a view, then clicks and checks what reached the server. No
 * sound is really recorded in the voice test. It writes bytes into the recorder's private output
 * file by hand and advances the main looper three seconds so the recording counts as long enough.
 */
package com.talroza.wireless.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.AlbumActivity;
import com.talroza.wireless.activities.PostDetailActivity;
import com.talroza.wireless.beans.ImageItem;
import com.talroza.wireless.utils.AudioRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PostDetailTest extends CommunityScreens {

    @Test
    public void showsThePostWithItsRepliesAndSendsATextReply() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class);
        // The id goes in as a string, and the detail request sends it back unchanged as "31".
        intent.putExtra("id", "31");
        PostDetailActivity post = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        // Waits for the request first and then for the title text, because the views fill only
        // after the answer is applied.
        waitFor(() -> server.last("/square/quesDetail") != null);
        waitFor(() -> ((TextView) post.findViewById(R.id.contenttitleid_view)).length() > 0);

        assertEquals("31", server.last("/square/quesDetail").param("id"));
        assertEquals("How to plan Task 2?", ((TextView) post.findViewById(R.id.contenttitleid_view)).getText().toString());
        assertEquals("Mei", ((TextView) post.findViewById(R.id.nameid_view)).getText().toString());

        // Adding the post to favourites sends the same id 31 to /fav/add.
        post.findViewById(R.id.fav_btn).performClick();
        waitFor(() -> server.last("/fav/add") != null);
        assertEquals("31", server.last("/fav/add").param("id"));

        // Sending with an empty box only shows a toast.
        post.findViewById(R.id.btn_send).performClick();
        assertEquals("就写点什么嘛", ShadowToast.getTextOfLatestToast());

        post.findViewById(R.id.expression).performClick();
        // The expression control makes the face container visible before its pager builds any
        // pages.
        assertEquals(View.VISIBLE, post.findViewById(R.id.ll_face_container).getVisibility());
        ViewPager faces = (ViewPager) post.findViewById(R.id.vPager);
        waitFor(() -> faces.getChildCount() > 0);
        ((GridView) faces.getChildAt(0).findViewById(R.id.gridview)).performItemClick(null, 1, 0);
        // Face position 1 on the first page puts [ee_2] into the empty box.
        assertEquals("[ee_2]", ((EditText) post.findViewById(R.id.editText)).getText().toString());

        ((EditText) post.findViewById(R.id.editText)).setText("Thanks!");
        // The box was overwritten with plain text, so content is exactly that text, and qaid
        // carries the post id.
        post.findViewById(R.id.btn_send).performClick();
        waitFor(() -> server.last("/square/reply1") != null);
        assertEquals("Thanks!", server.last("/square/reply1").param("content"));
        assertEquals("31", server.last("/square/reply1").param("qaid"));
        // The box is checked only after the success toast appears, when it must be empty again.
        waitFor(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) post.findViewById(R.id.editText)).getText().toString());
    }

    @Test
    public void aVoiceReplyShorterThanTwoSecondsIsNotKeptALongerOneIsUploaded() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class);
        intent.putExtra("id", "31");
        PostDetailActivity post = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        ViewPager input = (ViewPager) post.findViewById(R.id.input_pager);
        // Page 1 of the input pager holds the record button, which can be found only after that
        // page is built.
        input.setCurrentItem(1);
        waitFor(() -> post.findViewById(R.id.record_audio_btn) != null);
        View record = post.findViewById(R.id.record_audio_btn);

        record.performLongClick();
        // An up event straight after the long click ends the recording almost at once, which is
        // too short to keep and brings the failure toast.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals("时间太短，录音失败", ShadowToast.getTextOfLatestToast());
        // The record button stays visible after a failed recording, so a second try can start from
        // it.
        assertEquals(View.VISIBLE, record.getVisibility());

        // With neither a kept recording nor text, send shows a toast and no reply request exists.
        post.findViewById(R.id.btn_send).performClick();
        assertEquals("就说点什么嘛", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("/square/reply1"));

        record.performLongClick();
        // the microphone: sound in the file the recorder was given
        Field output = AudioRecorder.class.getDeclaredField("outputPath");
        output.setAccessible(true);
        Files.write(Paths.get((String) output.get(AudioRecorder.getInstence())), new byte[] {1, 2, 3});
        // Three seconds on the main looper push the recording past the two-second minimum; the
        // reply then reports audio_duration 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        post.findViewById(R.id.btn_send).performClick();
        // The voice file and its duration go in one reply request.
        waitForRequest("/square/reply1");
        assertEquals("3", server.last("/square/reply1").param("audio_duration"));
        assertNotNull(server.last("/square/reply1").files.get("audio"));
    }

    @Test
    public void aPictureReplyUploadsThePictureChosenInTheAlbum() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class);
        intent.putExtra("id", "31");
        PostDetailActivity post = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        // The photo button is found only once the screen has built it.
        waitFor(() -> post.findViewById(R.id.photoButton) != null);
        post.findViewById(R.id.photoButton).performClick();
        // The dialog's select control starts the album screen for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.select_photo_btn).performClick();
        Intent album = shadowOf(post).getNextStartedActivityForResult().intent;
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());

        ImageItem picture = new ImageItem();
        picture.setSourcePath(new File("src/test/resources/community/photo.png").getAbsolutePath());
        ArrayList<ImageItem> chosen = new ArrayList<ImageItem>();
        chosen.add(picture);
        // Hands back one picked ImageItem under img_list that points at a test resource file.
        shadowOf(post).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("img_list", chosen));
        ((EditText) post.findViewById(R.id.editText)).setText("See my notes");
        // Text and picture go in one request: content holds the text and pics the file.
        post.findViewById(R.id.btn_send).performClick();
        waitFor(() -> server.last("/square/reply1") != null);
        assertEquals("See my notes", server.last("/square/reply1").param("content"));
        assertNotNull(server.last("/square/reply1").files.get("pics"));
    }
}
