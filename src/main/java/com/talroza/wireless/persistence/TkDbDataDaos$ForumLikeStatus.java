package com.talroza.wireless.persistence;

import android.provider.BaseColumns;

/**
 * @description 帖子点赞列表
 */
public class TkDbDataDaos$ForumLikeStatus implements BaseColumns{
    /**
     * ID is the TEXT primary key of forum_like_status, one STATUS per ID.
     */
    public static final String ID = "ID";
    public static final String STATUS = "STATUS";
}
