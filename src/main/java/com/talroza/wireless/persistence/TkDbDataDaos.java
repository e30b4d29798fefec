/*
 * Holds the column-name strings that callers use with TkDataProvider, one nested class per table,
 * each inheriting the _ID and _COUNT constants of BaseColumns. Each string must equal the column
 * name in TkDatabaseHelper's CREATE statements.
 */
package com.talroza.wireless.persistence;

import android.provider.BaseColumns;

/**
 * @description 数据库表列名定义
 */
public class TkDbDataDaos {

	/**
	 * @description 生词、已学单词实体类
	 */
	public static final class Word implements BaseColumns{
	    /**
	     * Shared by unknown_word and known_word, which are created with identical columns.
	     */
	    public static final String WORD = "WORD";
	    public static final String PHONETIC = "PHONETIC";
	    public static final String BASE = "BASE";
	    public static final String ENGLISH_TO_ENGLISH = "ENGLISH_TO_ENGLISH";
	    public static final String ENGLISH = "ENGLISH";
	    public static final String CHINESE = "CHINESE";
	    public static final String DEGREE = "DEGREE";
	}

	/**
	 * @description 学习记录表
	 */
	public static final class StudyHistory implements BaseColumns{
	    /**
	     * Lowercase because study_history was created with lowercase column names; study_day_id is
	     * its TEXT primary key.
	     */
	    public static final String STUDY_DAY_ID = "study_day_id";
	    public static final String STUDY_BINARY_HISTORY = "study_binary_history";
	}

	/**
	 * @description class for exam answer
	 */
	public static final class RealExamAnswer implements BaseColumns{
	    /**
	     * Columns of the exam_answer table, keyed by the TEXT USER_QUIZITEM_ID; spellings such as
	     * QUIZEITEM_ANSER must stay exactly as in the schema.
	     */
	    public static final String USER_QUIZITEM_ID = "USER_QUIZITEM_ID";
	    public static final String QUIZEITEM_ANSER = "QUIZEITEM_ANSER";
	    public static final String QUIZITEM_ID = "QUIZITEM_ID";
	    public static final String USER_EXAM_ID = "USER_EXAM_ID";
	    public static final String PLANTYPE_ID = "PLANTYPE_ID";
	}

	/**
	 * @description class for exam history
	 */
	public static final class RealExamHistory implements BaseColumns{
	    public static final String USER_REAL_EXAM = "USER_REAL_EXAM";
	    public static final String EXAM_ID = "EXAM_ID";
	    public static final String EXAM_NAME = "EXAM_NAME";
	    public static final String UPDATE_TIME = "UPDATE_TIME";
	    public static final String PLANTYPE_ID = "PLANTYPE_ID";
	    /**
	     * A ready-made sortOrder for query; SQLite matches column names without regard to case, so
	     * update_time sorts by UPDATE_TIME in descending order.
	     */
	    public static final String SORT_AS_TIME_DESC = "update_time DESC";
	}

	/**
	 * @description 学习计划子项目状态
	 */
	public static final class PlanItemStatus implements BaseColumns{
	    /**
	     * PLANITEMCLASSID is an INTEGER PRIMARY KEY and therefore the rowid, so it is the ID that
	     * TkDataProvider.insert appends to the returned URI.
	     */
	    public static final String PLANITEMCLASSID = "PLANITEMCLASSID";
	    public static final String PLANITEMID = "PLANITEMID";
	    public static final String PLANID = "PLANID";
	    public static final String PLANITEMINDEX = "PLANITEMINDEX";
	    public static final String STATUS = "STATUS";
	}

	/**
	 * @description 帖子点赞列表
	 */
	public static final class ForumLikeStatus implements BaseColumns{
	    /**
	     * ID is the TEXT primary key of forum_like_status, so inserting an ID that already exists
	     * fails, and TkDataProvider.insert returns null.
	     */
	    public static final String ID = "ID";
	    public static final String STATUS = "STATUS";
	}
}
