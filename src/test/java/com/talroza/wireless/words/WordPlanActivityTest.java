package com.talroza.wireless.words;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.WordMemoryList;
import com.talroza.wireless.activities.WordPlanActivity;
import com.talroza.wireless.utils.PersistentUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WordPlanActivityTest extends WordScreens {

    @Test
    public void listsTheGroupsAndOpensTheChosenOne() throws Exception {
        WordPlanActivity plan = Robolectric.buildActivity(WordPlanActivity.class).setup().get();
        GridView grid = (GridView) plan.findViewById(R.id.gv_word_plan);
        waitFor(() -> grid.getAdapter() != null);

        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(View.GONE, plan.findViewById(R.id.emptyLayout).getVisibility());
        View second = grid.getAdapter().getView(1, null, grid);
        assertEquals("第2组", ((TextView) second.findViewById(2131165687)).getText().toString());

        grid.performItemClick(second, 1, 0);
        waitFor(() -> server.last("/words/choosePart") != null);
        assertEquals("2", server.last("/words/choosePart").query.get("part"));
        assertEquals(1, PersistentUtil.getGlobalValue("degree_8_lastpos", -1));
        Intent list = started(plan);
        assertEquals(WordMemoryList.class.getName(), list.getComponent().getClassName());
        assertEquals(1, list.getIntExtra("index", -1));
    }
}
