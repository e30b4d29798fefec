/*
 * Tests the course list screens that use my_courses_refresh_list_view. CourseCommonActivity with
 * FLAG_MY_COURSE and StudentsCourses both load page 1 of a course list and open CourseDetailNew on
 * a tap. StudentsCourses with a user id reads that user's history instead. A failed page is asked
 * for again from the load-more footer. A free course counts as bought only after the bind-phone
 * broadcast leads to an order answered by /pay/alipayOrder.
 */
package com.talroza.wireless.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.CourseCommonActivity;
import com.talroza.wireless.activities.CourseDetailNew;
import com.talroza.wireless.activities.StudentsCourses;
import com.talroza.wireless.beans.CourseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyCoursesTest extends CoursesScreens {

    /**
     * Casts without checking, so the position must hold a course row.
     */
    private static String title(ListView list, int position) {
        return ((CourseInfo) list.getItemAtPosition(position)).getTitle();
    }

    @Test
    public void myCoursesListTheBoughtCoursesAndOpenTheirPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseCommonActivity.class)
                .putExtra("flag", CourseCommonActivity.FLAG_MY_COURSE);
        CourseCommonActivity activity = Robolectric.buildActivity(CourseCommonActivity.class, intent).setup().get();
        answered("/course/my");
        // The first load asks for page "1".
        assertEquals("1", server.last("/course/my").query.get("pageid"));
        ListView list = activity.findViewById(R.id.my_courses_refresh_list_view);
        assertEquals("雅思口语体验课", title(list, 2));

        list.performItemClick(null, 2, 0);
        Intent next = started(activity);
        assertEquals(CourseDetailNew.class.getName(), next.getComponent().getClassName());
        assertEquals("32", next.getStringExtra("courseId"));
    }

    @Test
    public void anotherStudentsCoursesComeFromTheirHistory() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudentsCourses.class)
                .putExtra("KEY_USER_ID", "8").putExtra("KEY_USER_NAME", "Wang");
        StudentsCourses activity = Robolectric.buildActivity(StudentsCourses.class, intent).setup().get();
        answered("/course/classHis");
        assertEquals("8", server.last("/course/classHis").query.get("id"));
        assertEquals("Wang的课程", ((TextView) activity.findViewById(R.id.title_name)).getText().toString());
        assertEquals("雅思写作强化班", title((ListView) activity.findViewById(R.id.my_courses_refresh_list_view), 1));
    }

    @Test
    public void aPageThatFailedIsAskedForAgain() throws Exception {
        // The first page fails because this folder lacks it. The courses folder is restored before
        // the footer is tapped, so only the retry succeeds.
        serve("src/test/resources/server/courses-live"); // has no course/my
        StudentsCourses activity = Robolectric.buildActivity(StudentsCourses.class).setup().get();
        answered("/course/my");
        serve("src/test/resources/server/courses");
        ListView list = activity.findViewById(R.id.my_courses_refresh_list_view);
        list.getChildAt(list.getChildCount() - 1).performClick(); // the load-more footer
        answered("/course/my");
        // The retry asks for page "1" again, not "2", because the failed first page never counted
        // as loaded.
        assertEquals("1", server.last("/course/my").query.get("pageid"));
        assertEquals("雅思写作强化班", title(list, 1));
    }

    @Test
    public void aFreeCourseIsOrderedFromTheServerBeforeItCountsAsBought() throws Exception {
        StudentsCourses activity = Robolectric.buildActivity(StudentsCourses.class).setup().get();
        answered("/course/my");
        ListView list = activity.findViewById(R.id.my_courses_refresh_list_view);
        // Position 2 holds the free course. The test then sends the bind-phone broadcast, and only
        // after that waits for the order request.
        list.performItemClick(null, 2, 0);
        CourseInfo free = (CourseInfo) list.getItemAtPosition(2);

        activity.sendBroadcast(new Intent("com.talroza.ielts.bind_phone_success_all_courses"));
        shadowOf(Looper.getMainLooper()).idle();
        // Right after the broadcast the course is still not bought; the flag waits for the order's
        // answer.
        assertFalse(free.isIbuyed());
        answered("/pay/alipayOrder");
        assertEquals("32", server.last("/pay/alipayOrder").param("id"));
        // The same CourseInfo object taken from the list before the order is checked, so the
        // screen updates the list's item in place.
        waitFor(free::isIbuyed);
        assertTrue(free.isIbuyed());
    }
}
