/*
 * Exposes seven SQLite tables through a content provider: each public CONTENT_URI_* names one
 * table under a single authority, and onCreate registers those same paths in a URI matcher. The
 * query, insert, update and delete calls each match the incoming URI to a table code, then run the
 * operation on that table through the database that TkDatabaseHelper opens. Only the bare table
 * paths are registered, so any other URI, including one with a row ID appended, matches no table.
 * Query results are bound to the requested URI for change notifications, and a successful insert
 * notifies on the new row's URI.
 */
package com.talroza.wireless.persistence;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

public class TkDataProvider extends ContentProvider{
    private TkDatabaseHelper dbHelper;
    /**
     * Equal to the name and version literals that TkDatabaseHelper's constructor passes to
     * SQLiteOpenHelper.
     */
    private static final int databaseVersion = 5;
    private static final String databaseName = "bkz.db";
    /**
     * Authority part of every CONTENT_URI_* and of each path registered in onCreate, so changing
     * it moves all seven URIs together.
     */
    public static final String CONTENT_URL = "com.talroza.ielts.dbdata";
    /**
     * Match codes that uriMatcher returns for the seven table paths; every switch below dispatches
     * on them, so they must stay distinct from one another and from UriMatcher.NO_MATCH.
     */
    public static final int STUDY_HISTORY = 1;
    public static final int EXAM_ANSWER = 2;
    public static final int REAL_EXAM_HISTORY = 3;
    public static final int UNKNOWN_WORD = 4;
    public static final int KNOWN_WORD = 5;
    public static final int PLAN_ITEM_STATUS = 6;
    public static final int FORUM_LIKE_STATUS = 7;
    /**
     * Each name serves both as a URI path segment and as the SQL table name, so it must equal a
     * table created in TkDatabaseHelper.onCreate.
     */
    private static final String studyHistoryTable = "study_history";
    private static final String examAnswerTable = "exam_answer";
    private static final String realExamHistoryTable = "real_exam_history";
    private static final String unknownWordTable = "unknown_word";
    private static final String knownWordTable = "known_word";
    private static final String planItemStatusTable = "plan_item_status";
    private static final String forumLikeStatusTable = "forum_like_status";
    /**
     * @description 学习记录表
     */
    public static Uri CONTENT_URI_STUDY_HISTORY = Uri.parse("content://"+ CONTENT_URL + "/" +studyHistoryTable);
    /**
     * @description 考试答案表
     */
    public static Uri CONTENT_URI_EXAM_ANSWER = Uri.parse("content://"+ CONTENT_URL + "/" +examAnswerTable);
    /**
     * @description 模拟考试历史记录
     */
    public static Uri CONTENT_URI_REAL_EXAM_HISTORY = Uri.parse("content://"+ CONTENT_URL + "/" +realExamHistoryTable);
    /**
     * @description 生词表
     */
    public static Uri CONTENT_URI_UNKNOWN_WORD = Uri.parse("content://"+ CONTENT_URL + "/" +unknownWordTable);
    /**
     * @description 已学单词表
     */
    public static Uri CONTENT_URI_KNOWN_WORD = Uri.parse("content://"+ CONTENT_URL + "/" +knownWordTable);
    /**
     * @description 学习计划子项目状态
     */
    public static Uri CONTENT_URI_PLAN_ITEM_STATUS = Uri.parse("content://"+ CONTENT_URL + "/" +planItemStatusTable);
    /**
     * @description 帖子点赞列表
     */
    public static Uri CONTENT_URI_FORUM_LIKE_STATUS = Uri.parse("content://"+ CONTENT_URL + "/" +forumLikeStatusTable);
    /**
     * Static and filled in onCreate. The CONTENT_URI_* fields have their values from the start, so
     * the first call that names one creates this provider.
     */
    private static UriMatcher uriMatcher;
    /**
     * Returns the number of rows removed from the matched table; an unmatched URI leaves count at
     * 0 and deletes nothing. A null selection deletes every row of that table, as
     * SQLiteDatabase.delete does.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        // The first open of the database may run TkDatabaseHelper's onCreate or onUpgrade, so
        // schema changes happen here, before the URI is matched.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        switch (uriMatcher.match(uri)){
            case STUDY_HISTORY:
                count = db.delete(studyHistoryTable, selection, selectionArgs);
                break;
            case EXAM_ANSWER:
                count = db.delete(examAnswerTable, selection, selectionArgs);
                break;
            case REAL_EXAM_HISTORY:
                count = db.delete(realExamHistoryTable, selection, selectionArgs);
                break;
            case UNKNOWN_WORD:
                count = db.delete(unknownWordTable, selection, selectionArgs);
                break;
            case KNOWN_WORD:
                count = db.delete(knownWordTable, selection, selectionArgs);
                break;
            case PLAN_ITEM_STATUS:
                count = db.delete(planItemStatusTable, selection, selectionArgs);
                break;
            case FORUM_LIKE_STATUS:
                count = db.delete(forumLikeStatusTable, selection, selectionArgs);
                break;
            default:
                break;
        }
        return count;
    }
    
    /**
     * Returns null for every URI, so no MIME type is reported for any table.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }
    
    /**
     * rowID stays 0 for an unmatched URI and is -1 when SQLiteDatabase.insert fails, so the rowID
     * > 0 test turns both cases into a null return. For plan_item_status the row ID is the
     * PLANITEMCLASSID value, because an INTEGER PRIMARY KEY is SQLite's rowid; inserting
     * PLANITEMCLASSID 12 returns the table URI ending in /12.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long rowID = 0;
        switch (uriMatcher.match(uri)) {
            case STUDY_HISTORY:
                rowID = db.insert(studyHistoryTable, null, values);
                break;
            case EXAM_ANSWER:
                rowID = db.insert(examAnswerTable, null, values);
                break;
            case REAL_EXAM_HISTORY:
                rowID = db.insert(realExamHistoryTable, null, values);
                break;
            case UNKNOWN_WORD:
                rowID = db.insert(unknownWordTable, null, values);
                break;
            case KNOWN_WORD:
                rowID = db.insert(knownWordTable, null, values);
                break;
            case PLAN_ITEM_STATUS:
                rowID = db.insert(planItemStatusTable, null, values);
                break;
            case FORUM_LIKE_STATUS:
                rowID = db.insert(forumLikeStatusTable, null, values);
                break;
        }
        Uri retUri = null;
        if(rowID>0){
            retUri = ContentUris.withAppendedId(uri, rowID);
            getContext().getContentResolver().notifyChange(retUri, null);
        }
        return retUri;
    }
    
    /**
     * Builds the matcher and the helper but does not open the database, so the file is first
     * opened by the first query, insert, update or delete. Returning true reports the provider as
     * loaded.
     */
    @Override
    public boolean onCreate() {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(CONTENT_URL, studyHistoryTable, STUDY_HISTORY);
        uriMatcher.addURI(CONTENT_URL, examAnswerTable, EXAM_ANSWER);
        uriMatcher.addURI(CONTENT_URL, realExamHistoryTable, REAL_EXAM_HISTORY);
        uriMatcher.addURI(CONTENT_URL, unknownWordTable, UNKNOWN_WORD);
        uriMatcher.addURI(CONTENT_URL, knownWordTable, KNOWN_WORD);
        uriMatcher.addURI(CONTENT_URL, planItemStatusTable, PLAN_ITEM_STATUS);
        uriMatcher.addURI(CONTENT_URL, forumLikeStatusTable, FORUM_LIKE_STATUS);
        dbHelper = new TkDatabaseHelper(getContext());
        return true;
    }
    
