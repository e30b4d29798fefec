package com.talroza.wireless.persistence;

import android.provider.BaseColumns;

/**
 * @description 生词、已学单词实体类
 */
public class TkDbDataDaos$Word implements BaseColumns{
    /**
     * Shared by unknown_word and known_word, which have identical columns. WORD is the primary key
     * in both; DEGREE arrived in version 5.
     */
    public static final String WORD = "WORD";
    public static final String PHONETIC = "PHONETIC";
    public static final String BASE = "BASE";
    public static final String ENGLISH_TO_ENGLISH = "ENGLISH_TO_ENGLISH";
    public static final String ENGLISH = "ENGLISH";
    public static final String CHINESE = "CHINESE";
    public static final String DEGREE = "DEGREE";
}
