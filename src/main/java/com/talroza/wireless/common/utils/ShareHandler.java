/*
 * Turns share and authorization result messages into toasts and follow-up actions on the owning
 * ShareUtils. Code 999 means authorization succeeded, 998 that it failed, 997 that sharing
 * succeeded and 996 that sharing failed. After a successful authorization on Weibo or QQ, the
 * handler shares right away with the parameters that ShareUtils builds. After a successful share,
 * it notifies the optional listener.
 */
package com.talroza.wireless.common.utils;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;

class ShareHandler extends Handler {

	final ShareUtils shareUtils;

	ShareHandler(ShareUtils shareUtils) {
		this.shareUtils = shareUtils;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 999:
			Toast.makeText(shareUtils.context, "认证成功", Toast.LENGTH_SHORT).show();
			// msg.obj must carry the authorized Platform. Any other platform name gets only the
			// toast and is not shared here.
			Platform platform = (Platform) msg.obj;
			if (shareUtils.platformName.equals(SinaWeibo.NAME)
					|| shareUtils.platformName.equals(QQ.NAME)) {
				platform.share(shareUtils.buildParams(shareUtils.platformName));
			}

			break;

		case 998:
			Toast.makeText(shareUtils.context, "认证失败", Toast.LENGTH_SHORT).show();
			break;
		case 996: //分享失败
			Toast.makeText(shareUtils.context, "分享失败", Toast.LENGTH_SHORT).show();
			break;
		case 997:
			Toast.makeText(shareUtils.context, "分享成功", Toast.LENGTH_SHORT).show();
			if(shareUtils.listener!=null){
				shareUtils.listener.onShareSuccess();
			}
			break;
		}
	}

}
