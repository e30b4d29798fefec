/*
 * Robolectric tests for the exercise screens. They are opened through the open and intent helpers
 * from PracticeScreens, with the question JSON passed as an intent extra. The grouped-question
 * tests tap an option's container, press next, and check the form the server received at the
 * mock-exam check path. The other tests cover the result returned by the index grid, the full-text
 * page, and the scoring screen closing on a broadcast.
 */
package com.talroza.wireless.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.DoExerciseActivity;
import com.talroza.wireless.activities.FullTextActivity;
import com.talroza.wireless.activities.QuestionIndexNew;
import com.talroza.wireless.activities.QuestionSubmitLoadingActivity;
import com.talroza.wireless.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DoExerciseTest extends PracticeScreens {
    /**
     * One passage, id 200, holding one group question, id 201, with two options, ids 1 and 2. The
     * id submitted is the group question's, not the passage's.
     */
    private static final String GROUPED = "[{\"id\":200,\"content\":\"Read it.\",\"groups\":[{\"id\":201,\"content\":\"Which?\","
            + "\"options\":[{\"id\":1,\"option\":\"A\"},{\"id\":2,\"option\":\"B\"}]}]}]";

    @Test
    public void answeringShowsThePagesRefusesToReportALabelAndLeavesThroughTheDialog() throws Exception {
        DoExerciseActivity screen = open(DoExerciseActivity.class, intent(DoExerciseActivity.class)
                .putExtra("id", "12").putExtra("isHomework", false).putExtra("examTestQuestions",
                        "[{\"instructionLabel\":\"Part 1\",\"instructionDescription\":\"Listen\"},{\"instructionLabel\":\"Part 2\"}]"));
        // The condition is always true, so this wait ends at its first check.
        waitFor(() -> true);
        // The two instruction entries make two pages; the first shows as 1/2 with its label as the
        // title.
        assertEquals("1/2", text(screen, R.id.text_index));
        assertEquals("Part 1", text(screen, R.id.title));

        // The first page is an instruction and not a question, so the error-report button only
        // shows a toast.
        screen.findViewById(R.id.textview_error_check).performClick();
        assertEquals("这不是题目，不需要纠错噢", ShadowToast.getTextOfLatestToast());

        backAsksThenLeaves(screen);
    }

    @Test
    public void aGroupedQuestionWantsAChoiceAndSendsIt() throws Exception {
        DoExerciseActivity screen = open(DoExerciseActivity.class, intent(DoExerciseActivity.class)
                .putExtra("id", "12").putExtra("examTestId", "3").putExtra("examTestQuestions", GROUPED));
        waitFor(() -> screen.findViewById(R.id.lv_options) != null);
        ListView options = screen.findViewById(R.id.lv_options);
        assertEquals(2, options.getAdapter().getCount());

        // Pressing next without a choice shows a toast and sends nothing.
        screen.findViewById(R.id.btn_next).performClick();
        assertEquals("您还没有选择答案", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("/exercise/checkMockExam"));

        // The option row comes from getView and its section container is clicked, which selects
        // option 0, id 1, as the oid sent later shows.
        options.getAdapter().getView(0, null, options).findViewById(R.id.section_container).performClick();
        screen.findViewById(R.id.btn_next).performClick();
        waitForRequest("/exercise/checkMockExam");
        BackendServer.Request sent = server.last("/exercise/checkMockExam");
        // hwid comes from the id extra, examid from examTestId, id from the group question, and
        // oid from the chosen option.
        assertEquals("12", sent.param("hwid"));
        assertEquals("3", sent.param("examid"));
        assertEquals("201", sent.param("id"));
        assertEquals("1", sent.param("oid"));
    }

    @Test
    public void aChoiceMadeWithoutAnExamTestStillSendsTheQuestionAndAnswer() throws Exception {
        // No examTestId is given, yet the question and option ids are still submitted.
        DoExerciseActivity screen = open(DoExerciseActivity.class, intent(DoExerciseActivity.class)
                .putExtra("id", "12").putExtra("examTestQuestions", GROUPED));
        waitFor(() -> screen.findViewById(R.id.lv_options) != null);
        ListView options = screen.findViewById(R.id.lv_options);
        // Selects the second option, so the oid sent is 2.
        options.getAdapter().getView(1, null, options).findViewById(R.id.section_container).performClick();
        screen.findViewById(R.id.btn_next).performClick();
        waitForRequest("/exercise/checkMockExam");
        BackendServer.Request sent = server.last("/exercise/checkMockExam");
        assertEquals("201", sent.param("id"));
        assertEquals("2", sent.param("oid"));
    }

    @Test
    public void theQuestionIndexReturnsTheChosenPage() {
        QuestionIndexNew screen = open(QuestionIndexNew.class, intent(QuestionIndexNew.class).putExtra("count", 3));
        GridView grid = screen.findViewById(R.id.gridview);
        // The count extra of 3 gives three grid cells.
        assertEquals(3, grid.getAdapter().getCount());

        // Position 2 comes back as page 2, so the returned page is the grid position itself, and
        // the screen finishes with RESULT_OK.
        grid.performItemClick(null, 2, 2);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(2, shadowOf(screen).getResultIntent().getIntExtra("page", -1));
    }

    @Test
    public void theFullTextShowsThePassage() {
        FullTextActivity screen = open(FullTextActivity.class,
                intent(FullTextActivity.class).putExtra("fulltext", "The whole passage."));
        assertEquals("全文", text(screen, R.id.tv_activityTitle));
        assertEquals("The whole passage.", text(screen, R.id.fulltext_textview));
    }

    @Test
    public void theScoringScreenClosesWhenTheScoreIsShown() throws Exception {
        QuestionSubmitLoadingActivity screen = open(QuestionSubmitLoadingActivity.class,
                intent(QuestionSubmitLoadingActivity.class));
        // The screen stays open until the score broadcast arrives.
        assertFalse(screen.isFinishing());
        // A score of 6 is sent with the show_score action; the screen must finish once it receives
        // it.
        screen.sendBroadcast(new Intent("com.talroza.ielts.show_score").putExtra("score", 6));
        waitFor(() -> screen.isFinishing());
        assertTrue(screen.isFinishing());
    }
}
