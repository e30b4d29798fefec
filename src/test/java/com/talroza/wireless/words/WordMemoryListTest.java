/*
 * Before each test, installs the word database and stores 3 under wordsLibCPGroup, which the tests
 * show acts as the group size: group 0 lists three words. Tapping row 1 stores the tapped position
 * and starts memorization with the words from that row to the end of the group. Opening group 5
 * shows a notice and finishes the screen, since the installed database has no words that far.
 */
package com.talroza.wireless.words;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.WordMemoryList;
import com.talroza.wireless.activities.WordsMemorizeNew;
import com.talroza.wireless.beans.WordDao;
import com.talroza.wireless.utils.PersistentUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WordMemoryListTest extends WordScreens {

    @Before
    public void wordDbOfThreeWordGroups() throws Exception {
        installWordDb(wordDbPath());
        // With 3 words per group, group 0 covers the first three words of the database.
        PersistentUtil.setGlobalValue("wordsLibCPGroup", 3);
    }

    /**
     * Every test opens a group of degree 8; only the group index varies.
     */
    private static Intent group(int index) {
        return new Intent(RuntimeEnvironment.getApplication(), WordMemoryList.class)
                .putExtra("index", index).putExtra("wordDegree", 8);
    }

    @Test
    public void readsTheGroupFromTheWordDatabaseAndMemorizesFromTheTappedWord() {
        WordMemoryList list = Robolectric.buildActivity(WordMemoryList.class, group(0)).setup().get();
        ListView words = (ListView) list.findViewById(R.id.list_manual_uplist);
        assertEquals(3, words.getAdapter().getCount());
        assertEquals("abroad", ((WordDao) words.getAdapter().getItem(2)).getWord());

        shadowOf(words).performItemClick(1);
        // The tapped position 1 is saved under degree_80.
        assertEquals(1, PersistentUtil.getGlobalValue("degree_80", -1));
        Intent memorize = started(list);
        assertEquals(WordsMemorizeNew.class.getName(), memorize.getComponent().getClassName());
        ArrayList<WordDao> sent = memorize.getParcelableArrayListExtra("words");
        // Tapping row 1 of three sends rows 1 and 2, so two words, starting with ability.
        assertEquals(2, sent.size());
        assertEquals("ability", sent.get(0).getWord());
        // Type 1 marks memorizing from a word group, where the unknown-word book uses 3.
        assertEquals(1, memorize.getIntExtra("type", 0));
    }

    @Test
    public void aGroupPastTheLastWordClosesWithANotice() {
        // Group 5 with 3 words per group would start at word 15, which the installed database
        // doesn't reach.
        WordMemoryList list = Robolectric.buildActivity(WordMemoryList.class, group(5)).setup().get();
        assertEquals("真是抱歉，没有找到该级别这一组的单词", ShadowToast.getTextOfLatestToast());
        assertTrue(list.isFinishing());
    }
}
