/*
 * Keeps string values in one SQLite table, cache, with columns objectkey, objectvalue and
 * inserttime, in dbcache.db under the app cache directory. Every public method is synchronized and
 * opens the database, does its work and closes it again, so no connection stays open between
 * calls. The open helpers first create the file and table when the file is missing. set writes or
 * rewrites a row with the current time, get filters by age in seconds, and clear drops old rows.
 */
package com.talroza.wireless.android.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

public class DBCache {
	private Context context = null;
	private String dbPath = null;

	public DBCache(Context context) {
		this.context = context;
		dbPath = this.context.getCacheDir().getAbsolutePath() + "/dbcache.db";
	}

	private void createTable() {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(dbPath, null,
				SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.CREATE_IF_NECESSARY);
		db.execSQL("CREATE TABLE IF NOT EXISTS cache (objectkey VARCHAR,objectvalue VARCHAR "
				+ ",inserttime  TIMESTAMP default (datetime('now', 'unixepoch','localtime')) " + ");");
		db.close();
	}

	private SQLiteDatabase openReadOnlyDatabase() {
		if (!new File(dbPath).exists()) {
			createTable();
		}
		return SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
	}

	private SQLiteDatabase openWritableDatabase() {
		if (!new File(dbPath).exists()) {
			createTable();
		}
		return SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READWRITE);
	}

	private void deleteExpiredRows() {
		SQLiteDatabase db = null;
		try {
			db = openWritableDatabase();
			// Age is the difference of the two Unix-second values; three days is 3*24*60*60 =
			// 259200 seconds, so a row written 72 hours ago or earlier is deleted.
			String whereClause = "(strftime('%s','now') - strftime('%s',inserttime))>=" + 3 * 24 * 60 * 60; // 超过3天的缓存
			db.delete("cache", whereClause, null);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	public synchronized void clear() {
		deleteExpiredRows();
	}

	public synchronized String get(String key) {
		// Long.MAX_VALUE makes the age bound unreachable, so any stored row for the key matches.
		return get(key, Long.MAX_VALUE);
	}

	public synchronized String get(String key, long seconds) {
		String result = null;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		String[] columns = { "objectvalue" };
		String whereClause = "objectkey=?";
		// A non-positive window returns null without opening the database; e.g. seconds = 600
		// keeps only rows written within the last ten minutes.
		if (seconds > 0) {
			whereClause += " and (strftime('%s','now') - strftime('%s',inserttime))<=" + seconds;
		} else {
			return result;
		}
		try {
			db = openReadOnlyDatabase();
			cursor = db.query("cache", columns, whereClause, new String[] { key }, null, null, null);
			if (cursor.moveToFirst()) {
				result = cursor.getString(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return result;
	}

	public synchronized void set(String key, String value) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		String[] columns = { "objectkey", "objectvalue" };
		try {
			db = openWritableDatabase();
			db.beginTransaction();

			String whereClause = "objectkey=?";
			cursor = db.query("cache", columns, whereClause, new String[] { key }, null, null, null);
			// An existing row is updated in place and its time reset, otherwise one is inserted,
			// so writes through here keep one row per key; the cursor is closed before the write.
			if (cursor.moveToFirst()) {
				cursor.close();
				db.execSQL("update cache set objectvalue =?,inserttime=datetime('now') where objectkey=? ", new String[] {
						value, key });
			} else {
				cursor.close();
				db.execSQL("insert into cache (objectkey,objectvalue,inserttime)values(?,?,datetime('now')) ",
						new String[] { key, value });
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				// endTransaction commits only if setTransactionSuccessful ran; after an exception
				// the write is rolled back.
				db.endTransaction();
				db.close();
			}
		}
	}

}
