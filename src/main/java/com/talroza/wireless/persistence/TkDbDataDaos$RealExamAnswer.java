package com.talroza.wireless.persistence;

import android.provider.BaseColumns;

/**
 * @description class for exam answer
 */
public class TkDbDataDaos$RealExamAnswer implements BaseColumns{
    /**
     * USER_QUIZITEM_ID is the TEXT primary key. QUIZEITEM_ANSER must keep the spelling of the
     * created column.
     */
    public static final String USER_QUIZITEM_ID = "USER_QUIZITEM_ID";
    public static final String QUIZEITEM_ANSER = "QUIZEITEM_ANSER";
    public static final String QUIZITEM_ID = "QUIZITEM_ID";
    public static final String USER_EXAM_ID = "USER_EXAM_ID";
    public static final String PLANTYPE_ID = "PLANTYPE_ID";
}
