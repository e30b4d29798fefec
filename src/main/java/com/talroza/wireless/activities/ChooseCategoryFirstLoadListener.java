/*
 * Handles the category-list response for ChooseCategoryFirst. When "success" is "true", it hides
 * the progress bar and caches the raw JSON under "category_msg". It then parses "categories" into
 * activity.labsList and inflates one TextView per category into categoryContainer, also keeping it
 * in categoryViews. A failed request shows a toast, and malformed JSON is only printed.
 */
package com.talroza.wireless.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.beans.CategoryInfo;
import com.talroza.wireless.utils.OnHttpLoadListener;
import com.talroza.wireless.utils.PersistentUtil;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ChooseCategoryFirstLoadListener extends OnHttpLoadListener{
		final ChooseCategoryFirst activity;

		ChooseCategoryFirstLoadListener(ChooseCategoryFirst activity) {
			this.activity = activity;
		}

		@Override
		public void onFailure(String str) {
			activity.showToast(R.string.randomtestfail);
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
					activity.progressBar.setVisibility(View.GONE);
					PersistentUtil.setGlobalValue("category_msg", str);
					activity.labsList = JSON.parseArray(obj.getString("categories"), CategoryInfo.class);
					for(int i = 0; i < activity.labsList.size(); i++){
						TextView tv = (TextView) View.inflate(activity, R.layout.item_choose_category_first, null);
						// The tag is the view's index in labsList. The activity is the click
						// listener, and the tag lets a click be mapped back to its CategoryInfo.
						tv.setTag(i);
						// Every row except the last gets a 10-pixel bottom margin. With three
						// categories, rows 0 and 1 get the margin and row 2 keeps its inflated
						// layout params.
						if(i < activity.labsList.size() - 1){
							LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
							lps.bottomMargin = 10;
							tv.setLayoutParams(lps);
						}
						tv.setText(activity.labsList.get(i).getLabel());
						tv.setOnClickListener(activity);
						activity.categoryContainer.addView(tv);
						activity.categoryViews.add(tv);
						activity.resetView(tv);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
	}
