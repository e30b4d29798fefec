/*
 * Drives the list screens that lead into practice: the answer history, the special-practice
 * groups, the recalled-exam list and the wrong-answer analysis. Each test opens a screen with the
 * user signed in by PracticeScreens. It waits until the asynchronous load has filled a list or a
 * text, checks the query the screen sent, then simulates a click and inspects the Intent the
 * screen started. The expected ids, group titles and extras come from the fixture files the server
 * is serving, so editing those files changes these assertions.
 */
package com.talroza.wireless.practice;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.AnalysisActivity;
import com.talroza.wireless.activities.ExerciseListNew;
import com.talroza.wireless.activities.MachineMemoriesActivity;
import com.talroza.wireless.activities.QuestionHistoryList;
import com.talroza.wireless.activities.RealExamDetail;
import com.talroza.wireless.activities.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExerciseListsTest extends PracticeScreens {

    @Test
    public void theAnswerHistoryOpensAnAnsweredType() throws Exception {
        ExerciseListNew screen = open(ExerciseListNew.class, intent(ExerciseListNew.class).putExtra("type", 2));
        ExpandableListView list = screen.findViewById(R.id.ExpendListView);
        // The list gets its adapter only after the history load, so reading groups before this
        // wait would hit a null adapter.
        waitFor(() -> list.getExpandableListAdapter() != null);
        // cid 9 is the currentCategoryId of the user saved in PracticeScreens.signIn.
        assertEquals("9", server.last("/exercise/historyList").query.get("cid"));
        assertEquals("阅读", list.getExpandableListAdapter().getGroup(0));

        // Calls the child-click callback directly for group 0, child 0. Passing a null view and id
        // 0 works as long as the handler reads only the two positions.
        screen.onChildClick(list, null, 0, 0, 0);
        Intent next = started(screen);
        assertEquals(RealExamDetail.class.getName(), next.getComponent().getClassName());
        assertEquals("41", next.getStringExtra("id"));
        assertEquals(7, next.getIntExtra("tag", 0));
    }

    @Test
    public void specialPracticeGroupsTheTypesAndOpensOne() throws Exception {
        QuestionHistoryList screen = open(QuestionHistoryList.class, intent(QuestionHistoryList.class));
        ExpandableListView list = screen.findViewById(R.id.list);
        waitFor(() -> list.getExpandableListAdapter() != null);
        // The category id 9 of the signed-in user is sent here as id rather than cid.
        assertEquals("9", server.last("/exercise/list").query.get("id"));
        // With the default fixtures the test expects a single group, headed by the grammar
        // practice title.
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        assertEquals("语法考点专项练习", list.getExpandableListAdapter().getGroup(0));

        screen.onChildClick(list, null, 0, 0, 0);
        Intent next = started(screen);
        assertEquals("21", next.getStringExtra("id"));
        assertEquals("2", next.getStringExtra("exercisetype"));
    }

    @Test
    public void withoutGrammarPointsTheFirstGroupOpensAsWords() throws Exception {
        // The fixture directory must be switched before open, because the screen requests its list
        // while it is being set up.
        serve("src/test/resources/server/practice-words");
        QuestionHistoryList screen = open(QuestionHistoryList.class, intent(QuestionHistoryList.class));
        ExpandableListView list = screen.findViewById(R.id.list);
        waitFor(() -> list.getExpandableListAdapter() != null);
        assertEquals("词汇考点专项练习", list.getExpandableListAdapter().getGroup(0));

        screen.onChildClick(list, null, 0, 0, 0);
        // With these fixtures the first child opens with exercisetype 6, where the default
        // fixtures give 2.
        assertEquals("6", started(screen).getStringExtra("exercisetype"));
    }

    @Test
    public void recalledExamItemsOpenTheirPage() throws Exception {
        MachineMemoriesActivity screen = open(MachineMemoriesActivity.class, intent(MachineMemoriesActivity.class));
        ListView list = screen.findViewById(R.id.refresh_listview);
        // items counts only the wrapped adapter's rows, so header or footer views of the refresh
        // list cannot end this wait before data arrives.
        waitFor(() -> items(list) > 0);
        // The first page is requested as pageid 1.
        assertEquals("1", server.last("/words/machineMemory").query.get("pageid"));
        assertEquals("机经回忆", text(screen, R.id.tv_activityTitle));

        screen.onItemClick(list, null, 1, 0);
        Intent next = started(screen);
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/memory/1", next.getStringExtra("URL"));
    }

    @Test
    public void theWrongAnswerAnalysisShowsTheReportAndLeadsToPractice() throws Exception {
        // All three extras are strings. The name becomes the title, and the type is passed on as
        // exercisetype when practice starts.
        AnalysisActivity screen = open(AnalysisActivity.class, intent(AnalysisActivity.class)
                .putExtra("id", "8").putExtra("type", "4").putExtra("name", "词汇"));
        // Waiting on the count text means the analysis response has been rendered before any of
        // the fields below are read.
        waitFor(() -> text(screen, R.id.tv_analysis_count).length() > 0);
        assertEquals("8", server.last("/report/analysis").query.get("id"));
        assertEquals("词汇", text(screen, R.id.tv_activityTitle));
        assertEquals("我的排名3", text(screen, R.id.tv_analysis_user_rank));
        assertEquals("平均正确率75%", text(screen, R.id.tv_analysis_user_average));
        assertEquals("20题", text(screen, R.id.tv_analysis_count));

        // The practice button starts RealExamDetail with tag 2 and carries the incoming type 4 on
        // as exercisetype.
        screen.findViewById(R.id.btn_error_analysis_exercise).performClick();
        Intent next = started(screen);
        assertEquals(RealExamDetail.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("tag", 0));
        assertEquals("4", next.getStringExtra("exercisetype"));
    }
}
