/*
 * Runs deferred home-screen steps chosen by message code: 1 registers push, 2 calls
 * HuanXinUtil.loginHuanXin, 3 checks for an APK update, and 4 reports the app open and schedules
 * the theme alarm. Codes 5 to 7 may open the rating prompt, change the category, or open the
 * assistant screen. The current user is read once per message and may be null.
 */
package com.talroza.wireless.activities;

import android.os.Handler;
import android.os.Message;

import com.talroza.wireless.beans.User;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.HuanXinUtil;
import com.talroza.wireless.utils.PersistentUtil;
import com.talroza.wireless.utils.TDevice;
import com.talroza.wireless.utils.UserAccount;

class HomeMessageHandler extends Handler {
    final HomeActivity activity;

    HomeMessageHandler(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        User user = UserAccount.getInstance().getUser();
        switch (msg.what) {
            //注册设备
            case 1:
                activity.registerPush();
                break;

            //登陆环信
            case 2:
                HuanXinUtil.loginHuanXin();
                break;

            //检测版本更新
            case 3:
                activity.checkApkUpdate();
                break;

            case 4:
                activity.reportAppOpen();
                activity.scheduleThemeAlarm();
                break;

            //弹出应用商店评分
            case 5:
                boolean isEvaluteApp = PersistentUtil.getGlobalValue("isEvaluateApp", false);
                // The rating prompt needs a version code above 1, no earlier prompt, the app in
                // the foreground, a user with an alias, and no other pop-up already shown; the
                // saved flag keeps it from ever appearing twice.
                if (TDevice.getVersionCode() > 1 && !isEvaluteApp && TDevice.isAppOnForeground()
                        && user != null && user.getAlias() != null && !activity.isShowPopop)
                {
                    activity.openActivity(EvaluateAppActivity.class);
                    PersistentUtil.setGlobalValue("isEvaluateApp", true);
                    activity.umengEvent("V420_228");
                    activity.isShowPopop = true;
                }
                break;

            case 6:
                // changeCategory is called when a user's category label is empty or their category
                // id is not 9; a null user is left alone.
                if (user != null && (StringUtils.isEmpty(user.getCurrentCategoryLabel())
                        || user.getCurrentCategoryId() != 9))
                    activity.changeCategory();
                break;

            //弹出私人助教
            case 7:
                boolean isAssistant = PersistentUtil.getGlobalValue("show_sirenzhujiao", false);
                if (!isAssistant && TDevice.isAppOnForeground() && user != null && user.getKefu() != null && !activity.isShowPopop) {
                    activity.openActivity(AssistantActivity.class);
                    PersistentUtil.setGlobalValue("show_sirenzhujiao", true);
                    activity.isShowPopop = true;
                }
                break;
        }
    }
}
