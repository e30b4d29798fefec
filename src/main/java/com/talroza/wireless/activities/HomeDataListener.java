/*
 * Processes the home data reply in two parts. On a load where refreshDaily is false, it may open a
 * pop-up advert, at most once per advert URL. On any successful reply it copies many server
 * settings into persistent storage and the AppConfig contact fields, and when refreshDaily is true
 * it then refreshes the study plan fragment's daily sentence. Failures are ignored, and any parse
 * error stops all remaining writes.
 */
package com.talroza.wireless.activities;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.PopAdvInfo;
import com.talroza.wireless.beans.User;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.fragments.StudyPlanFragment;
import com.talroza.wireless.utils.OnHttpLoadListener;
import com.talroza.wireless.utils.PersistentUtil;
import com.talroza.wireless.utils.UserAccount;

import java.util.List;

import org.json.JSONObject;

class HomeDataListener extends OnHttpLoadListener {
    final HomeActivity activity;
    final boolean refreshDaily;

    HomeDataListener(HomeActivity activity, boolean refreshDaily) {
        this.activity = activity;
        this.refreshDaily = refreshDaily;
    }

    @Override
    public void onSuccess(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            // The advert step needs success, a popAdvs key and refreshDaily set to false, and only
            // the first advert in the list is considered.
            if (jSONObject.getBoolean("success") && jSONObject.has("popAdvs") && !refreshDaily) {
                List<PopAdvInfo> popAdvInfos = JSON.parseArray(jSONObject.getString("popAdvs"), PopAdvInfo.class);
                if (popAdvInfos != null && popAdvInfos.size() > 0) {
                    PopAdvInfo popAdvInfo = popAdvInfos.get(0);
                    if (!StringUtils.isEmpty(popAdvInfo.getUrl())) {
                        // Each advert URL is used as its own persistent key, and it is set to true
                        // before the activity starts, so this code never shows the same URL again.
                        boolean isAdv = PersistentUtil.getGlobalValue(popAdvInfo.getUrl(), false);
                        User user = UserAccount.getInstance().getUser();
                        // isShowPopop is shared with HomeMessageHandler, so while it is true no
                        // other pop-up opened through these checks appears; the user must also
                        // have a current category label.
                        if (!isAdv && !activity.isShowPopop && user != null && !StringUtils.isEmpty(user.getCurrentCategoryLabel())) {
                            PersistentUtil.setGlobalValue(popAdvInfo.getUrl(), true);
                            Intent intent = new Intent(activity, PopAdvActivity.class);
                            intent.putExtra("popAdv", popAdvInfo);
                            activity.startActivity(intent);
                            activity.isShowPopop = true;
                        }
                    }
                }
            }

            if (jSONObject.getBoolean("success")) {
                // Values are written in order, and required keys are read with getString,
                // getBoolean or getInt, so a missing key throws and every write after it is
                // skipped, including the daily refresh.
                PersistentUtil.setGlobalValue("key_category", jSONObject.getString("qaCategorys"));
                if (jSONObject.has("contact")) {
                    // Once contact is present, all four of its fields must exist. They go into
                    // static AppConfig fields rather than persistent storage, so they last only as
                    // long as the process.
                    AppConfig.WEIXIN_VIP = jSONObject.getJSONObject("contact").getString("contactWeixin");
                    AppConfig.NUMBER_VIP = jSONObject.getJSONObject("contact").getString("contactTel");
                    AppConfig.WEIBO_VIP = jSONObject.getJSONObject("contact").getString("contactWeibo");
                    AppConfig.QQGROUP_VIP = jSONObject.getJSONObject("contact").getString("contactQQGroup");
                }

                PersistentUtil.setGlobalValue("innerAdvA", jSONObject.getString("innerAdvA"));
                PersistentUtil.setGlobalValue("fenqileOpen", jSONObject.getBoolean("fenqileOpen"));
                PersistentUtil.setGlobalValue("todayGanhuo", jSONObject.getString("todayGanhuo"));
                PersistentUtil.setGlobalValue("wordsLibCPGroup", jSONObject.getInt("wordsLibCPGroup"));
                PersistentUtil.setGlobalValue("wordsLibCourseUrl9", jSONObject.getString("wordsLibCourseUrl9"));
                PersistentUtil.setGlobalValue("wordsLibUrl9", jSONObject.getString("wordsLibUrl9"));
                PersistentUtil.setGlobalValue("courseIELTS", jSONObject.getString("courseIELTS"));
                PersistentUtil.setGlobalValue("wordsAudioLibUrl", jSONObject.getString("wordsAudioLibUrl"));
                PersistentUtil.setGlobalValue("appDownloadUrl", jSONObject.getString("appDownloadUrl"));
                PersistentUtil.setGlobalValue("weixinPayOnAndroid", jSONObject.getBoolean("weixinPayOnAndroid"));
                PersistentUtil.setGlobalValue("urlInviteShare", jSONObject.getString("urlInviteShare"));
                PersistentUtil.setGlobalValue("bindWeixinUrl", jSONObject.getString("bindWeixinUrl"));
                PersistentUtil.setGlobalValue("signActivityCountUrl", jSONObject.getString("signActivityCountUrl"));
                PersistentUtil.setGlobalValue("courseRecommendIELTS", jSONObject.getString("courseRecommendIELTS"));
                PersistentUtil.setGlobalValue("signCountDay", jSONObject.getString("signCountDay"));
                // These keys are optional; when a key is absent, its previously stored value is
                // left as it was.
                if (jSONObject.has("urlCoupon"))
                    PersistentUtil.setGlobalValue("urlCoupon", jSONObject.getString("urlCoupon"));
                if (jSONObject.has("statusForCourse"))
                    PersistentUtil.setGlobalValue("statusForCourse", jSONObject.getString("statusForCourse"));
                if (jSONObject.has("studyReportH5Url"))
                    PersistentUtil.setGlobalValue("studyReportH5Url", jSONObject.getString("studyReportH5Url"));
                if (jSONObject.has("notices"))
                    PersistentUtil.setGlobalValue("notices", jSONObject.getString("notices"));
                if (jSONObject.has("ganhuoLabels"))
                    PersistentUtil.setGlobalValue("ganhuoLabels", jSONObject.getString("ganhuoLabels"));
                if (jSONObject.has("ibuyedEnsureCourses"))
                    PersistentUtil.setGlobalValue("ibuyedEnsureCourses", jSONObject.getString("ibuyedEnsureCourses"));
                // timestamp is stored as a long, while most other values here are stored as
                // strings.
                if (jSONObject.has("timestamp"))
                    PersistentUtil.setGlobalValue("timestamp", jSONObject.getLong("timestamp"));

                // studyPlanFragment is cast to StudyPlanFragment, so when refreshDaily is true it
                // must already exist and be of that type.
                if (refreshDaily)
                    ((StudyPlanFragment) activity.studyPlanFragment).refreshDailySentense();
                if (refreshDaily)
                    ((StudyPlanFragment) activity.studyPlanFragment).refreshDailySentense();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String msg) {
    }
}
