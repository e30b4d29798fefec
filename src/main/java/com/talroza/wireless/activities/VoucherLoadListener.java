/*
 * Passes the voucher response, or the failure string, to MyVoucherActivity.setData. On finish it
 * sets the empty layout's error type to 4 and ends both the refresh and load-more states of the
 * list.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.OnHttpLoadListener;

class VoucherLoadListener extends OnHttpLoadListener {
	
	final MyVoucherActivity activity;

	VoucherLoadListener(MyVoucherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(String e) {
		activity.setData(e);
		activity.showToast(R.string.tip_error_connect_net);
	}

	@Override
	public void onFinished() {
		super.onFinished();
		
		activity.emptyLayout.setErrorType(4);
		activity.listView.onRefreshComplete();
		activity.listView.onLoadMoreComplete();
	}

	@Override
	public void onSuccess(String value) {
		activity.setData(value);
	}

}
