package com.talroza.wireless.words;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.StudyExerciseActivity;
import com.talroza.wireless.activities.WordsMemorizeNew;
import com.talroza.wireless.beans.WordDao;
import com.talroza.wireless.utils.PersistentUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WordsMemorizeNewTest extends WordScreens {

    private static WordDao word(String word, String base, String english) {
        WordDao w = new WordDao();
        w.setWord(word);
        w.setBase(base);
        w.setEnglish(english);
        return w;
    }

    @Test
    public void walksTheCardsThenGoesOnToTheTestAndKeepsProgress() {
        ArrayList<WordDao> words = new ArrayList<WordDao>();
        words.add(word("abandon", "v. 放弃\\n抛弃", "They had to abandon the car."));
        words.add(word("ability", "n. 能力", null));
        // as WordMemoryList sends them
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordsMemorizeNew.class)
                .putParcelableArrayListExtra("words", words).putExtra("index", 0).putExtra("type", 1)
                .putExtra("hwid", -1).putExtra("taskid", -1).putExtra("groupstate", -1)
                .putExtra("wordDegree", 8).putExtra("state", 2);
        WordsMemorizeNew cards = Robolectric.buildActivity(WordsMemorizeNew.class, intent).setup().get();
        assertEquals("1/2", text(cards, R.id.activity_wordsmemorize_progressbar));
        assertEquals("abandon", text(cards, R.id.activity_wordsmemorize_word));
        assertEquals("v. 放弃\n抛弃", text(cards, R.id.activity_wordsmemorize_base));

        cards.findViewById(R.id.activity_wordsmemorize_next_ok).performClick();
        assertEquals(View.VISIBLE, cards.findViewById(R.id.activity_wordsmemorize_meaning_layout).getVisibility());
        cards.findViewById(R.id.activity_wordsmemorize_meaning_ok_st_seconds).performClick();
        assertEquals(View.VISIBLE, cards.findViewById(R.id.activity_wordsmemorize_hint_layout).getVisibility());
        cards.findViewById(R.id.activity_wordsmemorize_next).performClick();
        assertEquals("2/2", text(cards, R.id.activity_wordsmemorize_progressbar));

        cards.findViewById(R.id.activity_wordsmemorize_next_forget).performClick();
        cards.findViewById(R.id.activity_wordsmemorize_next).performClick();
        assertEquals(View.VISIBLE, cards.findViewById(R.id.activity_wordsmemorize_ok_custom_tip).getVisibility());
        Intent test = started(cards);
        assertEquals(StudyExerciseActivity.class.getName(), test.getComponent().getClassName());
        assertEquals(101, test.getIntExtra("type", 0));
        assertEquals(1, test.getIntExtra("wordPart", 0));
        assertEquals(2, test.getIntExtra("wordType", 0));

        cards.finish();
        assertEquals(1, PersistentUtil.getGlobalValue("degree_80", -1));
    }
}
