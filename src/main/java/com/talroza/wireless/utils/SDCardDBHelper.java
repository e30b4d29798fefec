/*
 * Reads and writes a SQLite database file opened by path, mapping rows into BaseDAO subclasses by
 * reflection. Each query creates an instance through the no-argument constructor and calls methods
 * such as getTableName, getProjection, getSortOrder and setupFromCursor on it. openR or openW must
 * succeed first; until then every query returns 0 or null. Failures inside a query become 0 or
 * null instead of being thrown, and release closes the open database.
 */
package com.talroza.wireless.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talroza.wireless.beans.BaseDAO;

import java.io.File;
import java.util.ArrayList;

public class SDCardDBHelper{
	/**
	 * Null until openR or openW finds the file; each query checks it first.
	 */
	SQLiteDatabase database;
	/**
	 * 获取表个数
	 * @param type
	 * @return
	 */
	public <T extends BaseDAO>long getCount(Class<T> type){
		Cursor cursor = null;
		long count = 0;
		if(database == null){
			return count;
		}
		try {
			// A throwaway instance used only to read the table name; without a public no-argument
			// constructor this throws and the count is 0.
			T dao = type.newInstance();
			String tableName = (String) type.getMethod("getTableName").invoke(dao);
			cursor = database.rawQuery("select count(*) from " + tableName, null); 
			if(cursor.moveToNext()){
				count = cursor.getLong(0);
				// On success the cursor is closed inside the if; on error it is closed in the
				// catch.
				cursor.close();
			}
		} catch (Exception e) {
			LogUtil.loge("getDaoCount e = " + e.toString());
			if(cursor != null){
				cursor.close();
			}
			count = 0;
		}
		return count;
	}
	/**
	 * 获取表个数
	 * @param type
	 * @return
	 */
	public <T extends BaseDAO>long getCountByDegree(Class<T> type,int degree){
		Cursor cursor = null;
		long count = 0;
		if(database == null){
			return count;
		}
		try {
			String tableName = "bkzword";
			// The type argument plays no part; the table is fixed and degree goes into the SQL as
			// a number, e.g. degree 3 gives "where degree=3".
			cursor = database.rawQuery("select count(*) from " + tableName+" where degree="+degree, null); 
			if(cursor.moveToNext()){
				count = cursor.getLong(0);
				cursor.close();
			}
		} catch (Exception e) {
			LogUtil.loge("getDaoCount e = " + e.toString());
			if(cursor != null){
				cursor.close();
			}
			count = 0;
		}
		return count;
	}
	/**
	 * 获取表数据
	 * @param type
	 * @return
	 */
	public <T extends BaseDAO>ArrayList<T> getDao(Class<T> type, int skip, String limit) {
		if(database == null){
			return null;
		}
		ArrayList<T> arrayList = null;
		Cursor cursor = null;
		try {
			T dao = type.newInstance();
			String[] PROJECTION = (String[]) type.getMethod("getProjection").invoke(dao);
			String selector = (String) type.getMethod("getSelection").invoke(dao);
			String[] args = (String[]) type.getMethod("getSelectionArgs").invoke(dao);
			String order = (String) type.getMethod("getSortOrder").invoke(dao);
			String tableName = (String) type.getMethod("getTableName").invoke(dao);
			
			// distinct is true, so identical rows appear once; only table, projection, order and
			// limit are passed, with limit a SQLite limit string such as "20" or "10,20".
			cursor = database.query(true, tableName, PROJECTION, null, null, null, null, order, limit);
			arrayList = new ArrayList<T>();
			// Each row gets a fresh instance filled by its own setupFromCursor; an empty result
			// gives an empty list, not null.
			while (cursor.moveToNext()) {
				T dao1 = type.newInstance();
				type.getMethod("setupFromCursor", Cursor.class).invoke(dao1, cursor);
				arrayList.add(dao1);
			}
			cursor.close();
		} catch (Exception e) {
			if(cursor != null){
				cursor.close();
			}
			LogUtil.loge("getDao e = " + e.toString());
			return null;
		}
		return arrayList;
	}
	/**
	 * 打开数据库
	 * @param path
	 * @return
	 */
	public boolean openR(String path) {
		// Returns false without opening if the file is missing; otherwise the database reference
		// is replaced by the newly opened one.
		if(!new File(path).exists()){
			return false;
		}
		database = SQLiteDatabase.openDatabase(path, null,
				SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		return true;
	}
	public boolean openW(String path) {
		if(!new File(path).exists()){
			return false;
		}
		database = SQLiteDatabase.openDatabase(path, null,
				SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		return true;
	}
	/**
	 * 查询生词本数据
	 * @param word
	 * @param type
	 * @return
	 */
	public <T extends BaseDAO> T queryWord(String word, Class<T> type) {
		if(database == null){
			return null;
		}
		Cursor cursor = null;
		T t = null;
		try {
			String selectSql = "select * from bkzword where word=?";
			// Bound as a parameter; String.valueOf turns a null word into the text "null". Only
			// the first matching row is mapped.
			cursor = database.rawQuery(selectSql, new String[]{String.valueOf(word)});
			if(cursor.moveToNext()){
				t = type.newInstance();
				type.getMethod("setupFromCursor", Cursor.class).invoke(t, cursor);
				cursor.close();
				return t;
			}
		} catch (Exception e) {
			if(cursor != null){
				cursor.close();
			}
		}
		// Reached when nothing matches or an exception was swallowed.
		return null;
	}
	public void release(){
		if(database != null){
			database.close();
		}
	}
}
