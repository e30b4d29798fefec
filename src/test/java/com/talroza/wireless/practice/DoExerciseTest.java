package com.talroza.wireless.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.DoExerciseActivity;
import com.talroza.wireless.activities.FullTextActivity;
import com.talroza.wireless.activities.QuestionIndexNew;
import com.talroza.wireless.activities.QuestionSubmitLoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DoExerciseTest extends PracticeScreens {

    @Test
    public void answeringShowsThePagesRefusesToReportALabelAndLeavesThroughTheDialog() throws Exception {
        DoExerciseActivity screen = open(DoExerciseActivity.class, intent(DoExerciseActivity.class)
                .putExtra("id", "12").putExtra("isHomework", false).putExtra("examTestQuestions",
                        "[{\"instructionLabel\":\"Part 1\",\"instructionDescription\":\"Listen\"},{\"instructionLabel\":\"Part 2\"}]"));
        waitFor(() -> true);
        assertEquals("1/2", text(screen, R.id.text_index));
        assertEquals("Part 1", text(screen, R.id.title));

        screen.findViewById(R.id.textview_error_check).performClick();
        assertEquals("这不是题目，不需要纠错噢", ShadowToast.getTextOfLatestToast());

        screen.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.btn_right).performClick();
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        exit.findViewById(R.id.btn_left).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theQuestionIndexReturnsTheChosenPage() {
        QuestionIndexNew screen = open(QuestionIndexNew.class, intent(QuestionIndexNew.class).putExtra("count", 3));
        GridView grid = screen.findViewById(R.id.gridview);
        assertEquals(3, grid.getAdapter().getCount());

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
        assertFalse(screen.isFinishing());
        screen.sendBroadcast(new Intent("com.talroza.ielts.show_score").putExtra("score", 6));
        waitFor(() -> screen.isFinishing());
        assertTrue(screen.isFinishing());
    }
}
