/*
 * Exercises the two caches. DBCache keeps string answers with an insert time in the SQLite file
 * dbcache.db under the app cache directory. FileCache stores streams as files whose names come
 * from the key. The age helper reaches past DBCache and rewrites the stored time directly, so
 * max-age lookups and clear() can be checked without sleeping.
 */
package com.talroza.wireless.core.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.talroza.wireless.android.cache.DBCache;
import com.talroza.wireless.android.cache.FileCache;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Moves a kept answer's time back by the given SQLite modifier, e.g. "-2 hours". */
    private void age(String key, String modifier) {
        // Opens the same file DBCache writes, so the table name cache and the columns inserttime
        // and objectkey must match its schema. datetime('now', modifier) sets an absolute past
        // time rather than shifting the stored one.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(new File(app.getCacheDir(), "dbcache.db").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("update cache set inserttime=datetime('now', ?) where objectkey=?", new String[]{modifier, key});
        db.close();
    }

    @Test
    public void keptAnswerIsFoundUntilItIsOlderThanAsked() {
        DBCache cache = new DBCache(app);
        cache.set("/home/data", "{\"success\":true}");
        // get(key, seconds) returns the value only if it was written within that many seconds. A
        // second set on the same key replaces the value instead of adding a row.
        assertEquals("{\"success\":true}", cache.get("/home/data", 60));
        cache.set("/home/data", "{\"success\":false}");
        assertEquals("{\"success\":false}", cache.get("/home/data", 60));
        // Without a largest age the kept answer is given back.
        assertEquals("{\"success\":false}", cache.get("/home/data"));

        age("/home/data", "-2 hours");
        // After aging, the row is about 7200 s old: a 3600 s limit gives null, while 3 * 3600 =
        // 10800 s still finds it.
        assertNull(cache.get("/home/data", 3600));
        assertEquals("{\"success\":false}", cache.get("/home/data", 3 * 3600));
        // Writing it again makes it new.
        cache.set("/home/data", "{\"success\":true}");
        assertEquals("{\"success\":true}", cache.get("/home/data", 60));
    }

    @Test
    public void clearDropsOnlyAnswersThreeDaysOld() {
        DBCache cache = new DBCache(app);
        cache.set("old", "a");
        cache.set("new", "b");
        // Three days old is dropped by clear(), while the two-day-old row must survive it.
        age("old", "-3 days");
        age("new", "-2 days");
        cache.clear();
        // Long.MAX_VALUE / 2 is an age limit no row can exceed, so a null here can only mean
        // clear() deleted the row, not that it is stale.
        assertNull(cache.get("old", Long.MAX_VALUE / 2));
        assertEquals("b", cache.get("new", Long.MAX_VALUE / 2));
    }

    @Test
    public void fileIsKeptUnderTheKeyAndRemoved() throws Exception {
        // The storage state is set before FileCache is built, so whatever root it chooses at
        // construction sees a mounted volume.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FileCache cache = new FileCache(app);
        String url = "http://127.0.0.1/audio/part1.mp3";
        assertFalse(cache.isFileExist(url));
        assertNull(cache.getInputStream(url));

        assertTrue(cache.setInputStream(url, new ByteArrayInputStream("ID3 audio".getBytes("UTF-8"))));
        assertTrue(cache.isFileExist(url));
        InputStream in = cache.getInputStream(url);
        // The \A delimiter makes Scanner return the whole stream as a single token.
        assertEquals("ID3 audio", new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        in.close();
        // The file is named by the 32-digit MD5 of the key, under the cache root.
        File file = new File(cache.getFilePath(url));
        assertEquals(new File(cache.getRootCacheDir()), file.getParentFile());
        assertTrue(file.getName().matches("[0-9a-f]{32}"));

        cache.removeFile(url);
        assertFalse(cache.isFileExist(url));
        assertFalse(file.exists());
    }
}
