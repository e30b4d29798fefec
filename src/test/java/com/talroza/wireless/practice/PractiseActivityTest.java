/*
 * Opens PractiseActivity with type 91 and a title, then waits for both the paper list and the type
 * list to get adapters. It checks the groupBy request, the first paper row and the first type row,
 * and that clicking a type starts RealExamDetail.
 */
package com.talroza.wireless.practice;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.PractiseActivity;
import com.talroza.wireless.activities.RealExamDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PractiseActivityTest extends PracticeScreens {

    @Test
    public void listsPapersInOrderAndByTypeAndOpensAType() throws Exception {
        // Both extras are strings: the title becomes the heading, and the type is sent as the
        // groupBy query.
        PractiseActivity screen = open(PractiseActivity.class,
                intent(PractiseActivity.class).putExtra("type", "91").putExtra("title", "阅读"));
        ExpandableListView papers = screen.findViewById(R.id.ExpendListView);
        ListView types = screen.findViewById(R.id.list_view);
        // Both adapters must be set, since waiting on just one could leave the other still null.
        waitFor(() -> papers.getExpandableListAdapter() != null && types.getAdapter() != null);

        assertEquals("阅读", text(screen, R.id.tv_activityTitle));
        assertEquals("91", server.last("/qlib/groupBy").query.get("type"));
        // getGroupView with a null convertView inflates a fresh row from which group_name is read.
        TextView paper = papers.getExpandableListAdapter().getGroupView(0, false, null, papers)
                .findViewById(R.id.group_name);
        assertEquals("剑桥雅思 10", paper.getText().toString());
        TextView type = types.getAdapter().getView(0, null, types).findViewById(R.id.realxam_list_item_text_name);
        assertEquals("判断题", type.getText().toString());

        // Type row 0 opens id 5 with tag 2.
        types.performItemClick(null, 0, 0);
        Intent next = started(screen);
        assertEquals(RealExamDetail.class.getName(), next.getComponent().getClassName());
        assertEquals("5", next.getStringExtra("id"));
        assertEquals(2, next.getIntExtra("tag", 0));
    }
}
