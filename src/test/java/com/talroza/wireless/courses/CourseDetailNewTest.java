/*
 * Drives the CourseDetailNew screen for course 31 against the backend from CoursesScreens. serve()
 * switches the served replies to model a course that is not bought, bought, live with several
 * start times, or on presale. open() launches the screen from the courseId extra and waits with
 * answered() for the /course/detail2 reply. Checks then read views, toasts, the requests the
 * server recorded and, through started(), the next activity launched. Where the screen acts after
 * a delay, waitFor(() -> false) serves as a fixed pause that runs until waitFor gives up.
 */
package com.talroza.wireless.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.CourseDetailNew;
import com.talroza.wireless.activities.CourseSignUp;
import com.talroza.wireless.beans.CourseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CourseDetailNewTest extends CoursesScreens {

    private CourseDetailNew open() throws InterruptedException {
        // courseId is a String extra and reaches the server as the query parameter id "31".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailNew.class).putExtra("courseId", "31");
        CourseDetailNew detail = Robolectric.buildActivity(CourseDetailNew.class, intent).setup().get();
        answered("/course/detail2");
        return detail;
    }

    /** Taps the first section of the catalogue tab (bound 300 ms after the tab opens). */
    private void tapFirstSection(CourseDetailNew detail) throws InterruptedException {
        // Both the view and its adapter must exist, since the list is bound only after the
        // catalogue tab's delay.
        waitFor(() -> detail.findViewById(R.id.lv_sections) != null && ((ListView) detail.findViewById(R.id.lv_sections)).getAdapter() != null);
        ListView sections = detail.findViewById(R.id.lv_sections);
        // Position 0 fires the list's item click for the first section.
        sections.performItemClick(null, 0, 0);
        // A fixed pause lets the tap's result, a toast or a playing section, appear before it is
        // checked.
        waitFor(() -> false);
    }

    @Test
    public void opensFromTheCourseIdShowsTheCourseAndSignsUp() throws Exception {
        CourseDetailNew detail = open();
        assertEquals("31", server.last("/course/detail2").query.get("id"));
        assertEquals("雅思写作强化班", ((TextView) detail.findViewById(R.id.tv_activityTitle)).getText().toString());
        assertEquals("￥199", ((TextView) detail.findViewById(R.id.price_textview)).getText().toString());

        detail.findViewById(R.id.btn_buy).performClick();
        Intent next = started(detail);
        assertEquals(CourseSignUp.class.getName(), next.getComponent().getClassName());
        // The course travels serialized under KEY_COURSE with the numeric id 31.
        assertEquals(31, ((CourseInfo) next.getSerializableExtra("KEY_COURSE")).getId());
    }

    @Test
    public void aCourseNotBoughtKeepsItsSectionsLocked() throws Exception {
        CourseDetailNew detail = open();
        tapFirstSection(detail);
        assertEquals("购买之后即可参加课程", ShadowToast.getTextOfLatestToast());
        // Locked: the cover stays visible and the toast asks for a purchase first.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_cover).getVisibility());
    }

    @Test
    public void aBoughtCoursePlaysItsSectionsAndTakesComments() throws Exception {
        // serve comes before open, so the very first detail2 reply is already the bought course.
        serve("src/test/resources/server/courses-bought");
        CourseDetailNew detail = open();
        tapFirstSection(detail);
        assertEquals(View.GONE, detail.findViewById(R.id.iv_cover).getVisibility());

        detail.findViewById(R.id.btn_send).performClick();
        // An empty comment is refused on the screen and no request is sent.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("/course/comment"));

        EditText input = detail.findViewById(R.id.comment_edit);
        input.setText("讲得很清楚");
        detail.findViewById(R.id.btn_send).performClick();
        // Sending posts the course id and the text; on success the input is emptied.
        answered("/course/comment");
        assertEquals("31", server.last("/course/comment").param("id"));
        assertEquals("讲得很清楚", server.last("/course/comment").param("content"));
        assertEquals("评论成功，请等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals("", input.getText().toString());

    }

    @Test
    public void aLiveCourseWithSeveralStartTimesAsksForOneBeforeSigningUp() throws Exception {
        serve("src/test/resources/server/courses-live");
        CourseDetailNew detail = open();
        // With several start times and none chosen, buying is blocked and no activity starts.
        assertEquals("请选择开课时间", ((TextView) detail.findViewById(R.id.tv_course_open_time)).getText().toString());

        detail.findViewById(R.id.btn_buy).performClick();
        assertEquals("请先选择开课时间", ShadowToast.getTextOfLatestToast());
        assertNull(started(detail));
    }

    @Test
    public void aLiveCourseOutlivesTheEndOfAVideoItDidNotStart() throws Exception {
        serve("src/test/resources/server/courses-live");
        CourseDetailNew detail = open();
        // An end-of-playback broadcast when no video was started must leave the live course shown.
        detail.sendBroadcast(new Intent("com.talroza.ielts.course_playing_complete"));
        waitFor(() -> false);
        assertEquals("雅思口语直播课", ((TextView) detail.findViewById(R.id.tv_activityTitle)).getText().toString());
    }

    @Test
    public void aPurchaseElsewhereReloadsTheCourseAsBoughtAndOpensItsSections() throws Exception {
        CourseDetailNew detail = open();
        // Here serve follows open, so only the reload that the broadcast triggers sees the bought
        // replies. The broadcast carries the int id 31 of the open course.
        serve("src/test/resources/server/courses-bought");
        detail.sendBroadcast(new Intent("com.talroza.ielts.refresh_teacher_course").putExtra("KEY_COURSE_ID", 31));
        answered("/course/detail2");
        assertEquals("已购买", ((TextView) detail.findViewById(R.id.btn_buy)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.comment_layout).getVisibility());
        tapFirstSection(detail);
        assertEquals(View.GONE, detail.findViewById(R.id.iv_cover).getVisibility());
    }

    @Test
    public void aCourseNotOnSaleYetIsReserved() throws Exception {
        serve("src/test/resources/server/courses-presale");
        CourseDetailNew detail = open();
        TextView buy = detail.findViewById(R.id.btn_buy);
        assertEquals("立即预约", buy.getText().toString());
        buy.performClick();
        answered("/course/preSale");
        // The id 33 comes from the served presale course data, not from the courseId 31 in the
        // launch extra.
        assertEquals("33", server.last("/course/preSale").param("id"));
        assertEquals("已预约", buy.getText().toString());
        assertNull(started(detail));
    }
}
