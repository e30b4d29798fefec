/*
 * Saves the chosen default exam category for ChooseCategoryNew. On a "true" response it stores the
 * user data, label and id, and resets the word-degree values to null and -1. It then sends the
 * category-changed, new-message and clear-cache broadcasts. The show-sirenzhujiao broadcast here
 * carries no extras. onFailure only shows a toast and keeps the screen open.
 */
package com.talroza.wireless.activities;

import android.content.Intent;

import com.talroza.wireless.beans.CategoryInfo;
import com.talroza.wireless.utils.OnHttpLoadListener;
import com.talroza.wireless.utils.PersistentUtil;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ChooseCategoryNewSaveListener extends OnHttpLoadListener {
		final ChooseCategoryNew activity;
		final CategoryInfo category;

		ChooseCategoryNewSaveListener(ChooseCategoryNew activity, CategoryInfo category) {
			this.activity = activity;
			this.category = category;
		}

		@Override
		public void onFailure(String str) {
			activity.showToast("默认考试科目选择失败，请重试");
		}

		@Override
		public void onSuccess(String str) {
			LogUtils.d(str);
			try {
				JSONObject obj = new JSONObject(str);
				if(obj.getString("success").equals("true")){
					activity.saveUserInfo(obj.getString("data"));
					PersistentUtil.setGlobalValue("SHAREDPREF_CATEGORY_LABEL", category.getLabel());
					PersistentUtil.setGlobalValue("SHAREDPREF_CATEGORY_ID", category.getId());
					//清楚缓存
					PersistentUtil.setGlobalValue("WordDegreeText",null);
					// This writes -1 for the degree and null for its text, so any reader sees no
					// saved word degree for the new category.
					PersistentUtil.setGlobalValue("currentWordDegree",-1);
					activity.showToast("您已选择" + category.getLabel() + "作为默认考试类型");
					Intent intent = new Intent();
					intent.setAction("com.talroza.ielts.AbilityToGrow.categorychanged");
					activity.sendBroadcast(intent);
					Intent intentnewMsg = new Intent();
					intentnewMsg.setAction("com.talroza.ielts.newchatmsg");
					activity.sendBroadcast(intentnewMsg);
					Intent intentClearCache= new Intent();
					intentClearCache.setAction("com.talroza.ielts.clearcache");
					activity.sendBroadcast(intentClearCache);
					if(activity.showSirenzhujiao){
						Intent intentShowSiRen = new Intent();
						intentShowSiRen.setAction("com.talroza.ielts.show_sirenzhujiao");
						activity.sendBroadcast(intentShowSiRen);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The screen closes after every onSuccess call, including a response whose "success"
			// is not "true" or that fails to parse.
			activity.finish();
		}
	}
