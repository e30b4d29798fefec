/*
 * Bottom dialog offering the same three ShareSDK targets as ShareDialog, plus copying the link to
 * the clipboard and opening it in another app. Sharing is handed to ShareUtils with the title and
 * link. Each handled click dismisses the dialog, except the clip-board item, whose clicks go to
 * the listener supplied by the caller.
 */
package com.talroza.wireless.utils;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talroza.wireless.R;
import com.talroza.wireless.common.utils.ShareUtils;
import com.talroza.wireless.theme.ThemeManager;

/**
 * 分享窗口，可复制链接或用浏览器打开
 */
public class ShareDialogWebView extends Dialog implements View.OnClickListener{
	private String shareTitle;						//分享标题
	private String shareImage;						//分享图片 
	private String shareUrl;						//分享链接
	/**
	 * Attached in initListeners to the txv_share_clip_bord item instead of this dialog, so that
	 * item neither reaches onClick nor dismisses.
	 */
	private View.OnClickListener extraClickListener;             //特殊点击事件
	private Context context;
	
	public ShareDialogWebView(Context context, String title, String shareUrl, String imagePath, View.OnClickListener extraListener) {
		super(context,R.style.dialog_chat_menu_style);
		this.context = context;
		this.shareTitle = title;
		this.shareUrl = shareUrl;
		this.shareImage = imagePath;
		this.extraClickListener = extraListener;
	}
	
	private void initListeners() {
		findViewById(R.id.txv_share_wechat_friend).setOnClickListener(this);
		findViewById(R.id.txv_share_wechat_moments).setOnClickListener(this);
		findViewById(R.id.txv_share_sina_weibo).setOnClickListener(this);
		findViewById(R.id.txv_share_url).setOnClickListener(this);           //复制到剪切板
		findViewById(R.id.txv_open_url).setOnClickListener(this);            // 用浏览器打开
		findViewById(R.id.txv_share_clip_bord).setOnClickListener(extraClickListener);
	}
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		// Initialised on every click before the platform objects are created.
		ShareSDK.initSDK(context);
		switch (v.getId()) {
		case R.id.txv_share_wechat_friend:    //微信好友
			// A new ShareUtils per click, given the context, the platform name, a new platform
			// object, the title and the link.
			new ShareUtils().share(context, Wechat.NAME, new Wechat(context), shareTitle, shareUrl);
			break;
		case R.id.txv_share_wechat_moments:   //朋友圈
			new ShareUtils().share(context, WechatMoments.NAME, new WechatMoments(context), shareTitle, shareUrl);
			break;
		case R.id.txv_share_sina_weibo:       //微博
			new ShareUtils().share(context, SinaWeibo.NAME, new SinaWeibo(context), shareTitle, shareUrl);
			break;
		case  R.id.txv_share_url:
			// android.content.ClipboardManager.setText is deprecated, hence the suppression on
			// onClick; it replaces the current clip with plain text.
			ClipboardManager cmb2 = (ClipboardManager) context .getSystemService(Context.CLIPBOARD_SERVICE); 
	        cmb2.setText(shareUrl);
	        Toast.makeText(context, "已复制到剪切板", Toast.LENGTH_SHORT).show();
			break;
		case R.id.txv_open_url:
	        // If no app can handle the URI, a toast says so instead.
	        Uri uri = Uri.parse(shareUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "无法打开链接", Toast.LENGTH_SHORT).show();
            }
			break;
		default:
			break;
		}
		// Dismisses after every id, including after a failed open.
		dismiss();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_share_webview);
		View shareTopView = findViewById(R.id.view_all);
		ThemeManager.getInstance().addSkinViews(shareTopView);
		Window window=getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.dialog_chat_menu_anime);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); // 设置窗口大小
		initListeners();
	}
}
