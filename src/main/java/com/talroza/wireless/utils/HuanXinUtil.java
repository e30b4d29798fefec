/*
 * Logs the current user into the chat service with their stored chat ID, and does nothing when no
 * user or ID is available.
 */
package com.talroza.wireless.utils;

import com.talroza.huanxin.MD5Util;
import com.talroza.wireless.beans.User;
import com.talroza.wireless.common.utils.StringUtils;
import com.easemob.chat.EMChatManager;

/**
 * 环信工具类
 * 
 */
public class HuanXinUtil {
	public static void loginHuanXin(){
		User user = UserAccount.getInstance().getUser();
		if (user != null && !StringUtils.isEmpty(user.getHuanxinId())) {
			EMChatManager.getInstance().login(user.getHuanxinId(), MD5Util.encode("HUANXIN_PASSWORD_PLACEHOLDER"), new ChatLoginCallback());// 环信用户登录
		}
	}
}
