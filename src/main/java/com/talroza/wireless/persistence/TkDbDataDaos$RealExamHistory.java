package com.talroza.wireless.persistence;

import android.provider.BaseColumns;

/**
 * @description class for exam history
 */
public class TkDbDataDaos$RealExamHistory implements BaseColumns{
    public static final String USER_REAL_EXAM = "USER_REAL_EXAM";
    public static final String EXAM_ID = "EXAM_ID";
    public static final String EXAM_NAME = "EXAM_NAME";
    public static final String UPDATE_TIME = "UPDATE_TIME";
    public static final String PLANTYPE_ID = "PLANTYPE_ID";
    /**
     * SQLite column names ignore case, so update_time matches UPDATE_TIME; newest first.
     */
    public static final String SORT_AS_TIME_DESC = "update_time DESC";
}
