/*
 * Bottom dialog that shares a title, text, image and link to WeChat friends, WeChat Moments or
 * Sina Weibo through ShareSDK. The constructors only store whichever of these values they are
 * given. A click initialises the SDK, builds platform-specific share parameters from the stored
 * fields, then shares or asks for authorization and dismisses the dialog. Building the parameters
 * rewrites the title and content fields in place, so later builds on the same dialog start from
 * the rewritten text. A shareType of -1 means none was given, and a default type is then chosen
 * for WeChat.
 */
package com.talroza.wireless.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talroza.wireless.R;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;

/**
 * 分享窗口
 */
public class ShareDialog extends Dialog implements View.OnClickListener{
	
	private static final int TYPE_UNKNOWN =  996;  //未知类型
	private static final int TYPE_SINA_WEIBO =  997; //新浪微博类型
	private static final int TYPE_WECHAT_MOMENTS =  998; //微信朋友圈类型
	private static final int TYPE_WECHAT = 999; //微信类型
	
	private String shareContent;					//分享内容
	private String shareTitle;						//分享标题
	private String shareImage;						//分享图片 
	private String shareUrl;						//分享链接
	
	Context context;								//载入字符的上下文
	/**
	 * Set only while building Weibo parameters; shareToPlatform then shares only if the platform
	 * is already valid, otherwise it authorizes.
	 */
	private boolean requiresAuthorization = false;  //是否需要验证,默认为否
	/**
	 * -1 means no type was given; buildShareParams then uses type 4 for WeChat without changing
	 * this field.
	 */
	private int shareType = -1;						//分享类型，默认未知类型
	Handler shareHandler = new ShareResultHandler(this);
	
	String shareText;   //分享文字
	OnShareStateLinstener stateListener; 	//分享状态监听器
	
	public interface OnShareStateLinstener{
		public void onShareSuccess();				//分享成功
	}
	/**
	 * 默认的构造函数
	 * @param context 	上下文环境
	 * @param title		分享标题
	 */
	public ShareDialog(Context context, String title) {
		super(context, R.style.dialog_chat_menu_style);
		this.context = context;
		this.shareTitle = title;
	}
	/**
	 * 分享对象参数
	 * @param context
	 * @param title
	 */
	public ShareDialog(Context context, String title, String imagePath, String url) {
		super(context, R.style.dialog_chat_menu_style);
		this.context = context;
		this.shareTitle = title;
		this.shareImage = imagePath;
		this.shareUrl = url;
	}
	
	/**
	 * 构造函数
	 * @param context 	上下文环境
	 * @param title		分享标题
	 * @param imagePath	分享图片路径
	 * @param url		分享链接	
	 * @param text		分享文字
	 */
	public ShareDialog(Context context, String title, String imagePath, String url, String text) {
		super(context, R.style.dialog_chat_menu_style);
		this.context = context;
		this.shareTitle = title;
		this.shareImage = imagePath;
		this.shareUrl = url;
		this.shareText = text;
	}
	
	/**
	 * 分享对象参数
	 * @param context
	 * @param title
	 */
	public ShareDialog(Context context, String title, String imagePath, String url, OnShareStateLinstener l) {
		super(context, R.style.dialog_chat_menu_style);
		this.context = context;
		this.shareTitle = title;
		this.shareImage = imagePath;
		this.shareUrl = url;
		this.stateListener = l;
	}
	
	/**
	 * 分享对象参数
	 * @param context
	 * @param title
	 */
	public ShareDialog(Context context, String title, String imagePath, String url, int shareType) {
		super(context, R.style.dialog_chat_menu_style);
		this.context = context;
		this.shareTitle = title;
		this.shareImage = imagePath;
		this.shareUrl = url;
		this.shareType = shareType;
	}
	
	/**
	 * 构造函数
	 * @param title
	 * @param imagePath
	 * @param url
	 * @param shareType	分享类型
	 */
	public ShareDialog(Context context, String title, String imagePath, String url, int shareType, OnShareStateLinstener l) {
		super(context, R.style.dialog_chat_menu_style);
		this.context = context;
		this.shareTitle = title;
		this.shareImage = imagePath;
		this.shareUrl = url;
		this.shareType = shareType;
		this.stateListener = l;
	}
	
	/**
	 * 构造函数
	 * @param title
	 * @param content
	 * @param imagePath
	 * @param url
	 * @param shareType	分享类型
	 */
	public ShareDialog(Context context, int shareType , String title, String content,  String imagePath, String url, OnShareStateLinstener l) {
		super(context, R.style.dialog_chat_menu_style);
		this.context = context;
		this.shareTitle = title;
		this.shareContent = content;
		this.shareImage = imagePath;
		this.shareUrl = url;
		this.shareType = shareType;
		this.stateListener = l;
	}
	
	/**
	 * 构造函数
	 * @param title
	 * @param content
	 * @param imagePath
	 * @param url
	 * @param shareType	分享类型
	 */
	public ShareDialog(Context context, int shareType, String title, String content,  String imagePath, String url) {
		super(context, R.style.dialog_chat_menu_style);
		this.context = context;
		this.shareTitle = title;
		this.shareContent = content;
		this.shareImage = imagePath;
		this.shareUrl = url;
		this.shareType = shareType;
	}
	
