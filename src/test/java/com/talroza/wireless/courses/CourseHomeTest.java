/*
 * Checks the course home fragment inside a bare FragmentActivity. It must ask for /course/common
 * once for each of four type values and list the returned courses in its refreshable list. A
 * manual pull must send one more request, and tapping a course must start CourseDetailNew with
 * that course's id. Every assertion reads the server's request log, so the steps must stay in
 * order: first load, pull, then clicks.
 */
package com.talroza.wireless.courses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.CourseDetailNew;
import com.talroza.wireless.beans.CourseInfo;
import com.talroza.wireless.fragments.CourseHomePageFragmentNew;
import com.talroza.wireless.views.RefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class CourseHomeTest extends CoursesScreens {

    @Test
    public void theCourseHomeListsEachKindOfCourseAndOpensOne() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its view and first requests exist
        // before answered starts waiting.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CourseHomePageFragmentNew()).commitNow();
        answered("/course/common");
        // Four requests are expected, one per type. Sorting the type values before comparing keeps
        // the check independent of the order the fragment sends them in.
        waitFor(() -> server.requests().size() >= 4);
        assertEquals(Arrays.asList("10", "11", "12", "13"), server.requests().stream()
                .filter(r -> r.path.equals("/course/common")).map(r -> r.query.get("type")).sorted().collect(Collectors.toList()));
        ListView list = host.findViewById(R.id.lv);
        assertEquals("雅思写作强化班", ((CourseInfo) list.getItemAtPosition(1)).getTitle());

        // a pull asks the backend again, not the body the first page left in the store
        ((RefreshListView) list).pull2RefreshManually();
        waitFor(() -> server.requests().stream().filter(r -> r.path.equals("/course/common")).count() > 4);
        // Exactly five: the four first-load requests plus one for the pull. A higher count would
        // mean the pull re-asked every type.
        assertEquals(5, server.requests().stream().filter(r -> r.path.equals("/course/common")).count());

        // Position 1 is the row whose title was checked above, so the started intent must carry
        // that course's id, "31".
        list.performItemClick(null, 1, 0);
        Intent next = started(host);
        assertEquals(CourseDetailNew.class.getName(), next.getComponent().getClassName());
        assertEquals("31", next.getStringExtra("courseId"));

        // the spacer below the last course opens nothing
        list.performItemClick(null, list.getCount() - 1, 0);
        // A null from started means no activity was launched by the click on the last position.
        assertNull(started(host));
    }
}
