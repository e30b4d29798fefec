package com.talroza.wireless.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.OtherCenterActivity;
import com.talroza.wireless.activities.WordTestCompleted;
import com.talroza.wireless.activities.WordTestRankingActivity;

import cn.sharesdk.framework.Platform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WordTestResultsTest extends WordScreens {

    private static final String RANKS = "[{\"id\":11,\"icon\":\"\",\"alias\":\"Amy\",\"percent\":\"95\"},"
            + "{\"id\":7,\"icon\":\"\",\"alias\":\"Lin\",\"percent\":\"80\"}]";

    @Test
    public void completedShowsTheCountsAndShares() {
        // as WordTestTaskFragment sends them
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordTestCompleted.class)
                .putExtra("summary", "{\"cals\":[{\"correct\":3,\"total\":6}]}")
                .putExtra("shareUrl", "http://127.0.0.1/share").putExtra("countRmbed", 3).putExtra("countPart", 6);
        WordTestCompleted done = Robolectric.buildActivity(WordTestCompleted.class, intent).setup().get();
        assertEquals("6", ((TextView) done.findViewById(R.id.activity_wordtest_completed_word_count)).getText().toString());
        assertEquals("3", ((TextView) done.findViewById(R.id.activity_wordtest_completed_word_countrmb)).getText().toString());

        done.findViewById(R.id.activity_wordtest_share_btn).performClick();
        assertEquals("Wechat", Platform.lastShared().getName());
        assertTrue(Platform.lastShared().getSharedParams().getTitle().contains("3个没忘"));
        assertTrue(done.isFinishing());
    }

    @Test
    public void rankingListsTheRanksAndOpensAHead() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordTestRankingActivity.class)
                .putExtra("ranks", RANKS).putExtra("percent", "80").putExtra("rank", "2");
        WordTestRankingActivity ranking = Robolectric.buildActivity(WordTestRankingActivity.class, intent).setup().get();
        ListView list = (ListView) ranking.findViewById(R.id.notes_listview);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("80%", ((TextView) ranking.findViewById(R.id.activity_wordtestrank_percent)).getText().toString());
        assertEquals("Lin", ((TextView) ranking.findViewById(R.id.activity_wordtestrank_user_name)).getText().toString());

        list.getAdapter().getView(0, null, list).findViewById(R.id.iv_head).performClick();
        Intent other = started(ranking);
        assertEquals(OtherCenterActivity.class.getName(), other.getComponent().getClassName());
        assertEquals(11, other.getIntExtra("id", -1));
    }

    @Test
    public void rankingWithoutThePercentCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordTestRankingActivity.class)
                .putExtra("ranks", RANKS).putExtra("rank", "2");
        assertTrue(Robolectric.buildActivity(WordTestRankingActivity.class, intent).setup().get().isFinishing());
    }
}