	String platformName = null;
	@SuppressWarnings("deprecation")
	final Platform.ShareParams buildShareParams(String name) {
		// The title gets a default, B_K_Z markers become '#', and anything over 140 chars is cut
		// to 137 plus "...", so a 200-char title ends up exactly 140.
		if(StringUtils.isEmpty(shareTitle)) {
			shareTitle = context.getString(R.string.default_share_weibo_title);
		}
		shareTitle = shareTitle.replaceAll("B_K_Z", "#");
		if(shareTitle.length() > 140) {
			shareTitle = shareTitle.substring(0, 137) + "...";
		}
		// Content defaults to a prefixed resource string, has every '#' stripped, then gets the
		// same 140-char cut.
		if(StringUtils.isEmpty(shareContent)) {
			shareContent = "来自：" +  context.getString(R.string.default_share_weibo_content);
		}
		shareContent = shareContent.replaceAll("#", "");
		if(shareContent.length() > 140) {
			shareContent = shareContent.substring(0, 137) + "...";
		}
		Platform.ShareParams sp = null;
		if(name.equals(SinaWeibo.NAME)) {   //新浪微博分享
			requiresAuthorization  = true;
			sp = new SinaWeibo.ShareParams();
			if(!StringUtils.isEmpty(shareUrl)) {
				// Weibo gets everything in one text: the fixed tag, the title and the link with no
				// separator, or a fixed default link when shareUrl is empty.
				sp.setText("#学习圈#" + shareTitle + shareUrl);
			}else {
				sp.setText("#学习圈#" + shareTitle + "http://www.studyapp.example");
			}
		} else if (name.equals(Wechat.NAME)) {   //微信好友分享
			sp = new Wechat.ShareParams();
			// A given shareType is passed on as is and no text or URL is set here; only the
			// default type 4 path adds content and link.
			if(shareType != -1) {
				sp.setShareType(shareType);
			} else {
				sp.setShareType(4);
				sp.setText(shareContent);
				if(!StringUtils.isEmpty(shareUrl)) {
					sp.setUrl(shareUrl);
				} else {
					sp.setUrl("http://www.studyapp.example");
				}
			}
			// '#' is removed from WeChat titles, including any that came from B_K_Z.
			shareTitle = shareTitle.replaceAll("#", "");
			sp.setTitle(shareTitle);
		} 
		else if (name.equals(WechatMoments.NAME)) {   //微信朋友圈分享
			sp = new WechatMoments.ShareParams();
			if(shareType != -1) {
				sp.setShareType(shareType);
			} else {
				sp.setShareType(4);
				sp.setText(shareContent);
				if(!StringUtils.isEmpty(shareUrl)) {
					sp.setUrl(shareUrl);
				} else {
					sp.setUrl("http://www.studyapp.example");
				}
			}
			shareTitle = shareTitle.replaceAll("#", "");
			sp.setTitle(shareTitle);
		} 
		// Image choice in order: a constructor type of 4 on a non-Weibo platform uses a fixed logo
		// URL; an http-prefixed shareImage is sent as a URL (https matches too); any other
		// non-null value is a local path; null falls back to AppConfig.IMAGE_SHARESINAPATH. The
		// default type 4 from the WeChat branches never reaches the first case because shareType
		// stays -1.
		if(shareType == 4 && !name.equals(SinaWeibo.NAME)) {
			sp.setImageUrl("http://static.studyapp.example/admin_8088/images/tmpico/logo_256.png");
		} else if(shareImage!= null && shareImage.startsWith("http")) {
			sp.setImageUrl(shareImage);
		} 
		else if(shareImage != null && !shareImage.startsWith("http")) {
			sp.setImagePath(shareImage);
		}else {
			sp.setImagePath(AppConfig.IMAGE_SHARESINAPATH);
		}
		return sp;
	}
	
	private void initListeners() {
		findViewById(R.id.txv_share_wechat_friend).setOnClickListener(this);
		findViewById(R.id.txv_share_wechat_moments).setOnClickListener(this);
		findViewById(R.id.txv_share_sina_weibo).setOnClickListener(this);
	}
	
	private void shareToPlatform(String name, Platform platform) {
		// Recorded before building, so the dialog keeps the name of the last chosen platform.
		platformName = name;
		Platform.ShareParams sp = buildShareParams(name);
		platform.SSOSetting(false);
	    // When authorization is needed and the platform is not yet valid, only authorize is called
	    // and nothing is shared in this call.
	    if(requiresAuthorization) {  // 这里判断是否需要验证,默认验证是用于新浪微博分享时的验证
	    	if (platform.isValid()) {
		         platform.share(sp);
		     } else {
		         platform.authorize();
		     }
	 }else {
         platform.share(sp);
	 }
	 // A new ShareActionListener holding this dialog is attached after share or authorize has been
	 // called.
	 platform.setPlatformActionListener(new ShareActionListener(this));
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		// The SDK is initialised on every click before any platform object is created.
		ShareSDK.initSDK(context);
		switch (v.getId()) {
		case R.id.txv_share_wechat_friend:    //微信好友
			shareToPlatform(Wechat.NAME, new Wechat(context));
			break;
		case R.id.txv_share_wechat_moments:   //朋友圈
			shareToPlatform(WechatMoments.NAME, new WechatMoments(context));
			break;
		case R.id.txv_share_sina_weibo:       //微博
			shareToPlatform(SinaWeibo.NAME, new SinaWeibo(context));
			break;
		default:
			break;
		}
		// Every click, including unknown ids, closes the dialog right after the share call
		// returns.
		dismiss();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_share);
		View shareTopView = findViewById(R.id.view_all);
		// Registers the root view with ThemeManager's skin views.
		ThemeManager.getInstance().addSkinViews(shareTopView);
		Window window=getWindow();
		// Bottom gravity with full width and wrapped height places the dialog as a sheet along the
		// bottom edge.
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.dialog_chat_menu_anime);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); // 设置窗口大小
		initListeners();
	}
}