    /**
     * Returns null for an unmatched URI; otherwise queries the chosen table with no GROUP BY or
     * HAVING. A null projection returns every column and a null sortOrder leaves SQLite's own
     * order.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor c = null;
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        switch (uriMatcher.match(uri)) {
            case STUDY_HISTORY:
                qb.setTables(studyHistoryTable);
                break;
            case EXAM_ANSWER:
                qb.setTables(examAnswerTable);
                break;
            case REAL_EXAM_HISTORY:
                qb.setTables(realExamHistoryTable);
                break;
            case UNKNOWN_WORD:
                qb.setTables(unknownWordTable);
                break;
            case KNOWN_WORD:
                qb.setTables(knownWordTable);
                break;
            case PLAN_ITEM_STATUS:
                qb.setTables(planItemStatusTable);
                break;
            case FORUM_LIKE_STATUS:
                qb.setTables(forumLikeStatusTable);
                break;
            default:
                return null;
        }
        c = qb.query(dbHelper.getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
        if (c != null) {
            // Ties the cursor to the requested table URI so that change notifications on it can
            // prompt a re-query.
            c.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return c;
    }
    
    /**
     * Returns the number of changed rows in the matched table, or 0 for an unmatched URI; a null
     * selection updates every row.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count = 0;
        switch (uriMatcher.match(uri)) {
            case STUDY_HISTORY:
                count = db.update(studyHistoryTable, values, selection, selectionArgs);
                break;
            case EXAM_ANSWER:
                count = db.update(examAnswerTable, values, selection, selectionArgs);
                break;
            case REAL_EXAM_HISTORY:
                count = db.update(realExamHistoryTable, values, selection, selectionArgs);
                break;
            case UNKNOWN_WORD:
                count = db.update(unknownWordTable, values, selection, selectionArgs);
                break;
            case KNOWN_WORD:
                count = db.update(knownWordTable, values, selection, selectionArgs);
                break;
            case PLAN_ITEM_STATUS:
                count = db.update(planItemStatusTable, values, selection, selectionArgs);
                break;
            case FORUM_LIKE_STATUS:
                count = db.update(forumLikeStatusTable, values, selection, selectionArgs);
                break;
        }
        return count;
    }
}
