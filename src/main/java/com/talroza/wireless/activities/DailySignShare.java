/*
 * Builds a sign-in share card: initView fills a line chart from the "studyPath.cals" entries of
 * the "responseInfo" JSON, adds the user's avatar, name and share text, and shows a QR image only
 * when an app download URL is stored. When a share button is clicked, onClick first saves a
 * screenshot of the card and then shares it through ShareUtils with this activity as the
 * share-state listener. onShareSuccess then sends a "signshare" request to the award URL.
 */
package com.talroza.wireless.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.ShareCalsInfo;
import com.talroza.wireless.beans.User;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.ShareUtils;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.FileUtil;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.ImageLoaderUtil;
import com.talroza.wireless.utils.PersistentUtil;
import com.talroza.wireless.utils.ShareDialog.OnShareStateLinstener;
import com.talroza.wireless.utils.UserAccount;
import com.talroza.wireless.views.CircleImageView;
import com.talroza.wireless.views.charter.CharterLine;
import com.talroza.wireless.views.charter.CharterXLabels;
import com.talroza.wireless.views.charter.CharterYLabels;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.List;

import org.json.JSONObject;

/**
 * 
 * @ClassName DailySignShare
 * @Description 签到分享页面
 * @PackageName com.talroza.wireless.activities
 */
public class DailySignShare extends BaseActivity implements OnShareStateLinstener {
    CharterLine chartLine;
    CharterXLabels xLabels;
    CharterYLabels yLabels;

    private ImageView appQrImage;
    private TextView appQrHint;
    private TextView shareTextView;
    private CircleImageView avatarView;
    private TextView nameView;
    private String studyDays;
    private String shareWords;
    /**
     * 2 charts word counts (field w) with the unit "个"; any other value, including the default 1,
     * charts the q field.
     */
    private int shareType;
    private String shareContent;
    private String responseInfo;

    @Override
    protected void initView() {
        super.initView();
        umengEvent("V419_215");
        responseInfo = getIntent().getStringExtra("responseInfo");
        shareType = getIntent().getIntExtra("shareType", 1);

        appQrImage = (ImageView) getViewById(R.id.app_qr_image);
        appQrHint = (TextView) getViewById(R.id.app_qr_hint);
        avatarView = (CircleImageView) getViewById(R.id.avatarView);
        nameView = (TextView) getViewById(R.id.nameView);
        shareTextView = (TextView) getViewById(R.id.share_text_view);
        getViewById(R.id.btn_share_weixin, true);
        getViewById(R.id.btn_share_friends, true);
        getViewById(R.id.btn_share_weibo, true);
        xLabels = (CharterXLabels) findViewById(R.id.charter_x_labels);
        xLabels.setStickyEdges(true);
        yLabels = (CharterYLabels) findViewById(R.id.charter_y_labels);
        chartLine = (CharterLine) findViewById(R.id.charter_line);
        TextView chartTitle = (TextView) getViewById(R.id.chart_title);
        if (shareType == 2) {
            yLabels.setUnit("个");
            chartTitle.setText("单词量");
        }
        try {
            JSONObject jsonObject = new JSONObject(responseInfo);
            studyDays = jsonObject.getString("studyDays");
            shareWords = jsonObject.getString("shareWords");
            // Parses the cals array into ShareCalsInfo items; any failure in this block is caught,
            // leaving the chart unset.
            List<ShareCalsInfo> itemList = JSON.parseArray(jsonObject.getJSONObject("studyPath").getString("cals"), ShareCalsInfo.class);
            if (itemList != null) {
                String strs[] = new String[itemList.size()];
                float values[] = new float[itemList.size()];
                for (int i = 0; i < itemList.size(); i++) {
                    ShareCalsInfo item = itemList.get(i);
                    String date = item.getDate();
                    // Each x label is "th" plus the text after the last hyphen of the item's date,
                    // so a date ending in "-15" becomes "th15".
                    strs[i] = "th" + date.substring(date.lastIndexOf("-") + 1, date.length());
                    if (shareType == 2) {
                        values[i] = item.getW();
                    } else {
                        values[i] = item.getQ();
                    }
                }
                xLabels.setValues(strs);
                // The same values array feeds both the y labels and the line, so the two stay
                // aligned with the x labels by index.
                yLabels.setValues(values, true);
                chartLine.setValues(values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        User user = UserAccount.getInstance().getUser();
        ImageLoaderUtil.loadImg(user.getIcon(), avatarView, ImageLoaderUtil.IMG_HEAD);
        nameView.setText(user.getAlias());
        // shareContent holds only the day-count sentence; the on-screen text also appends
        // shareWords, but only shareContent is passed to the share calls.
        shareContent = "#签到#这是我在留学学友圈学习的第" + studyDays + "天，";
        shareTextView.setText(shareContent + shareWords);

        String appDownloadUrl = PersistentUtil.getGlobalValue("appDownloadUrl", null);
        // An empty value and the literal string "null" are both treated as no URL, and then the QR
        // image and its hint are hidden.
        if (!StringUtils.isEmpty(appDownloadUrl) && !appDownloadUrl.equals("null")) {
            ImageLoaderUtil.loadBigImg(appDownloadUrl, appQrImage, null);
        } else {
            appQrHint.setVisibility(View.GONE);
            appQrImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // 保存分享信息图片
        FileUtil.saveBitmap(shotScreen(getViewById(R.id.share_show_layout)));
        switch (v.getId()) {
            case R.id.btn_share_weixin:
                new ShareUtils(this).share(this, Wechat.NAME, new Wechat(this), shareContent,
                        AppConfig.IMAGE_TEMP_PATH, null, 2, this);
                umengEvent("V419_216");
                break;
            case R.id.btn_share_friends:
                new ShareUtils(this).share(this, WechatMoments.NAME, new WechatMoments(this), shareContent,
                        AppConfig.IMAGE_TEMP_PATH, null, 2, this);
                umengEvent("V419_217");
                break;
            case R.id.btn_share_weibo:
                new ShareUtils(this).share(this, SinaWeibo.NAME, new SinaWeibo(this), shareContent,
                        AppConfig.IMAGE_TEMP_PATH, null, 2, this);
                umengEvent("V419_218");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daily_sign_share);
        initView();
    }

    @Override
    public void onShareSuccess() {
        umengEvent("V419_220");
        // 分享成功，加背靠
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.cacheInMemory(false);
        httpUtil.cacheOnDisc(false);
        BkzRequestParams params = new BkzRequestParams();
        params.addQueryStringParameter("type", "signshare");
        httpUtil.send(HttpMethod.GET, AppConfig.URL_TOAWARD, params, new ShareResultListener(this));
    }
}
