/*
 * Checks TkDataProvider, the content provider over the SQLite file bkz.db, only through the app's
 * ContentResolver. roundTrip drives insert, query, update and delete for one row of a table keyed
 * by a chosen column, checking the visible result of each step. The other tests cover URI
 * matching, duplicate keys, change notification and the upgrade from a version-4 file. put and
 * read let keys and values be Integer or String, while every comparison is made on strings.
 */
package com.talroza.wireless.core.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.talroza.wireless.persistence.TkDataProvider;
import com.talroza.wireless.persistence.TkDbDataDaos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TkDataProviderTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    private static Uri uri(String table) {
        return Uri.parse("content://" + TkDataProvider.CONTENT_URL + "/" + table);
    }

    /** Writes one row, reads it back, changes it, reads the change and deletes it. */
    private void roundTrip(Uri uri, String key, Object id, String column, Object first, Object second) {
        ContentValues values = new ContentValues();
        // The key column acts as the row's identity: update, delete and read all select with key=?
        // bound to String.valueOf(id), so 42 is sent as "42".
        put(values, key, id);
        put(values, column, first);
        assertNotNull(resolver.insert(uri, values));
        assertEquals(String.valueOf(first), read(uri, key, id, column));

        ContentValues change = new ContentValues();
        put(change, column, second);
        // Exactly one changed row shows the selection picked out only the inserted row.
        assertEquals(1, resolver.update(uri, change, key + "=?", new String[]{String.valueOf(id)}));
        assertEquals(String.valueOf(second), read(uri, key, id, column));

        assertEquals(1, resolver.delete(uri, key + "=?", new String[]{String.valueOf(id)}));
        // After the delete, read's cursor has no first row, so it returns null.
        assertNull(read(uri, key, id, column));
    }

    private static void put(ContentValues values, String column, Object value) {
        // Precondition: values are Integer or String; anything else reaches the String cast.
        if (value instanceof Integer) values.put(column, (Integer) value);
        else values.put(column, (String) value);
    }

    private String read(Uri uri, String key, Object id, String column) {
        Cursor c = resolver.query(uri, null, key + "=?", new String[]{String.valueOf(id)}, null);
        try {
            // getString returns an integer column as text, which is why the expected side uses
            // String.valueOf.
            return c.moveToFirst() ? c.getString(c.getColumnIndex(column)) : null;
        } finally {
            c.close();
        }
    }

    @Test
    public void everyTableKeepsChangesAndDropsItsRowsThroughTheResolver() {
        // Each call pairs a table URI with its key column and one other column, giving the first
        // value written and the value it is changed to. Numeric columns get Integers, so their
        // text forms are compared.
        roundTrip(TkDataProvider.CONTENT_URI_STUDY_HISTORY, TkDbDataDaos.StudyHistory.STUDY_DAY_ID, "2026-12-15",
                TkDbDataDaos.StudyHistory.STUDY_BINARY_HISTORY, 1, 3);
        roundTrip(TkDataProvider.CONTENT_URI_EXAM_ANSWER, TkDbDataDaos.RealExamAnswer.USER_QUIZITEM_ID, "u7_q12",
                TkDbDataDaos.RealExamAnswer.QUIZEITEM_ANSER, "B", "C");
        roundTrip(TkDataProvider.CONTENT_URI_REAL_EXAM_HISTORY, TkDbDataDaos.RealExamHistory.USER_REAL_EXAM, "u7_e3",
                TkDbDataDaos.RealExamHistory.EXAM_NAME, "Mock 3", "Mock 3 (retake)");
        roundTrip(TkDataProvider.CONTENT_URI_UNKNOWN_WORD, TkDbDataDaos.Word.WORD, "abandon",
                TkDbDataDaos.Word.CHINESE, "放弃", "抛弃");
        roundTrip(TkDataProvider.CONTENT_URI_KNOWN_WORD, TkDbDataDaos.Word.WORD, "ability",
                TkDbDataDaos.Word.DEGREE, 8, 91);
        roundTrip(TkDataProvider.CONTENT_URI_PLAN_ITEM_STATUS, TkDbDataDaos.PlanItemStatus.PLANITEMCLASSID, 42,
                TkDbDataDaos.PlanItemStatus.STATUS, 0, 1);
        roundTrip(TkDataProvider.CONTENT_URI_FORUM_LIKE_STATUS, TkDbDataDaos.ForumLikeStatus.ID, "post-9",
                TkDbDataDaos.ForumLikeStatus.STATUS, 1, 0);
    }

    @Test
    public void tablesAnswerOnlyAtTheirBarePath() {
        ContentValues word = new ContentValues();
        word.put(TkDbDataDaos.Word.WORD, "abroad");
        Uri added = resolver.insert(uri("unknown_word"), word);
        assertNotNull(added);
        // The uri the insert gives back carries a row id, which no table answers to.
        assertNull(resolver.query(added, null, null, null, null));
        // Deleting through the id-form URI matches no table and removes 0 rows, leaving the word
        // in place.
        assertEquals(0, resolver.delete(ContentUris.withAppendedId(uri("unknown_word"), ContentUris.parseId(added)), null, null));
        // An unknown table path makes insert return null rather than throw.
        assertNull(resolver.insert(uri("no_such_table"), word));
        Cursor c = resolver.query(uri("unknown_word"), null, null, null, null);
        // One row proves the earlier id-form delete left the inserted word untouched.
        assertEquals(1, c.getCount());
        c.close();
        // A second row with the same word breaks the primary key and is not added.
        assertNull(resolver.insert(uri("unknown_word"), word));
    }

    @Test
    public void anInsertTellsTheObserversOfItsTable() {
        List<Uri> changed = new ArrayList<>();
        // Descendant notifications are requested so a change reported on the inserted row's URI
        // still reaches this observer. A null Handler makes onChange run during the notification
        // itself, so the list can be checked right after insert.
        resolver.registerContentObserver(TkDataProvider.CONTENT_URI_UNKNOWN_WORD, true, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                changed.add(uri);
            }
        });
        ContentValues word = new ContentValues();
        word.put(TkDbDataDaos.Word.WORD, "absorb");
        Uri added = resolver.insert(TkDataProvider.CONTENT_URI_UNKNOWN_WORD, word);
        assertEquals(1, changed.size());
        // The provider notifies with the URI it returned for the new row, not the bare table URI.
        assertEquals(added, changed.get(0));
    }

    @Test
    public void upgradeFromVersionFourAddsDegreeAndKeepsTheWords() {
        // Creates bkz.db before the provider opens it, with the word tables lacking DEGREE and the
        // version set to 4. The first query therefore opens an old file and upgrades it.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("bkz.db"), null);
        old.execSQL("CREATE TABLE unknown_word (WORD TEXT PRIMARY KEY,PHONETIC TEXT,BASE TEXT,ENGLISH_TO_ENGLISH TEXT,ENGLISH TEXT,CHINESE TEXT)");
        old.execSQL("CREATE TABLE known_word (WORD TEXT PRIMARY KEY,PHONETIC TEXT,BASE TEXT,ENGLISH_TO_ENGLISH TEXT,ENGLISH TEXT,CHINESE TEXT)");
        old.execSQL("INSERT INTO unknown_word (WORD,CHINESE) VALUES ('accent','口音')");
        old.setVersion(4);
        old.close();

        Cursor c = resolver.query(uri("unknown_word"), null, null, null, null);
        assertTrue(c.moveToFirst());
        assertEquals("口音", c.getString(c.getColumnIndex(TkDbDataDaos.Word.CHINESE)));
        // getColumnIndex gives -1 for a missing column, so >= 0 means DEGREE was added without
        // losing the row.
        assertTrue(c.getColumnIndex(TkDbDataDaos.Word.DEGREE) >= 0);
        c.close();
        // Tables the old file lacked are made too.
        Cursor likes = resolver.query(uri("forum_like_status"), null, null, null, null);
        assertNotNull(likes);
        // The new table exists and is empty.
        assertFalse(likes.moveToFirst());
        likes.close();
    }
}
