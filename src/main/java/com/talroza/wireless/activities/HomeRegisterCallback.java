/*
 * Handles the push registration result. On success, if a user is logged in, it binds the user's id
 * as an alias of type SINA_WEIBO and HomeAliasCallback reports the result; a failure is only
 * logged.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.User;
import com.talroza.wireless.utils.UserAccount;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.message.IUmengRegisterCallback;

class HomeRegisterCallback implements IUmengRegisterCallback{
    final HomeActivity activity;

    HomeRegisterCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String deviceToken) {
        //注册成功会返回device token
        LogUtils.e("^^^^^^^^^^^deviceToken^^^^^^^^^^" + deviceToken);
        User user = UserAccount.getInstance().getUser();
        if (user != null) {
            String trueId;
            //如果是测试环境，id要加标识
            if (AppConfig.DEBUG) {
                trueId = "vtest" + user.getId();
            } else {
                trueId = String.valueOf(user.getId());
            }
            //绑定别名,设置alias，alias_type可自定义
            activity.pushAgent.addAlias(trueId, "SINA_WEIBO", new HomeAliasCallback(this, user));
        }
    }

    @Override
    public void onFailure(String error, String detail) {
        LogUtils.e("^^^^^^^^^^^onFailure^^^^^^^^^^" + error);
    }
}
