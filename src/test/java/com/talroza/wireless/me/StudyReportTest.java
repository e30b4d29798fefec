/*
 * Robolectric tests for the study report screens, run against canned server answers through the
 * MeScreens helpers. Each test builds an activity, waits for its asynchronous load, then checks
 * rendered text, list sizes and the intents it starts. Navigation is followed by building the next
 * activity from the captured intent. Two tests switch the server to the me-broken answer set with
 * serve before building the activity, to reach EmptyLayout error states and the retry a click
 * triggers.
 */
package com.talroza.wireless.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.AnalysisActivity;
import com.talroza.wireless.activities.RealExamDetail;
import com.talroza.wireless.activities.StudyReportNew;
import com.talroza.wireless.activities.StudyReportShare;
import com.talroza.wireless.activities.StudyStatisticsActivity;
import com.talroza.wireless.activities.StudySuggestActivity;
import com.talroza.wireless.views.EmptyLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StudyReportTest extends MeScreens {

    @Test
    public void reportIsShownAndSharedWithItsNumbers() throws Exception {
        StudyReportNew report = Robolectric.buildActivity(StudyReportNew.class).setup().get();
        // The report fills its views only after the request answers, so an empty beat text means
        // it is still loading.
        waitFor(() -> text(report, R.id.beat_text).length() > 0);

        // The report was requested with id 7. The strings that follow are how the screen formats
        // the canned numbers; for example, the day count goes on a second line under its label.
        assertEquals("7", server.last("/report/study").param("id"));
        assertEquals("恭喜超过全国85%的学生", text(report, R.id.beat_text));
        assertEquals("累计学习\n12天", text(report, R.id.study_days));
        assertEquals("Spelling", text(report, R.id.highlight_name));
        assertEquals("Speaking class", text(report, R.id.course_item_title));
        // question types, the separator and exam points, between the header and the footer
        assertEquals(5, ((ListView) report.findViewById(R.id.report_list)).getAdapter().getCount());
        ListView words = (ListView) report.findViewById(R.id.sum4);
        // Tapping the first word row opens AnalysisActivity with the row id "w4" and type "4",
        // both passed as strings.
        words.performItemClick(null, 0, 0);
        Intent analysis = shadowOf(report).getNextStartedActivity();
        assertEquals(AnalysisActivity.class.getName(), analysis.getComponent().getClassName());
        assertEquals("w4", analysis.getStringExtra("id"));
        assertEquals("4", analysis.getStringExtra("type"));

        report.findViewById(R.id.title_right_btn).performClick();
        // started returns the share intent. Building StudyReportShare from that same intent shows
        // that its extras alone are enough for the card to show the name and the word count.
        Intent share = started(report);
        assertEquals(StudyReportShare.class.getName(), share.getComponent().getClassName());
        StudyReportShare card = Robolectric.buildActivity(StudyReportShare.class, share).setup().get();
        assertEquals("Lin的学习报告", text(card, R.id.title));
        assertEquals("300个", text(card, R.id.share_word_count));
    }

    @Test
    public void wrongAnswersAreCountedAndOpenTheirQuestion() throws Exception {
        StudyStatisticsActivity screen = Robolectric.buildActivity(StudyStatisticsActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.report_list);
        // More than one row means the answer has been applied; the exact count of 3 is checked
        // afterwards.
        waitFor(() -> list.getAdapter().getCount() > 1);

        assertEquals(3, list.getAdapter().getCount());
        // Position 2 is the third row. It opens RealExamDetail with the question id as the string
        // "502" and tag as the int 4.
        list.performItemClick(null, 2, 0);
        Intent detail = started(screen);
        assertEquals(RealExamDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("502", detail.getStringExtra("id"));
        assertEquals(4, detail.getIntExtra("tag", 0));
    }

    @Test
    public void suggestionsAreListed() throws Exception {
        StudySuggestActivity screen = Robolectric.buildActivity(StudySuggestActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.listView);
        // The adapter is set only once suggestions arrive, so null means still loading.
        waitFor(() -> list.getAdapter() != null);
        assertEquals("Read every day.", list.getAdapter().getItem(0));
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void aBrokenAnswerCanBeRetried() throws Exception {
        // The server is switched to me-broken before the screen is built, so even the first
        // request gets the broken answer.
        serve("src/test/resources/server/me-broken");
        StudySuggestActivity screen = Robolectric.buildActivity(StudySuggestActivity.class).setup().get();
        EmptyLayout empty = (EmptyLayout) screen.findViewById(R.id.layout_empty);
        // The layout's error state is compared by number; the retry must lead back to the same
        // state 3.
        waitFor(() -> empty.getErrorState() == 3);
        assertEquals(3, empty.getErrorState());

        empty.performClick();
        // Clicking the empty layout must send a second request, and that second broken answer must
        // leave the same state.
        waitFor(() -> server.requests().size() == 2 && empty.getErrorState() == 3);
        assertEquals(2, server.requests().size());
    }

    @Test
    public void aReportWithoutItsNumbersCanBeRetried() throws Exception {
        serve("src/test/resources/server/me-broken");
        StudyReportNew report = Robolectric.buildActivity(StudyReportNew.class).setup().get();
        EmptyLayout empty = (EmptyLayout) report.findViewById(R.id.empty_layout);
        // This wait ends on any state other than 2 after the first request. The expected state is
        // then 1, a different outcome from the suggestion screen with the same answer set.
        waitFor(() -> server.requests().size() == 1 && empty.getErrorState() != 2);
        assertEquals(1, empty.getErrorState());

        empty.performClick();
        waitFor(() -> server.requests().size() == 2);
        // The retry repeats the report request and not some other endpoint.
        assertEquals("/report/study", server.requests().get(1).path);
    }
}
