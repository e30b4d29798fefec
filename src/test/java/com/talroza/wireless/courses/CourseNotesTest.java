/*
 * Checks the course-notes screens against the courses folder, with the user that CoursesScreens
 * signs in. A section's notes are fetched with the course id and part id from the intent and shown
 * as rows, and each upload button offers a gallery and a camera choice. My notes are grouped by
 * section for the first course in the saved bought-courses list. Choosing another course in the
 * switch dialog fetches that course's notes and retitles the screen.
 */
package com.talroza.wireless.courses;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.activities.CourseNotesActivity;
import com.talroza.wireless.activities.MyCourseNotesAvtivity;
import com.talroza.wireless.activities.ShowBigImageList;
import com.talroza.wireless.beans.ClassNoteInfo;
import com.talroza.wireless.beans.SectionInfo;
import com.talroza.wireless.utils.PersistentUtil;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@RunWith(RobolectricTestRunner.class)
public class CourseNotesTest extends CoursesScreens {

    @Test
    public void aSectionsNotesAreLoadedForItsCourse() throws Exception {
        // fastjson builds the SectionInfo from the same fields the server sends; it then travels
        // in the intent as a Serializable.
        SectionInfo section = JSON.parseObject("{\"id\":301,\"title\":\"第一讲 审题\"}", SectionInfo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseNotesActivity.class)
                .putExtra("SectionInfo", section).putExtra("CourseId", 31);
        CourseNotesActivity activity = Robolectric.buildActivity(CourseNotesActivity.class, intent).setup().get();
        answered("/course/notes");
        // The course id is sent as id and the section id as part_id, both in the query string.
        assertEquals("31", server.last("/course/notes").query.get("id"));
        assertEquals("301", server.last("/course/notes").query.get("part_id"));
        assertEquals("第一讲 审题", ((TextView) activity.findViewById(R.id.tv_activityTitle)).getText().toString());
        // findViewById returns the first match in the layout, so this is the first note's name.
        TextView name = activity.findViewById(R.id.txt_nick_name);
        assertEquals("Wang", name.getText().toString());
        // the second note has no pictures: its row shows none
        View row = ((ListView) activity.findViewById(R.id.listView)).getChildAt(2);
        assertEquals("Zhao", ((TextView) row.findViewById(R.id.txt_nick_name)).getText().toString());
        // GONE rather than INVISIBLE, so a note without pictures leaves no room for one.
        assertEquals(View.GONE, row.findViewById(R.id.iv_pic1).getVisibility());

        // Each choice in the upload dialog starts an activity for result, the gallery with request
        // code 127 and the camera with 128, which is how the two results come back apart.
        activity.findViewById(R.id.btn_upload_pic1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pic).performClick();
        // getNextStartedActivityForResult consumes what it returns, so the second check sees only
        // the camera request.
        assertEquals(127, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        activity.findViewById(R.id.btn_upload_pic1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
        assertEquals(128, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void myNotesAreGroupedBySectionForTheFirstBoughtCourse() throws Exception {
        // The bought courses are read from the global value ibuyedEnsureCourses as a JSON array;
        // the first entry, id 31, is the one loaded.
        PersistentUtil.setGlobalValue("ibuyedEnsureCourses", "[{\"id\":31,\"name\":\"雅思写作强化班\"},{\"id\":32,\"name\":\"雅思口语\"}]");
        MyCourseNotesAvtivity activity = Robolectric.buildActivity(MyCourseNotesAvtivity.class).setup().get();
        answered("/course/notesByCourse");
        assertEquals("31", server.last("/course/notesByCourse").query.get("id"));
        assertEquals("雅思写作强化班", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        StickyListHeadersListView list = activity.findViewById(R.id.stickylistView);
        // Position 0 is the first note; its part name is the section its sticky header shows.
        assertEquals("第一讲 审题", ((ClassNoteInfo) list.getItemAtPosition(0)).getPartName());
        // a picture of a note opens the note's pictures, at the one tapped
        GridView pictures = activity.findViewById(R.id.gridview);
        pictures.performItemClick(null, 0, 0);
        Intent big = started(activity);
        assertEquals(ShowBigImageList.class.getName(), big.getComponent().getClassName());
        // The list holds only the tapped note's pictures, and INDEX is 0 because the first picture
        // was tapped.
        assertEquals(Arrays.asList("http://127.0.0.1:1/n1.jpg"), big.getStringArrayListExtra("PICS"));
        assertEquals(0, big.getIntExtra("INDEX", -1));

        activity.findViewById(R.id.course_switch_view).performClick();
        ListView courses = ShadowDialog.getLatestDialog().findViewById(R.id.choose_course_listview);
        // Position 1 picks the second course in the dialog, id 32.
        courses.performItemClick(courses.getAdapter().getView(1, null, courses), 1, 0);
        // server.last gives the latest request, so the wait ends only once the refetch for course
        // 32 has arrived.
        waitFor(() -> "32".equals(server.last("/course/notesByCourse").query.get("id")));
        assertEquals("32", server.last("/course/notesByCourse").query.get("id"));
        assertEquals("雅思口语", ((TextView) activity.findViewById(R.id.title)).getText().toString());
    }
}
