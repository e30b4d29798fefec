/*
 * Opens the page a banner points to when the banner is clicked. The target string comes from the
 * view's tag, and the owning adapter is used to check the network first. Nothing happens if the
 * tag is empty; with no network only a short toast is shown.
 */
package com.talroza.wireless.adapters;

import android.view.View;
import android.widget.Toast;

import com.talroza.wireless.R;
import com.talroza.wireless.application.AppManager;
import com.talroza.wireless.common.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * banner图点击监听器
 */
class BannerClickListener implements View.OnClickListener {
	final BannerAdapter adapter;

	BannerClickListener(BannerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {

		// The tag must hold a String, otherwise this cast throws ClassCastException.
		String dataUrl = (String) v.getTag();

		if (!StringUtils.isEmpty(dataUrl)) {
			boolean networkCon = adapter.isNetworkConnected();
			if (!networkCon) {
				Toast.makeText(adapter.context,
						R.string.not_network, Toast.LENGTH_SHORT).show();
			} else {
				// 统计event
				MobclickAgent.onEvent(adapter.context, "a_5");
				AppManager.getAppManager().gotoActivity(adapter.context, dataUrl);
			}
		}

	}

}
