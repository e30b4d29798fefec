/*
 * Checks that CourseDetailNew, answered from the courses-live resources, adds one teacher card per
 * teacher from /course/detail2 and fills each card's name and info.
 */
package com.talroza.wireless.courses;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.CourseDetailNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CourseTeachersTest extends CoursesScreens {

    @Test
    public void aLiveCourseShowsACardPerTeacher() throws Exception {
        // The resource folder is switched before the activity is built, so its first request is
        // already answered from courses-live.
        serve("src/test/resources/server/courses-live");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailNew.class).putExtra("courseId", "32");
        CourseDetailNew detail = Robolectric.buildActivity(CourseDetailNew.class, intent).setup().get();
        answered("/course/detail2");
        // One more main-looper pass runs work the answer queued after answered's last idle, such
        // as adding the cards.
        shadowOf(Looper.getMainLooper()).idle();

        LinearLayout teachers = detail.findViewById(R.id.llyt_course_teachers);
        assertEquals(1, teachers.getChildCount());
        assertEquals("Amy", ((TextView) teachers.getChildAt(0).findViewById(R.id.v_teacher_name)).getText().toString());
        assertEquals("UCL", ((TextView) teachers.getChildAt(0).findViewById(R.id.tv_teacher_info)).getText().toString());
    }
}
