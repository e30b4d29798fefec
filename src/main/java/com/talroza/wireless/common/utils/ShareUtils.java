/*
 * Shares text, an optional link and an image to Sina Weibo, WeChat or WeChat Moments through
 * ShareSDK. The eight-argument share stores its arguments in fields, and buildParams reads those
 * fields to fill a platform-specific ShareParams; the shorter overloads delegate to it with nulls,
 * shareType -1 and no listener. After the share or authorize call, a ShareActionListener is
 * attached that reports outcomes to handler as the MSG_ codes. Each call overwrites the fields
 * left by the previous one.
 */
package com.talroza.wireless.common.utils;

import android.content.Context;
import android.os.Handler;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talroza.wireless.R;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.utils.ShareDialog;
import com.lidroid.xutils.util.LogUtils;

/**
 * 第三方分享工具
 */
public class ShareUtils {
	private String imageLocation;
	private String text;
	Context context;
	/**
	 * 图文连接地址
	 */
	private String linkUrl;
	String platformName=null;
	/**
	 * ShareActionListener sends these same values as literals, and the ShareHandler behind handler
	 * receives them.
	 */
	private static final int MSG_SHARE_SUCCESS = 999;
	private static final int MSG_SHARE_FAILED = 998;
	private static final int MSG_ACTION_COMPLETE = 997;
	private static final int MSG_ACTION_FAILED = 996;
	/**
	 * Set true by buildParams only for Sina Weibo; share then requires a valid authorization
	 * before sharing.
	 */
	private boolean requiresAuth=false;
	/**
	 * -1 means no explicit type; the WeChat branches then use type 4 with a caption and a link.
	 */
	private int shareType=-1;
	ShareDialog.OnShareStateLinstener listener;
	
	/**
	 * Bound to this instance; ShareActionListener sends its result codes here.
	 */
	Handler handler=new ShareHandler(this);
	
	public ShareUtils(){
	}
	
	/**
	 * Only initializes ShareSDK; the context is not stored, so share still has to be given one.
	 */
	public ShareUtils(Context context){
		ShareSDK.initSDK(context);
	}
	
	/**
	 * 根据传入的分享平台名称构造分享参数
	 * @param shareForm 分享平台名称
	 * @return 分享参数
	 */
	final ShareParams buildParams(String shareForm) {
		// Empty text falls back to the share_content string resource; anything longer than 140
		// characters is cut to its first 137 plus "...", so a 200-character text becomes exactly
		// 140.
		if(StringUtils.isEmpty(text))
			text = context.getString(R.string.share_content);
		if (text.length() > 140) {
			text = text.substring(0, 137) + "...";
		}
		ShareParams shareParams = null;

		// Sina Weibo puts the link inline after the text, behind a fixed tag prefix, and marks the
		// share as needing authorization.
		if (shareForm.equals(SinaWeibo.NAME)) {
			requiresAuth=true;
			shareParams=new SinaWeibo.ShareParams();
			if(!StringUtils.isEmpty(linkUrl)){
				shareParams.setText("#备考族#"+text+linkUrl);
			}else{
				shareParams.setText("#备考族#"+text);
			}
			
		} else if (shareForm.equals(Wechat.NAME)) {
			shareParams = new Wechat.ShareParams();
			// An explicit shareType is passed through, and no caption or URL is set; with -1 the
			// share gets type 4, an app-name caption and linkUrl, or a fixed default address when
			// linkUrl is empty.
			if(shareType!=-1){
				shareParams.setShareType(shareType);
			}else{
				shareParams.setShareType(4);
				shareParams.setText("来自："+context.getString(R.string.app_name));
				if(!StringUtils.isEmpty(linkUrl))
					shareParams.setUrl(linkUrl);
				else
					shareParams.setUrl("http://www.exam-prep.example");
			}
			shareParams.setTitle(text);
			
		} else if (shareForm.equals(WechatMoments.NAME)) {
			shareParams = new WechatMoments.ShareParams();
			if(shareType!=-1){
				shareParams.setShareType(shareType);
			}else{
				shareParams.setShareType(4);
				// Moments gets an empty body, so the title is the only place the text appears.
				shareParams.setText("");
				if(!StringUtils.isEmpty(linkUrl))
					shareParams.setUrl(linkUrl);
				else
					shareParams.setUrl("http://www.exam-prep.example");
			}
			shareParams.setTitle(text);
		}

		// A value starting with http is sent as an image URL, any other non-null value as a local
		// path, and null falls back to AppConfig.IMAGE_SHARESINAPATH. Only the three platform
		// names above create shareParams, so shareForm must be one of them.
		if (imageLocation!=null&&imageLocation.startsWith("http")) {
			shareParams.setImageUrl(imageLocation);
		}else if(imageLocation!=null&&!imageLocation.startsWith("http")){
			shareParams.setImagePath(imageLocation);
		}else{
			shareParams.setImagePath(AppConfig.IMAGE_SHARESINAPATH);
		}
		
		LogUtils.e(text+"===============shareText");
		LogUtils.e(imageLocation+"===============");
		LogUtils.e(shareType+"===============");
		return shareParams;
	}
	/**
	 * 分享出去
	 * @param context 上下文
	 * @param shareForm 分享的平台名称
	 * @param platform 分享的平台对象
	 * @param shareText 分享内容
	 */
	public void share(Context context,String shareForm,Platform platform,String shareText){
		this.share(context, shareForm, platform, shareText, null, null);
	}
	
	/**
	 * 分享出去
	 * @param context 上下文
	 * @param shareForm 分享的平台名称
	 * @param platform 分享的平台对象
	 * @param shareText 分享内容
	 * @param shareUrl 分享的URL（分享的非图片）
	 */
	public void share(Context context,String shareForm,Platform platform,String shareText,String shareUrl){
		this.share(context, shareForm, platform, shareText, null, shareUrl);
	}
	/**
	 * 分享出去
	 * @param context 上下文
	 * @param shareForm 分享的平台名称
	 * @param platform 分享的平台对象
	 * @param shareText 分享内容
	 * @param imageLocation 分享的保存在本机的图片路径或图片URL地址
	 * @param shareUrl 分享的URL
	 */
	public void share(Context context,String shareForm,Platform platform,String shareText,String imageLocation,String shareUrl){
		this.share(context, shareForm, platform, shareText, imageLocation, shareUrl,-1,null);
	}
	
	public void share(Context context,String shareForm,Platform platform,String shareText,String imageLocation,String shareUrl,int shareType,ShareDialog.OnShareStateLinstener listener){
		// Every argument is stored before buildParams runs, because buildParams reads these fields
		// rather than its parameters.
		this.context = context;
		this.text=shareText;
		this.imageLocation=imageLocation;
		this.linkUrl=shareUrl;
		this.platformName=shareForm;
		this.shareType=shareType;
		this.listener=listener;
		ShareParams shareParams=buildParams(shareForm);
		platform.SSOSetting(false);
		// When authorization is required and the platform is not yet valid, only authorize() runs;
		// the prepared params are not shared by this call.
		if (requiresAuth) {
			if(platform.isValid()){
				platform.share(shareParams);
			}else{
				platform.authorize();
			}
		}else {
			platform.share(shareParams);
		}
		// A new listener bound to this instance is set on the platform after the share or
		// authorize call.
		platform.setPlatformActionListener(new ShareActionListener(this));
	}
}
