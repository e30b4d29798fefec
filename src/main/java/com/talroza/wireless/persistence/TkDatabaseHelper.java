/*
 * Opens the bkz.db database at schema version 5 for TkDataProvider. On a fresh install onCreate
 * creates the seven tables. On an older database onUpgrade applies steps for that start version
 * and then calls onCreate, whose IF NOT EXISTS statements add only the tables that are still
 * missing.
 */
package com.talroza.wireless.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talroza.wireless.utils.LogUtil;
import com.lidroid.xutils.util.LogUtils;

/**
 * @description 数据操作类
 */
class TkDatabaseHelper extends SQLiteOpenHelper{

    public TkDatabaseHelper(Context context) {
        super(context, "bkz.db", null, 5);
    }

    /**
     * All seven statements share one try block, so an exception is logged, every statement after
     * the failing one is skipped, and the exception does not reach the caller.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        try{
            String sql = "CREATE TABLE IF NOT EXISTS study_history (study_day_id TEXT PRIMARY KEY,study_binary_history INTEGER);";
            db.execSQL(sql);
            sql = "CREATE TABLE IF NOT EXISTS real_exam_history (USER_REAL_EXAM TEXT PRIMARY KEY,EXAM_ID INTEGER,EXAM_NAME TEXT,UPDATE_TIME TIMESTAMP,PLANTYPE_ID TEXT);";
            db.execSQL(sql);
            // The type name Long contains none of SQLite's affinity keywords, so QUIZITEM_ID gets
            // NUMERIC affinity.
            sql = "CREATE TABLE IF NOT EXISTS exam_answer (USER_QUIZITEM_ID TEXT PRIMARY KEY,QUIZEITEM_ANSER TEXT,QUIZITEM_ID Long,USER_EXAM_ID TEXT,PLANTYPE_ID TEXT);";
            db.execSQL(sql);
            sql = "CREATE TABLE IF NOT EXISTS unknown_word (WORD TEXT PRIMARY KEY,PHONETIC TEXT,BASE TEXT,ENGLISH_TO_ENGLISH TEXT,ENGLISH TEXT,CHINESE TEXT,DEGREE INT);";
            db.execSQL(sql);
            sql = "CREATE TABLE IF NOT EXISTS known_word (WORD TEXT PRIMARY KEY,PHONETIC TEXT,BASE TEXT,ENGLISH_TO_ENGLISH TEXT,ENGLISH TEXT,CHINESE TEXT,DEGREE INT);";
            db.execSQL(sql);
            sql = "CREATE TABLE IF NOT EXISTS plan_item_status (PLANITEMCLASSID INTEGER PRIMARY KEY,PLANITEMID INTEGER,PLANID INTEGER,PLANITEMINDEX INTEGER,STATUS INTEGER);";
            db.execSQL(sql);
            sql = "CREATE TABLE IF NOT EXISTS forum_like_status (ID TEXT PRIMARY KEY,STATUS INTEGER);";
            db.execSQL(sql);
        }catch (Exception e){
            LogUtil.loge("DatabaseHelper e = "+e.toString());
        }
    }

    /**
     * Example: a version 1 database drops real_exam_history here, skips the DEGREE step, and
     * onCreate then recreates that table with its current columns; a version 3 database gains
     * DEGREE in both word tables instead. These statements are not inside a try, so a failure
     * propagates to whoever opened the database.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if(oldVersion == 1 && newVersion == 5){
            String sql = "DROP TABLE IF EXISTS real_exam_history;";
            db.execSQL(sql);
        }
        // From versions 2 to 4, only DEGREE is added to both word tables. Other start versions keep
        // their existing tables unchanged.
        if(oldVersion >= 2 && oldVersion <= 4 && newVersion == 5){
            LogUtils.w("数据库要升级啦=====================================");
            String sql = "ALTER TABLE unknown_word ADD DEGREE INTEGER;";
            db.execSQL(sql);
            sql = "ALTER TABLE known_word ADD DEGREE INTEGER;";
            db.execSQL(sql);
        }
        onCreate(db);
    }
}
