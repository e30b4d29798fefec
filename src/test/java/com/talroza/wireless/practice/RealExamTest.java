/*
 * Robolectric tests for the past-exam screens, run against the stub server set up by
 * PracticeScreens. Each test opens a screen with the inherited open and intent helpers, then polls
 * with waitFor until the data has loaded. It checks the query of the last request recorded for a
 * path, and follows taps into the next started intent. The tests cover the list of paper types, a
 * paper with its sections, and a grouped exercise. The grouped exercise opens a different index
 * screen from the one a paper opens.
 */
package com.talroza.wireless.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.QuestionIndex;
import com.talroza.wireless.activities.QuestionIndexNew;
import com.talroza.wireless.activities.RealExamDetail;
import com.talroza.wireless.activities.RealExamListNew;
import com.talroza.wireless.beans.QuestionIndexInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RealExamTest extends PracticeScreens {

    @Test
    public void theListOfTypesOpensAType() throws Exception {
        RealExamListNew screen = open(RealExamListNew.class, intent(RealExamListNew.class));
        ListView list = screen.findViewById(R.id.real_exam_listview);
        // The adapter is set only once the list response has been handled, so its presence marks
        // the end of loading.
        waitFor(() -> list.getAdapter() != null);
        assertEquals("9", server.last("/realexam/list").query.get("id"));

        // Tapping the first row must open its detail, carrying the id that the served list gives
        // that row.
        list.performItemClick(null, 0, 0);
        Intent next = started(screen);
        assertEquals(RealExamDetail.class.getName(), next.getComponent().getClassName());
        assertEquals("6", next.getStringExtra("id"));
    }

    @Test
    public void aPaperShowsItsSectionsAndTheExitDialogCloses() throws Exception {
        RealExamDetail screen = open(RealExamDetail.class,
                intent(RealExamDetail.class).putExtra("id", "5").putExtra("tag", 1));
        // "1/4" means the first of four pages is shown, which only happens once the paper has been
        // built.
        waitFor(() -> "1/4".equals(text(screen, R.id.page_indicator)));
        assertEquals("5", server.last("/realexam/detail").query.get("id"));
        assertEquals("Section 1", text(screen, R.id.title));
        // The swipe hint covers the first page until its background is tapped.
        assertTrue(shown(screen.findViewById(R.id.tip_view_swipe)));
        screen.findViewById(R.id.tip_view_swipe_bg).performClick();
        assertFalse(shown(screen.findViewById(R.id.tip_view_swipe)));

        // The index lists each section's questions by number, each opening its own page.
        screen.findViewById(R.id.page_indicator).performClick();
        Intent index = started(screen);
        assertEquals(QuestionIndex.class.getName(), index.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<List<QuestionIndexInfo>> sections = (List<List<QuestionIndexInfo>>) index.getSerializableExtra("question_index");
        assertEquals(2, sections.size());
        assertEquals("Section 1", sections.get(0).get(0).getLabel());
        assertEquals(3, sections.get(0).size());
        // The third entry of the first section reports index 2 and page 2, so both count from zero
        // in this data.
        assertEquals(2, sections.get(0).get(2).getIndex());
        assertEquals(2, sections.get(0).get(2).getPage());
        assertEquals("Section 2", sections.get(1).get(0).getLabel());

        // The back key first asks for confirmation and only then leaves; the helper checks both
        // steps.
        backAsksThenLeaves(screen);
    }

    @Test
    public void anExerciseOfGroupedQuestionsShowsEachGroupWithItsOptions() throws Exception {
        RealExamDetail screen = open(RealExamDetail.class, intent(RealExamDetail.class)
                .putExtra("id", "6").putExtra("tag", 2).putExtra("exercisetype", "1"));
        waitFor(() -> "1/2".equals(text(screen, R.id.page_indicator)));
        assertEquals("6", server.last("/exercise/detail").query.get("sid"));
        assertEquals("9", server.last("/exercise/detail").query.get("id"));
        // The options list is built after the page indicator updates, so it is waited for
        // separately.
        waitFor(() -> screen.findViewById(R.id.lv_options) != null);
        assertEquals("Which is right?", text(screen, R.id.common_stem_content));
        assertEquals(2, ((ListView) screen.findViewById(R.id.lv_options)).getAdapter().getCount());

        screen.findViewById(R.id.page_indicator).performClick();
        Intent index = started(screen);
        assertEquals(QuestionIndexNew.class.getName(), index.getComponent().getClassName());
        // A grouped exercise passes only the count of its pages, matching the "1/2" indicator.
        assertEquals(2, index.getIntExtra("count", 0));
    }
}
