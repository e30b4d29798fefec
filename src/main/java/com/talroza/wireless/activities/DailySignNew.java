/*
 * Shows the daily sign-in page: initView reads the JSON passed in the "responseInfo" extra, fills
 * the counters and the share text, and turns the "signRecords" timestamps into yyyy-MM-dd strings
 * in signedDates, which the calendar adapter for the current month uses. onCreate must set the
 * layout and apply the theme before initView looks up views. When the "sign_success" extra is
 * true, a sign animation plays and an ExplosionField is attached, and onClick's explodeButton case
 * depends on both. All other share buttons first save a screenshot of the share container to
 * AppConfig.IMAGE_TEMP_PATH and then share the user-editable text.
 */
package com.talroza.wireless.activities;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.ShareUtils;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.FileUtil;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.PersistentUtil;
import com.talroza.wireless.views.GridViewExtend;
import com.talroza.wireless.views.boom.ExplosionField;
import com.talroza.wireless.views.calendar.CalendarDate;
import com.talroza.wireless.views.calendar.CalendarDateController;
import com.talroza.wireless.views.calendar.CalendarGridViewAdapter;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @ClassName DailySignNew
 * @Description 每日签到页
 * @PackageName com.talroza.wireless.activities
 */
public class DailySignNew extends BaseActivity {

    private GridViewExtend calendarGrid;

    private CalendarGridViewAdapter calendarAdapter;

    private TextView monthTitleView; // 月份+年份

    private TextView didTotalView; // 做题数量
    private TextView signsCountView; // 签到天数
    private TextView wordsCountView; // 单词记忆数量
    private TextView todaySignedHint; // 今天已经签到提示
    private TextView activityCountLink; // 活动计数链接
    private TextView signDaysView; // 签到天数

    private String todayDate = null;

    private List<String> monthNames = new ArrayList<>();
    /**
     * Holds each first-of-month key already sent by requestMonthRecords, so that a month is
     * requested from the server only once per activity instance.
     */
    private List<String> requestedMonths = new ArrayList<>();

    private int wordsCount = 0; // 单词数量
    private int didTotal = 0; // 做题数量
    private int signsCount = 0; // 签到天数

    private EditText shareContentView;

    // 分享链接地址，服务器端获取
    private String shareUrl = "https://www.studyapp.example";
    String responseInfo;
    ArrayList<String> signedDates;
    /**
     * Pattern yyyy-MM-dd, used both for the sign records and for today, so that the calendar can
     * match the two as equal strings.
     */
    SimpleDateFormat dateFormat;

