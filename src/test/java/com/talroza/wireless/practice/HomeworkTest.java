/*
 * Covers the homework screens: the written answer, the picture answer, the result page, the two
 * completion pages and the word test. Most tests check both halves of a submit. With no input the
 * screen shows a prompt toast and, where checked, sends nothing; with input the expected
 * parameters reach the server. The result and completion pages take everything from their Intent
 * and need no waiting, while screens that load a practice first wait for the loaded text. The last
 * test rebuilds an activity to check that a failed word check leaves the choice open.
 */
package com.talroza.wireless.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.AlbumActivity;
import com.talroza.wireless.activities.CoursePicHomeWorkActivity;
import com.talroza.wireless.activities.CoursePracticeDetail;
import com.talroza.wireless.activities.HomeworkResultActivity;
import com.talroza.wireless.activities.HomeworkWordTestCompleted;
import com.talroza.wireless.activities.RealExamDetail;
import com.talroza.wireless.activities.StudyExerciseActivity;
import com.talroza.wireless.activities.StudyTaskCompleted;
import com.talroza.wireless.beans.CourseHomework;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeworkTest extends PracticeScreens {

    @Test
    public void aWrittenAnswerIsSentOnlyOnceTyped() throws Exception {
        CoursePracticeDetail screen = open(CoursePracticeDetail.class, intent(CoursePracticeDetail.class).putExtra("id", "44"));
        waitFor(() -> text(screen, R.id.word_text).length() > 0);
        assertEquals("44", server.last("/course/practice").query.get("id"));
        assertEquals("Write about your hometown.", text(screen, R.id.word_text));

        // First submit with the answer box empty; server.last returning null then shows that no
        // check request was made.
        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals("请先输入答案", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("/exercise/checkType4"));

        ((EditText) screen.findViewById(R.id.answer_input)).setText("My hometown is small.");
        screen.findViewById(R.id.btn_submit).performClick();
        // The button label changes once the check response is handled, so the request parameters
        // can be read safely after this wait.
        waitFor(() -> "已提交".equals(text(screen, R.id.btn_submit)));
        // hwid is the id 44 the screen was opened with.
        assertEquals("44", server.last("/exercise/checkType4").param("hwid"));
        assertEquals("My hometown is small.", server.last("/exercise/checkType4").param("answer"));
        assertEquals("已提交", text(screen, R.id.btn_submit));
    }

    @Test
    public void aPictureAnswerNeedsAPictureAndOffersTheAlbum() throws Exception {
        CoursePicHomeWorkActivity screen = open(CoursePicHomeWorkActivity.class,
                intent(CoursePicHomeWorkActivity.class).putExtra("id", "45"));
        waitFor(() -> text(screen, R.id.word_text).length() > 0);
        assertEquals("45", server.last("/course/practice").query.get("id"));

        screen.findViewById(R.id.btn_submit).performClick();
        assertEquals("请先选择图片", ShadowToast.getTextOfLatestToast());

        GridView pick = screen.findViewById(R.id.select_grid);
        // Clicking grid item 0 opens a dialog whose pick-photo button starts the album screen.
        pick.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pick_photo).performClick();
        assertEquals(AlbumActivity.class.getName(), started(screen).getComponent().getClassName());
    }

    @Test
    public void theResultShowsTheCountsAndOpensTheAnalysis() {
        // Only id and type are set on the homework; the id comes back as the id extra of the
        // screen opened by btn_zhishi.
        CourseHomework homework = new CourseHomework();
        homework.setId(12);
        homework.setType(1);
        // The counts arrive as a JSON string, not as an object. With every subjective field 0, the
        // test expects the subjective view and btn_pigai to be hidden.
        HomeworkResultActivity screen = open(HomeworkResultActivity.class, intent(HomeworkResultActivity.class)
                .putExtra("CourseHomework", homework).putExtra("justNowFinished", true)
                .putExtra("courseHomeworkCount", "{\"choiceCount\":10,\"correctChoiceCount\":8,\"subjectiveCount\":0,"
                        + "\"subjectiveScore\":0,\"subjectiveTotalScore\":0,\"correctChoicePercent\":80}"));
        assertEquals("10道", text(screen, R.id.tv_choice_count_total));
        assertEquals("8道", text(screen, R.id.tv_choice_count_rightcount));
        assertFalse(shown(screen.findViewById(R.id.view_subjectivo)));
        assertFalse(shown(screen.findViewById(R.id.btn_pigai)));

        // btn_zhishi starts RealExamDetail with tag 3 and also finishes the result screen.
        screen.findViewById(R.id.btn_zhishi).performClick();
        Intent next = started(screen);
        assertEquals(RealExamDetail.class.getName(), next.getComponent().getClassName());
        assertEquals("12", next.getStringExtra("id"));
        assertEquals(3, next.getIntExtra("tag", 0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void completedScreensShowWhatTheyAreGiven() {
        // The page shows t and c as given; p is passed but not checked here.
        HomeworkWordTestCompleted words = open(HomeworkWordTestCompleted.class, intent(HomeworkWordTestCompleted.class)
                .putExtra("t", "单词测试完成").putExtra("c", "答对 8 个").putExtra("p", 80));
        assertEquals("单词测试完成", text(words, R.id.homework_wordtest_completed_title));
        assertEquals("答对 8 个", text(words, R.id.homework_wordtest_completed_content));

        // summary is a JSON string whose total and correct fill the two counts. canSignTaskLeft 2
        // appears inside the completion tip.
        StudyTaskCompleted task = open(StudyTaskCompleted.class, intent(StudyTaskCompleted.class)
                .putExtra("title", "阅读任务").putExtra("canSignTaskLeft", 2)
                .putExtra("summary", "{\"total\":10,\"correct\":7,\"cals\":[{\"total\":10,\"correct\":7}]}"));
        assertEquals("阅读任务", text(task, R.id.tv_task_title));
        assertEquals("你已完成10道题", text(task, R.id.tv_did_count));
        assertEquals("正确题数7道", text(task, R.id.tv_right_count));
        assertTrue(text(task, R.id.tv_task_complete_tip).contains("再完成2项就可以签到啦"));
    }

    @Test
    public void theWordTestAsksForAChoiceSendsItAndLeavesThroughTheDialog() throws Exception {
        // id is passed as an int here, unlike the string ids the other screens take.
        StudyExerciseActivity screen = open(StudyExerciseActivity.class,
                intent(StudyExerciseActivity.class).putExtra("id", 46).putExtra("type", 100));
        // 1/1 in the position label means the single fixture question has loaded.
        waitFor(() -> "1/1".equals(text(screen, R.id.tv_exercise_position)));
        assertEquals("46", server.last("/course/practice").query.get("id"));
        assertEquals("apple", text(screen, R.id.word_test_task_word_view));

        // Submitting before any option is chosen gives the choose-an-option toast.
        screen.findViewById(R.id.word_test_task_submit_button).performClick();
        assertEquals("请先选择一个选项", ShadowToast.getTextOfLatestToast());
        ListView options = screen.findViewById(R.id.word_test_task_option_list);
        // The option is chosen by clicking option_content_layout inside a row view built by the
        // adapter, not through a list item click.
        options.getAdapter().getView(0, null, options).findViewById(R.id.option_content_layout).performClick();
        screen.findViewById(R.id.word_test_task_submit_button).performClick();
        waitForRequest("/course/checkWordTest");
        assertEquals("46", server.last("/course/checkWordTest").param("hwid"));
        // cwid 81 is the id of the fixture's first option.
        assertEquals("81", server.last("/course/checkWordTest").param("cwid"));

        // Back opens the exit dialog, and btn_left leaves, as in backAsksThenLeaves.
        screen.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.btn_left).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aWordChoiceWhoseCheckFailedIsStillOpenOnceTheScreenIsRebuilt() throws Exception {
        // The controller is kept in a local so the same activity can be recreated later, which
        // open() does not allow.
        ActivityController<StudyExerciseActivity> test = Robolectric.buildActivity(StudyExerciseActivity.class,
                intent(StudyExerciseActivity.class).putExtra("id", 46).putExtra("type", 100)).setup();
        StudyExerciseActivity screen = test.get();
        waitFor(() -> "1/1".equals(text(screen, R.id.tv_exercise_position)));
        ListView options = screen.findViewById(R.id.word_test_task_option_list);
        options.getAdapter().getView(0, null, options).findViewById(R.id.option_content_layout).performClick();
        // The switch happens after the options have loaded but before submit, so only the check
        // request meets the other fixture set.
        serve("src/test/resources/server/me"); // knows no course/checkWordTest
        screen.findViewById(R.id.word_test_task_submit_button).performClick();
        // Waits for the latest dialog to close, which happens once the failed check has been
        // handled.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        // The practice fixtures are restored so the recreated screen can load its question again.
        serve("src/test/resources/server/practice");
        StudyExerciseActivity again = test.recreate().get();
        waitFor(() -> "1/1".equals(text(again, R.id.tv_exercise_position)));
        // After recreation the submit button is back and the result layout hidden, so the failed
        // check left the question unanswered.
        assertTrue(shown(again.findViewById(R.id.word_test_task_submit_button)));
        assertFalse(shown(again.findViewById(R.id.word_test_task_result_layout)));
    }
}
