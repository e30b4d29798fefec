/*
 * Checks the teacher screens against the courses folder with a signed-in user. They cover the
 * teacher's page with its evaluations, writing an evaluation, the album, and a video answer with
 * its replies. Each test builds one activity from an intent, waits through the inherited helpers
 * for the requests it should send, then reads views, toasts and started intents. Two tests switch
 * the served folder, to one that knows no teachers and to one that refuses a reply.
 */
package com.talroza.wireless.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.TeacherAlbum;
import com.talroza.wireless.activities.TeacherCenter;
import com.talroza.wireless.activities.TeacherEvaluate;
import com.talroza.wireless.activities.TeacherVideoDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TeacherTest extends CoursesScreens {

    @Test
    public void aTeachersPageShowsTheTeacherAndTheirEvaluations() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherCenter.class)
                .putExtra("id", "5").putExtra("canEvaluate", true);
        TeacherCenter center = Robolectric.buildActivity(TeacherCenter.class, intent).setup().get();
        // Both requests go out during setup, and each is awaited so that both answers are applied
        // before the views are read.
        answered("/user/getById");
        answered("/teacher/evaluations");
        assertEquals("5", server.last("/user/getById").query.get("id"));
        assertEquals("Miss Chen", ((TextView) center.findViewById(R.id.name_text)).getText().toString());
        assertEquals("chen_ielts", ((TextView) center.findViewById(R.id.weixin_text)).getText().toString());
        assertEquals("讲得很好", ((TextView) center.findViewById(R.id.evaluation_content)).getText().toString());

        // The right title text opens TeacherEvaluate and hands on the page's id as teacherid.
        center.findViewById(R.id.common_title_right_textview).performClick();
        Intent next = started(center);
        assertEquals(TeacherEvaluate.class.getName(), next.getComponent().getClassName());
        assertEquals("5", next.getStringExtra("teacherid"));
    }

    @Test
    public void theVideoOfATeacherWhoDidNotLoadOpensNothing() throws Exception {
        // With no teacher loaded there is no video to open, so the tap below must start nothing.
        serve("src/test/resources/server/courses-live"); // knows no teachers
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherCenter.class).putExtra("id", "5");
        TeacherCenter center = Robolectric.buildActivity(TeacherCenter.class, intent).setup().get();
        answered("/user/getById");
        center.findViewById(R.id.video_container).performClick();
        // started returns null when the screen started nothing.
        assertNull(started(center));
    }

    @Test
    public void anEvaluationNeedsTextAndIsSentWithItsRatings() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherEvaluate.class).putExtra("teacherid", "5");
        TeacherEvaluate evaluate = Robolectric.buildActivity(TeacherEvaluate.class, intent).setup().get();
        // With no text the screen shows a toast and sends nothing; server.last is null for a path
        // never requested.
        evaluate.findViewById(R.id.teacher_evaluate_submit).performClick();
        assertEquals("你还没有输入任何评价呢", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("/teacher/evaluate"));

        ((RatingBar) evaluate.findViewById(R.id.teacher_evaluate_quality)).setRating(4);
        ((EditText) evaluate.findViewById(R.id.teacher_evaluate_input)).setText("很耐心");
        // A rating of 4 is sent as the float text 4.0, the form RatingBar.getRating gives.
        evaluate.findViewById(R.id.teacher_evaluate_submit).performClick();
        answered("/teacher/evaluate");
        assertEquals("5", server.last("/teacher/evaluate").param("teacherid"));
        assertEquals("4.0", server.last("/teacher/evaluate").param("quality"));
        assertEquals("很耐心", server.last("/teacher/evaluate").param("evaluation"));
        // The screen finishes only after the server's answer, leaving RESULT_OK as its result.
        waitFor(evaluate::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(evaluate).getResultCode());
    }

    @Test
    public void theAlbumShowsEveryPicture() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherAlbum.class).putStringArrayListExtra("KEY_TEACHER_ALBUM",
                new ArrayList<>(Arrays.asList("http://127.0.0.1:1/a1.jpg", "http://127.0.0.1:1/a2.jpg")));
        TeacherAlbum album = Robolectric.buildActivity(TeacherAlbum.class, intent).setup().get();
        // Each URL in the list becomes one grid item, two here.
        assertEquals(2, ((GridView) album.findViewById(R.id.gv_album)).getAdapter().getCount());
    }

    @Test
    public void aVideoAnswerShowsItsRepliesAndTakesAnother() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeacherVideoDetail.class).putExtra("id", "77");
        TeacherVideoDetail detail = Robolectric.buildActivity(TeacherVideoDetail.class, intent).setup().get();
        // The answer's id 77 is sent as the query parameter id.
        answered("/square/quesDetail");
        assertEquals("77", server.last("/square/quesDetail").query.get("id"));
        assertEquals("老师讲解：如何写开头段", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());

        // An empty reply is stopped with a toast before anything is sent.
        detail.findViewById(R.id.btn_send_reply).performClick();
        assertEquals("就写点什么嘛", ShadowToast.getTextOfLatestToast());
        EditText input = detail.findViewById(R.id.mEditTextContent);
        input.setText("明白了");
        detail.findViewById(R.id.btn_send_reply).performClick();
        // The reply is posted with the answer's id as qaid and the text as content.
        answered("/square/reply1");
        assertEquals("77", server.last("/square/reply1").param("qaid"));
        assertEquals("明白了", server.last("/square/reply1").param("content"));
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", input.getText().toString());
        // After a reply is accepted the input is cleared and the reply count in tv_reply goes up
        // to 2.
        assertEquals("评论 2", ((TextView) detail.findViewById(R.id.tv_reply)).getText().toString());

        // A reply the server refuses is not told as sent, and its text stays.
        serve("src/test/resources/courses/refused");
        // The toast log is cleared so that showedToast below looks only at this attempt.
        ShadowToast.reset();
        input.setText("再问一个");
        detail.findViewById(R.id.btn_send_reply).performClick();
        answered("/square/reply1");
        // The toast for the refused answer is shown instead of the success text.
        assertEquals("回复太频繁", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowToast.showedToast("回复成功"));
        // The text stays in the input, so the user can send it again.
        assertEquals("再问一个", input.getText().toString());
    }
}
