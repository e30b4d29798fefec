/*
 * After the server accepts the chosen default exam category, this stores the returned user data
 * and the category's label and id. It then sends three broadcasts: category changed, new chat
 * message and clear cache. When activity.showSirenzhujiao is set, it sends a fourth broadcast
 * carrying four exam-test fields from the response. onFailure dismisses the progress dialog and
 * leaves the screen open so the user can retry.
 */
package com.talroza.wireless.activities;

import android.content.Intent;

import com.talroza.wireless.beans.CategoryInfo;
import com.talroza.wireless.utils.OnHttpLoadListener;
import com.talroza.wireless.utils.PersistentUtil;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ChooseCategoryFirstSaveListener extends OnHttpLoadListener {
		final ChooseCategoryFirst activity;
		final CategoryInfo category;

		ChooseCategoryFirstSaveListener(ChooseCategoryFirst activity, CategoryInfo category) {
			this.activity = activity;
			this.category = category;
		}

		@Override
		public void onFailure(String str) {
			activity.dismissProgressDialog();
			activity.showToast("默认考试科目选择失败，请重试");
		}

		@Override
		public void onFinished() {
			super.onFinished();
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
						// getString throws if any of these four keys is missing. Execution then
						// jumps to the catch, so this broadcast is skipped while the three earlier
						// ones have already gone out.
						intentShowSiRen.putExtra("examTestId", obj.getString("examTestId"));
						intentShowSiRen.putExtra("examTestUrlBefore", obj.getString("examTestUrlBefore"));
						intentShowSiRen.putExtra("examTestUrlAfter", obj.getString("examTestUrlAfter"));
						intentShowSiRen.putExtra("examTestQuestions", obj.getString("examTestQuestions"));
						intentShowSiRen.setAction("com.talroza.ielts.show_sirenzhujiao");
						activity.sendBroadcast(intentShowSiRen);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// These run after every onSuccess call, including when "success" is not "true" or
			// parsing fails. Any response that reaches onSuccess therefore closes the screen.
			activity.dismissProgressDialog();
			activity.finish();
		}
	}
