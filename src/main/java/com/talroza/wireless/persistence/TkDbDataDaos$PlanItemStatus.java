package com.talroza.wireless.persistence;

import android.provider.BaseColumns;

/**
 * @description 学习计划子项目状态
 */
public class TkDbDataDaos$PlanItemStatus implements BaseColumns{
    /**
     * PLANITEMCLASSID is the INTEGER primary key, so one status row per value.
     */
    public static final String PLANITEMCLASSID = "PLANITEMCLASSID";
    public static final String PLANITEMID = "PLANITEMID";
    public static final String PLANID = "PLANID";
    public static final String PLANITEMINDEX = "PLANITEMINDEX";
    public static final String STATUS = "STATUS";
}
