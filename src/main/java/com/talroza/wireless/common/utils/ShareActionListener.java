/*
 * Turns ShareSDK platform callbacks into message codes on the owning ShareUtils handler: action 1
 * sends 999 on success and 998 on error, action 9 sends 997 and 996, the values of ShareUtils'
 * MSG_ constants. Cancels and any other action send nothing.
 */
package com.talroza.wireless.common.utils;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class ShareActionListener implements PlatformActionListener {
	
	final ShareUtils shareUtils;
	
	ShareActionListener(ShareUtils shareUtils) {
		this.shareUtils = shareUtils;
	}

	@Override
	public void onCancel(Platform plat, int action) {				
		
	}
	
	@Override
	public void onComplete(Platform plat, int action,
			HashMap<String, Object> res) {
		switch (action) {
		case 1: {
			Message msg = new Message();
			msg.what = 999;
			// Only the success message carries the Platform, in obj.
			msg.obj = plat;
			shareUtils.handler.sendMessage(msg);
		}
			break;
		case 9: {
			shareUtils.handler.sendEmptyMessage(997);
		}
			break;
		}
	}
	@Override
	public void onError(Platform plat, int action, Throwable t) {
		t.printStackTrace();
		switch (action) {
		case 1: {
			shareUtils.handler.sendEmptyMessage(998);
		}
			break;
		case 9: {
			shareUtils.handler.sendEmptyMessage(996);
		}
			break;
		}
	}
}
