/*
 * Parses the startup configuration response and saves each setting into PersistentUtil's global
 * store, with contact details going into static AppConfig fields instead. Required fields use
 * getters that throw when a key is missing, and the single catch then skips every later write
 * while earlier writes stay saved. As a result, the order of these calls decides what survives a
 * partial response. Optional fields are guarded by has checks.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.utils.OnHttpLoadListener;
import com.talroza.wireless.utils.PersistentUtil;

import org.json.JSONObject;

class WelcomeConfigListener extends OnHttpLoadListener {

    final WelcomeActivity activity;

    WelcomeConfigListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {

        try {
            JSONObject data = new JSONObject(response);
            // A false success flag leaves every stored value unchanged.
            if (data.getBoolean("success")) {
                PersistentUtil.setGlobalValue("key_category", data.getString("qaCategorys"));

                // contact itself is optional, but once it is present all four keys must exist. A
                // missing key throws after the earlier AppConfig fields were already set and also
                // skips every write below.
                if (data.has("contact")) {
                    AppConfig.WEIXIN_VIP = data.getJSONObject("contact").getString("contactWeixin");
                    AppConfig.NUMBER_VIP = data.getJSONObject("contact").getString("contactTel");
                    AppConfig.WEIBO_VIP = data.getJSONObject("contact").getString("contactWeibo");
                    AppConfig.QQGROUP_VIP = data.getJSONObject("contact").getString("contactQQGroup");
                }

                PersistentUtil.setGlobalValue("innerAdvA", data.getString("innerAdvA"));

                // apk版本
                PersistentUtil.setGlobalValue("apkVersion", data.getString("apkVersion"));

                // 分期乐开关
                PersistentUtil.setGlobalValue("fenqileOpen", data.getBoolean("fenqileOpen"));

                // 每日干货
                PersistentUtil.setGlobalValue("todayGanhuo", data.getString("todayGanhuo"));

                // 单词cpGroup
                PersistentUtil.setGlobalValue("wordsLibCPGroup", data.getInt("wordsLibCPGroup"));

                // From here through signCountDay every key is required. The first missing key ends
                // the parse and leaves the remaining keys unsaved.
                PersistentUtil.setGlobalValue("wordsLibCourseUrl9", data.getString("wordsLibCourseUrl9"));

                PersistentUtil.setGlobalValue("wordsLibUrl9", data.getString("wordsLibUrl9"));

                PersistentUtil.setGlobalValue("courseIELTS", data.getString("courseIELTS"));
               
                PersistentUtil.setGlobalValue("wordsAudioLibUrl", data.getString("wordsAudioLibUrl"));
                
                PersistentUtil.setGlobalValue("appDownloadUrl", data.getString("appDownloadUrl"));
                
                //微信支付方式开关
                PersistentUtil.setGlobalValue("weixinPayOnAndroid", data.getBoolean("weixinPayOnAndroid"));
                
                //邀请分享地址
                PersistentUtil.setGlobalValue("urlInviteShare", data.getString("urlInviteShare"));
       
                //绑定微信页面H5地址
                PersistentUtil.setGlobalValue("bindWeixinUrl", data.getString("bindWeixinUrl"));
              // 签到
                PersistentUtil.setGlobalValue("signActivityCountUrl", data.getString("signActivityCountUrl"));
                
                //推荐课程
                PersistentUtil.setGlobalValue("courseRecommendIELTS", data.getString("courseRecommendIELTS"));
                
                // Read with getString, so a numeric signCountDay is saved in its text form.
                PersistentUtil.setGlobalValue("signCountDay", data.getString("signCountDay"));
                
                //优惠券地址
                if(data.has("urlCoupon")){
                    // From here on each key is written only when present, so an absent key keeps
                    // whatever value was stored before.
                    PersistentUtil.setGlobalValue("urlCoupon", data.getString("urlCoupon"));
                }
                
                if(data.has("statusForCourse")){
                    PersistentUtil.setGlobalValue("statusForCourse", data.getString("statusForCourse"));
                }

                if(data.has("studyReportH5Url")){
                    PersistentUtil.setGlobalValue("studyReportH5Url", data.getString("studyReportH5Url"));
                }
                if(data.has("notices")){
                    PersistentUtil.setGlobalValue("notices", data.getString("notices"));
                }

                if(data.has("ganhuoLabels")){
                    PersistentUtil.setGlobalValue("ganhuoLabels", data.getString("ganhuoLabels"));
                }

                if(data.has("ibuyedEnsureCourses")){
                    PersistentUtil.setGlobalValue("ibuyedEnsureCourses", data.getString("ibuyedEnsureCourses"));
                }

                //存储timestamp
                if(data.has("timestamp")){
                    // timestamp is saved as a long. A value that is not numeric throws here, after
                    // everything else has already been stored.
                    PersistentUtil.setGlobalValue("timestamp", data.getLong("timestamp"));
                }
            }
        } catch (Exception e) {
            // Any exception, including one from a missing required key, is only printed, and the
            // activity is not told that parsing stopped.
            e.printStackTrace();
        }
    }

    /**
     * A failed request writes nothing, so the global store and AppConfig keep their earlier
     * values.
     */
    @Override
    public void onFailure(String msg) {
    }
}
