/*
 * Loads the category list for ChooseCategoryNew. When "success" is "true", it caches the raw
 * response under "category_msg", parses "categories" into activity.labsList and hands that list to
 * the adapter. onFinished sets the empty layout to error type 4, whatever the request's result.
 */
package com.talroza.wireless.activities;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.beans.CategoryInfo;
import com.talroza.wireless.utils.OnHttpLoadListener;
import com.talroza.wireless.utils.PersistentUtil;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ChooseCategoryNewLoadListener extends OnHttpLoadListener {
		final ChooseCategoryNew activity;

		ChooseCategoryNewLoadListener(ChooseCategoryNew activity) {
			this.activity = activity;
		}

		@Override
		public void onFailure(String str) {
			activity.showToast(R.string.randomtestfail);
		}

		@Override
		public void onFinished() {
			super.onFinished();
			activity.emptyLayout.setErrorType(4);
		}

		@Override
		public void onSuccess(String str) {
			LogUtils.d(str);
			try {
				JSONObject obj = new JSONObject(str);
				if(obj.getString("success").equals("true")){
					PersistentUtil.setGlobalValue("category_msg", str);
					activity.labsList = JSON.parseArray(obj.getString("categories"), CategoryInfo.class);
					activity.adapter.setData(activity.labsList);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
	}