    private View signAnimView;
    private ExplosionField explosionField;
    
    
    /**
     * Makes explodeButton visible and clickable; initView calls this only when sign_success is
     * true and only after explodeButton has been looked up.
     */
    private void playSignAnimation() {
        explodeButton.setVisibility(View.VISIBLE);
        explodeButton.setOnClickListener(this);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.sign_day_come_anim_simple);
        signAnimView.startAnimation(animation);
    }

    private void requestMonthRecords(int year, int month) {
        // Zero-pads the month, so year Y with month 3 becomes "Y-03-01" while month 11 stays
        // "Y-11-01"; the key is both the dedup key and the "date" query parameter.
        String date = "" + year + "-" + (month < 10 ? "0" + month : month) + "-01";

        if (!requestedMonths.contains(date)) {
            requestedMonths.add(date);
            // 请求当月签到日期列表
            HttpUtil http = new HttpUtil();
            http.cacheInMemory(false);
            http.cacheOnDisc(false);
            BkzRequestParams params = new BkzRequestParams();
            params.addQueryStringParameter("date", date);
            // Caching is turned off above so that each request reads fresh sign data;
            // SignedDatesListener receives the response.
            http.send(HttpMethod.GET, AppConfig.URL_SIGN_LIST, params, new SignedDatesListener(this));
        }
    }

    @Override
    protected void initView() {
        super.initView();
        responseInfo = getIntent().getStringExtra("responseInfo");
        // Without the response JSON there is nothing to show, so the activity closes at once and
        // returns before any view is set up.
        if (StringUtils.isEmpty(responseInfo)) {
            finish();
            return;
        }

        signedDates = new ArrayList<String>();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        setActivityTitle("签到");
        monthTitleView = (TextView) getViewById(R.id.monthTitleView);
        todaySignedHint = (TextView) getViewById(R.id.todaySignedHint);
        shareContentView = (EditText) getViewById(R.id.shareContent);
        signsCountView = (TextView) getViewById(R.id.signsCountView);
        wordsCountView = (TextView) getViewById(R.id.wordsCountView);
        didTotalView = (TextView) getViewById(R.id.didTotalView);
        explodeButton = getViewById(R.id.explodeButton);
        signAnimView = getViewById(R.id.sign_anim_view);
        signDaysView = (TextView) getViewById(R.id.sign_days_view);
        activityCountLink = (TextView) getViewById(R.id.sign_activity_text_view, true);
        activityCountLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        try {
            JSONObject json = new JSONObject(responseInfo);

            // Each count is read only if its key is present, so a missing key leaves the field at
            // 0 for both the labels and the share text.
            if (json.has("mWordsCount"))
                wordsCount = json.getInt("mWordsCount");
            if (json.has("mDidTotal"))
                didTotal = json.getInt("mDidTotal");
            if (json.has("signsCount"))
                signsCount = json.getInt("signsCount");

            wordsCountView.setText("" + wordsCount);
            didTotalView.setText("" + didTotal);
            // 签到天数
            signsCountView.setText("" + signsCount);
            signDaysView.setText("" + signsCount);
            if (json.has("shareUrl"))
                shareUrl = json.getString("shareUrl");
            // "signRecords" is a JSON array of millisecond timestamps; if the key is missing,
            // getString throws, and the rest of this block, including the already-signed hint, is
            // skipped.
            List<Long> list = JSON.parseArray(json.getString("signRecords"), Long.class);
            for (int i = 0; i < list.size(); i++) {
                Date d = new Date(list.get(i));
                String signedDate = dateFormat.format(d);
                signedDates.add(signedDate);
            }

            // 设置今天已经签到提示
            todaySignedHint.setVisibility(View.VISIBLE);
            todaySignedHint.setText("您今天已经签过到了");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        monthNames.add("January");
        monthNames.add("February");
        monthNames.add("March");
        monthNames.add("April");
        monthNames.add("May");
        monthNames.add("June");
        monthNames.add("July");
        monthNames.add("August");
        monthNames.add("September");
        monthNames.add("October");
        monthNames.add("November");
        monthNames.add("December");

        // Today is formatted with the same dateFormat, and year and month are then cut back out of
        // the string: the year is the text before the first hyphen, and the month is the text
        // between the first and last hyphen, so a middle part "07" gives 7 and monthNames.get(6),
        // "July".
        Calendar calendar = Calendar.getInstance();

        todayDate = dateFormat.format(calendar.getTime());
        if (todayDate != null) {
            int year = Integer.parseInt(todayDate.substring(0, todayDate.indexOf("-")));
            int month = Integer.parseInt(todayDate.substring(todayDate.indexOf("-") + 1, todayDate.lastIndexOf("-")));
            // The month name is wrapped in a font tag and rendered through Html.fromHtml, so only
            // the name is coloured and the year keeps the default colour.
            String monthText = "<font color='#ff5a60'>" + monthNames.get(month - 1) + "</font>  " + year;
            monthTitleView.setText(Html.fromHtml(monthText));

            calendarGrid = (GridViewExtend) getViewById(R.id.calendarGrid);
            List<CalendarDate> monthDateList = CalendarDateController.getCalendarDate(year, month);
            calendarAdapter = new CalendarGridViewAdapter(monthDateList, signedDates);
            calendarGrid.setAdapter(calendarAdapter);
        }

        // Built from the counters parsed above, so it shows 0 for any count the response left out;
        // the user may edit it before sharing.
        String defaultShareContent = "不知不觉在#学友圈#坚持学到了第" + signsCount + "天，今天又记了" + wordsCount + "个单词，做了" + didTotal
                + "道题，感觉棒棒哒！快来围观我的战绩吧，期待与你并肩作战！";
        shareContentView.setText(defaultShareContent);
        // The true flag is also used for the activity link above, and these buttons are routed to
        // onClick.
        getViewById(R.id.btn_share_weixin, true);
        getViewById(R.id.btn_share_friends, true);
        getViewById(R.id.btn_share_weibo, true);

        if (getIntent().getBooleanExtra("sign_success", false)) {
            playSignAnimation();
            // explosionField is created only on this path, and explodeButton is made clickable
            // only here as well.
            explosionField = ExplosionField.attach2Window(this);
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Opens the stored "signActivityCountUrl" with the sign-in day count appended as the
        // "sday" query parameter, for example "?sday=5".
        if (v.getId() == R.id.sign_activity_text_view) {
            umengEvent("V429_242");
            String serverUrl = PersistentUtil.getGlobalValue("signActivityCountUrl");
            Bundle bundle = new Bundle();
            bundle.putString("URL", serverUrl + "?sday=" + signsCount);
            openActivity(WebViewActivity.class, bundle);
        } else {
            // 保存分享信息图片
            FileUtil.saveBitmap(shotScreen(getViewById(R.id.share_container_layout)));
            // 创建分享信息
            String shaContent = "" + shareContentView.getText().toString();
            // Extra text passed to ShareUtils with every platform: the share URL followed by a
            // hashtag.
            String qqZoneDefaultInfo = " " + shareUrl + " #学友圈学霸养成记#";
            switch (v.getId()) {
                case R.id.btn_share_weixin:
                    new ShareUtils(this).share(this, Wechat.NAME, new Wechat(this), shaContent,
                            AppConfig.IMAGE_TEMP_PATH, qqZoneDefaultInfo);
                    break;
                case R.id.btn_share_friends:
                    new ShareUtils(this).share(this, WechatMoments.NAME, new WechatMoments(this), shaContent,
                            AppConfig.IMAGE_TEMP_PATH, qqZoneDefaultInfo);
                    break;
                case R.id.btn_share_weibo:
                    new ShareUtils(this).share(this, SinaWeibo.NAME, new SinaWeibo(this), shaContent,
                            AppConfig.IMAGE_TEMP_PATH, qqZoneDefaultInfo);
                    break;
                case R.id.explodeButton:
                    explosionField.explode(v);
                    // Removing the listener stops a second tap from exploding the view again;
                    // HideViewRunnable is posted to run 250 ms after the explosion starts.
                    v.setOnClickListener(null);
                    v.postDelayed(new HideViewRunnable(this), 250);
                    break;
            }
        }
    }

    View explodeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daily_sign);
        ThemeManager.getInstance().apply(this);
        initView();
    }

    protected void refreshSignedDates() {
        // Sends the current signedDates list to any receiver registered for this action string.
        Intent intent = new Intent("action_refresh_signed_dates");
        intent.putStringArrayListExtra("signedDates", signedDates);
        sendBroadcast(intent);
    }
}
