/*
 * Shows a newly received voucher, with its price and description taken from the intent extras. The
 * invite button opens the stored invite-share URL in WebViewActivity and then closes this screen.
 */
package com.talroza.wireless.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.PersistentUtil;
import com.lidroid.xutils.util.LogUtils;

/**
 * 领取新的优惠券
 *
 */
public class GetNewVoucherActivity extends BaseActivity{
	
	private TextView priceText;
	private TextView descriptionText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_new_voucher);
		initView();
	}
	
	@Override
	protected void initView() {
		super.initView();
		priceText = (TextView) getViewById(R.id.price_textview);
		descriptionText = (TextView) getViewById(R.id.textview_description);
		getViewById(R.id.invite_button,true);
		// A missing price extra shows as 0元.
		int price = getIntent().getIntExtra("price", 0);
		String description = getIntent().getStringExtra("description");
		priceText.setText(price + "元");
		descriptionText.setText(description + "");
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.invite_button:
			// The invite URL is read from PersistentUtil under "urlInviteShare" and is null when
			// nothing was stored.
			String inviteurl = PersistentUtil.getGlobalValue("urlInviteShare", null);
			LogUtils.w(inviteurl + "-------------");
			Bundle bu = new Bundle();
			bu.putString("URL", inviteurl);
			openActivity(WebViewActivity.class, bu);
			// Finishing here keeps the voucher screen from showing again when the web page is
			// closed.
			finish();
			break;
		default:
			break;
		}
	}

}
