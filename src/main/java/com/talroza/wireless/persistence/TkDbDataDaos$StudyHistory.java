package com.talroza.wireless.persistence;

import android.provider.BaseColumns;

/**
 * @description 学习记录表
 */
public class TkDbDataDaos$StudyHistory implements BaseColumns{
    /**
     * study_day_id is the TEXT primary key, one row per value.
     */
    public static final String STUDY_DAY_ID = "study_day_id";
    public static final String STUDY_BINARY_HISTORY = "study_binary_history";
}
