/*
 * Handles the daily sign-in request for StudyPlanFragment. A successful response updates the shown
 * sign count, opens DailySignNew with the raw response and stores the count locally. Failures show
 * a toast, and the progress dialog is dismissed when the load ends in either case.
 */
package com.talroza.wireless.fragments;

import android.os.Bundle;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.DailySignNew;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.OnHttpLoadListener;
import com.talroza.wireless.utils.PersistentUtil;

import org.json.JSONException;
import org.json.JSONObject;

class StudyPlanSignListener extends OnHttpLoadListener {

	final StudyPlanFragment fragment;
	
	StudyPlanSignListener(StudyPlanFragment studyPlanFragment) {
		this.fragment = studyPlanFragment;
	}

	@Override
	public void onFailure(String errMsg) {
		fragment.showToast(R.string.network_failed2);
	}

	@Override
	public void onFinished() {
		super.onFinished();
		fragment.dismissProgressDialog();
	}

	@Override
	public void onSuccess(String responseInfo) {
		// An empty body does nothing here; onFinished still closes the dialog.
		if (!StringUtils.isEmpty(responseInfo)) {
			try {
				JSONObject obj = new JSONObject(responseInfo);
				if (obj.getBoolean("success")) {
					int signCount = obj.getInt("signsCount");
					fragment.signDayCountView.setText(""+signCount);
					String signCountLocal = PersistentUtil.getGlobalValue("signCountDay", "0");
					Bundle bundle = new Bundle();
					// The stored count is compared before it is overwritten below: stored "4" with
					// server 5 sets sign_success, while a repeat with stored "5" does not, and the
					// default "0" with server 0 does not either.
					if (!signCountLocal.equals(""+signCount)) {
						bundle.putBoolean("sign_success", true);
					}
					bundle.putString("responseInfo", responseInfo);
					fragment.openActivity(DailySignNew.class, bundle);
					PersistentUtil.setGlobalValue("signCountDay", ""+signCount);
				}else {
					fragment.showToast(obj.getString("messages"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
