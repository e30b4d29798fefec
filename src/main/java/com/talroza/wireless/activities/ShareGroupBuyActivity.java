/*
 * Offers a fixed group-buy invitation text plus a link for sharing to WeChat, WeChat Moments or
 * Sina Weibo; the link comes from the "shareUrl" extra, read in onCreate before initView. onClick
 * initialises ShareSDK, builds a new ShareUtils for the chosen platform and then finishes the
 * activity whatever was tapped.
 */
package com.talroza.wireless.activities;

import android.os.Bundle;
import android.view.View;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talroza.wireless.R;
import com.talroza.wireless.common.utils.ShareUtils;

public class ShareGroupBuyActivity extends BaseActivity {

	
	private String shareUrl;
	@Override
	protected void initView() {
		super.initView();
		
		getViewById(R.id.btn_share_wei_chat, true);
		getViewById(R.id.btn_share_friends, true);
		getViewById(R.id.btn_share_weibo, true);
		getViewById(R.id.btn_share_copy, true);
		
		
	}

	@Override
	public void onClick(View v) {
		// ShareSDK is initialised on every click, before any platform object is created.
		ShareSDK.initSDK(this);
		String shareTitleString="我在示例学堂以超低级团购了这个课程，快来和我一起拼团吧";
		switch (v.getId()) {
		case R.id.btn_share_wei_chat:
			ShareUtils shareUtils=new ShareUtils();
			shareUtils.share(this, Wechat.NAME, new Wechat(this), shareTitleString, shareUrl);
			break;
		case R.id.btn_share_friends:
			ShareUtils shareFriend =new ShareUtils();
			shareFriend.share(this, WechatMoments.NAME, new WechatMoments(this), shareTitleString, shareUrl);
			break;
		case R.id.btn_share_weibo:
			ShareUtils shareWeibo =new ShareUtils();
			shareWeibo.share(this, SinaWeibo.NAME, new SinaWeibo(this), shareTitleString, shareUrl);
			break;
		default:
			break;
		}
		// The activity closes after any click, including taps that match no case.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_group_buy_layout);
		shareUrl = getIntent().getStringExtra("shareUrl");
		initView();
	}

}
