/*
 * Exercises the word-book screens through the content provider and the inherited server, database
 * and wait helpers. Rows are put into the unknown-word and known-word tables, the book activity is
 * opened, and its list adapter's rows are read directly. The tests cover expanding a row, starting
 * memorization, removing a word through the context-menu handler, and the word test filing
 * answered words into the two books. They also cover the empty states and the notes grid with its
 * word list. book always builds a fresh activity, so its result reflects stored rows rather than
 * one adapter's state.
 */
package com.talroza.wireless.words;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.MyUnknowWordActivity;
import com.talroza.wireless.activities.MyWordsNoteActivity;
import com.talroza.wireless.activities.MyWordsNoteListActivity;
import com.talroza.wireless.activities.StudyExerciseActivity;
import com.talroza.wireless.activities.WordsMemorizeNew;
import com.talroza.wireless.persistence.TkDataProvider;
import com.talroza.wireless.views.EmptyLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class WordBooksTest extends WordScreens {

    /**
     * Stores one row in the unknown-word table, with degree 8, through the content provider so
     * every activity that queries it sees the row.
     */
    private static void unknown(String word, String base) {
        ContentValues values = new ContentValues();
        values.put("WORD", word);
        values.put("BASE", base);
        values.put("DEGREE", 8);
        RuntimeEnvironment.getApplication().getContentResolver().insert(TkDataProvider.CONTENT_URI_UNKNOWN_WORD, values);
    }

    @Test
    public void unknownWordsAreListedExplainedAndMemorized() {
        unknown("abandon", "v. 放弃");
        unknown("accent", "n. 口音");
        MyUnknowWordActivity book = Robolectric.buildActivity(MyUnknowWordActivity.class).setup().get();
        ListView list = (ListView) book.findViewById(R.id.unknown_list);
        // The two inserted rows give two list items.
        assertEquals(2, list.getAdapter().getCount());

        // getView is called directly rather than through layout; a null convertView makes the
        // adapter create a new row.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("accent", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        // Clicking tvAdd changes the adapter's state for row 1, so rebinding the same row through
        // getView shows the word's base in tvContent.
        row.findViewById(R.id.tvAdd).performClick();
        row = list.getAdapter().getView(1, row, list);
        assertEquals("n. 口音", ((TextView) row.findViewById(R.id.tvContent)).getText().toString());

        book.findViewById(R.id.start_memorize).performClick();
        // started returns the intent the activity launched, which is checked instead of starting
        // the memorize screen.
        Intent memorize = started(book);
        assertEquals(WordsMemorizeNew.class.getName(), memorize.getComponent().getClassName());
        // Type 3 marks memorizing from the unknown-word book, and all the book's words go along as
        // the parcelable list.
        assertEquals(3, memorize.getIntExtra("type", 0));
        assertEquals(2, memorize.getParcelableArrayListExtra("words").size());

        // Removes position 0, abandon, leaving one row in both the adapter and the provider's
        // table.
        removeFirst(book);
        assertEquals(1, list.getAdapter().getCount());
        Cursor left = RuntimeEnvironment.getApplication().getContentResolver()
                .query(TkDataProvider.CONTENT_URI_UNKNOWN_WORD, null, null, null, null);
        assertEquals(1, left.getCount());
        left.close();
    }

    /** "移出生词本" on the first row. */
    private static void removeFirst(MyUnknowWordActivity book) {
        // Menu item id 0 is the option chosen. The overridden getMenuInfo supplies position 0 and
        // id 0 with no target view, the information a long press on the first row would carry.
        book.onContextItemSelected(new RoboMenuItem(0) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(null, 0, 0);
            }
        });
    }

    @Test
    public void aWordRemovedFromTheReviewBookStaysRemoved() {
        ContentValues known = new ContentValues();
        known.put("WORD", "ability");
        // A known word appears in the review book, so this gives that book one row to remove.
        RuntimeEnvironment.getApplication().getContentResolver().insert(TkDataProvider.CONTENT_URI_KNOWN_WORD, known);
        // as WordHomePage opens the review book
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyUnknowWordActivity.class)
                .putExtra("isUnKnowWord", false);
        removeFirst(Robolectric.buildActivity(MyUnknowWordActivity.class, intent).setup().get());
        // An empty string from a freshly opened review book shows the removal reached storage, not
        // just the first activity's adapter.
        assertEquals("", book(false));
    }

    /** Chooses the option on the word test's page and submits it. */
    private static void answer(StudyExerciseActivity test, int page, int option) throws Exception {
        // The fragment at index page is taken to be that question's page, which relies on the
        // fragment manager's order matching the pages.
        View view = test.getSupportFragmentManager().getFragments().get(page).getView();
        ListView options = view.findViewById(R.id.word_test_task_option_list);
        // The option is chosen by clicking its content layout inside the row the adapter builds,
        // rather than through a list item click.
        options.getAdapter().getView(option, null, options).findViewById(R.id.option_content_layout).performClick();
        view.findViewById(R.id.word_test_task_submit_button).performClick();
        waitFor(() -> view.findViewById(R.id.word_test_task_result_layout).getVisibility() == View.VISIBLE);
        // Saving the answer runs on threads whose class is named WordTestLoadThread. Joining every
        // such live thread makes the books final before they are read, and a thread that has
        // already ended is not listed, so nothing waits for it.
        for (Thread saving : Thread.getAllStackTraces().keySet()) {
            if (saving.getClass().getSimpleName().equals("WordTestLoadThread")) {
                saving.join();
            }
        }
    }

    /** The words the review book (false) or the unknown-word book (true) lists. */
    private static String book(boolean unknown) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyUnknowWordActivity.class)
                .putExtra("isUnKnowWord", unknown);
        MyUnknowWordActivity book = Robolectric.buildActivity(MyUnknowWordActivity.class, intent).setup().get();
        ListView list = (ListView) book.findViewById(R.id.unknown_list);
        StringBuilder words = new StringBuilder();
        // An empty book may leave the list without an adapter; the null check then yields an empty
        // string.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            words.append(((TextView) row.findViewById(R.id.tvTitle)).getText()).append(' ');
        }
        // Titles are joined by single spaces, and trim drops the last one, giving e.g. "ability
        // accent".
        return words.toString().trim();
    }

    @Test
    public void theWordTestFilesAWordAnsweredRightInTheReviewBookAndOneAnsweredWrongInTheUnknownBook() throws Exception {
        installWordDb(wordDbPath());
        // ability starts out in the unknown-word book, so the test can show it leaves that book
        // when answered right.
        unknown("ability", "n. 能力");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), StudyExerciseActivity.class)
                .putExtra("type", 101).putExtra("wordPart", 1).putExtra("wordType", 2);
        StudyExerciseActivity test = Robolectric.buildActivity(StudyExerciseActivity.class, start).setup().get();
        // "1/2" in the position label shows the two questions have loaded.
        waitFor(() -> "1/2".equals(text(test, R.id.tv_exercise_position)));
        answer(test, 0, 0);
        test.findViewById(R.id.word_test_task_action_next).performClick();
        // The second answer is submitted with the backend serving from the words-wrong folder.
        serve("src/test/resources/server/words-wrong");
        answer(test, 1, 1);

        // ability, answered right, is now in the review book; accent, answered wrong, is the only
        // word left in the unknown-word book.
        assertEquals("ability", book(false));
        assertEquals("accent", book(true));
    }

    @Test
    public void aWordTestWithoutWordsShowsTheEmptyLayout() throws Exception {
        // The backend serves from the words-none folder, so the test has no words to load.
        serve("src/test/resources/server/words-none");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), StudyExerciseActivity.class).putExtra("type", 101);
        StudyExerciseActivity test = Robolectric.buildActivity(StudyExerciseActivity.class, start).setup().get();
        EmptyLayout empty = test.findViewById(R.id.emptyLayout);
        waitFor(() -> empty.getErrorState() == EmptyLayout.NODATA);
        assertEquals(EmptyLayout.NODATA, empty.getErrorState());
    }

    @Test
    public void anEmptyReviewBookShowsItsTip() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyUnknowWordActivity.class)
                .putExtra("isUnKnowWord", false);
        MyUnknowWordActivity book = Robolectric.buildActivity(MyUnknowWordActivity.class, intent).setup().get();
        // With no rows, the list's container is gone and the empty tip with its title is shown
        // instead.
        assertEquals(View.GONE, book.findViewById(R.id.content_container).getVisibility());
        assertEquals("复习本是空的", ((TextView) book.findViewById(R.id.empty_tip_title)).getText().toString());
    }

    @Test
    public void notesListTheGroupsThenTheWordsOfOne() throws Exception {
        MyWordsNoteActivity notes = Robolectric.buildActivity(MyWordsNoteActivity.class).setup().get();
        GridView parts = (GridView) notes.findViewById(R.id.partGrid);
        // The groups load asynchronously, so the grid has no adapter until they arrive.
        waitFor(() -> parts.getAdapter() != null);
        assertEquals(2, parts.getAdapter().getCount());
        // Clicking grid position 1 opens part 2, so grid positions count from 0 and parts from 1.
        parts.performItemClick(null, 1, 0);
        Intent open = started(notes);
        assertEquals(MyWordsNoteListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("part", 0));

        MyWordsNoteListActivity group = Robolectric.buildActivity(MyWordsNoteListActivity.class, open).setup().get();
        ListView list = (ListView) group.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getCount() > 0);
        // The group screen asked the backend for part 2, as the intent carried.
        assertEquals("2", server.last("/words/partWords").query.get("part"));
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.tvAdd).performClick();
        row = list.getAdapter().getView(0, row, list);
        // After the tvAdd click and rebind, tvContent shows the word's base, spread over two
        // lines.
        assertEquals("v. 放弃\n抛弃", ((TextView) row.findViewById(R.id.tvContent)).getText().toString());
    }
}
