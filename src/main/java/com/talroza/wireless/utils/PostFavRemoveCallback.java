/*
 * Reuses BlackboardPraiseCallback's handling unchanged for the remove-favourite request; it only
 * passes the context up.
 */
package com.talroza.wireless.utils;

import android.content.Context;

/**
 * PostFavRemove 请求的回调：同 BlackboardPraiseCallback，界面已先行更新，这里只提示服务器返回的消息
 */
final class PostFavRemoveCallback extends BlackboardPraiseCallback {
	PostFavRemoveCallback(Context context) {
		super(context);
	}
}
