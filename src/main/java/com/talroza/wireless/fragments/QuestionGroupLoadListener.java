/*
 * Loads related questions for a QuestionGroupFragment and renders them as rows. A success response
 * is parsed into OnlineQuestionInfo items, and each item is inflated as a clickable row in
 * otherAnswersContainer, with separators between rows. A failed request, or a response whose
 * success field isn't "true", only shows a toast. Each row's QuestionItemClickListener opens the
 * question stored in that row's tag.
 */
package com.talroza.wireless.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.adapters.ViewHolder;
import com.talroza.wireless.beans.OnlineQuestionInfo;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.OnHttpLoadListener;

import java.util.List;

import org.json.JSONObject;

class QuestionGroupLoadListener extends OnHttpLoadListener {

	final QuestionGroupFragment fragment;
	
	QuestionGroupLoadListener(QuestionGroupFragment questionGroupFragment) {
		this.fragment = questionGroupFragment;
	}

	@Override
	public void onFailure(String errMsg) {
		fragment.showToast(R.string.network_failed);
	}

	@Override
	public void onSuccess(String responseInfo) {
		try {
			JSONObject obj = new JSONObject(responseInfo);
			// The field is read as a string and compared to "true"; a missing field throws and is
			// caught below.
			if (obj.getString("success").equals("true")) {
				List<OnlineQuestionInfo> list = JSON.parseArray(
						obj.getString("data"), OnlineQuestionInfo.class);
				// A null or empty list leaves the count view and the container untouched.
				if (list != null && list.size() > 0) {
					fragment.otherAnswerCount.setVisibility(View.VISIBLE);
					fragment.otherAnswersContainer.setVisibility(View.VISIBLE);
					for (int i=0;i<list.size();i++) {
						View v = View.inflate(fragment.getActivity(), R.layout.ask_item, null);
						ThemeManager.getInstance().addSkinViews(v);
						TextView title = ViewHolder.get(v, R.id.ask_content);
						title.setOnClickListener(new QuestionItemClickListener(this));
						OnlineQuestionInfo question = list.get(i);
						String titleStr = question.getTitle();
						// Rows without a title show the question content instead.
						if (StringUtils.isEmpty(titleStr)) {
							titleStr = question.getContent();
						}
						// The tag carries the whole question so the click listener can pass it on.
						title.setTag(question);
						title.setText(titleStr);
						// A separator goes before every row but the first, so three questions give
						// three rows and two 1-pixel lines, styled for the night or day theme.
						if (i!=0) {
							View line = new View(fragment.getActivity());
							line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
							if (ThemeManager.getInstance().isNightTheme()) {
								line.setBackgroundResource(R.drawable.recommend_question_dark_bg);
							} else {
								line.setBackgroundResource(R.drawable.recommend_question_bg);
							}
							fragment.otherAnswersContainer.addView(line);
						}
						
						fragment.otherAnswersContainer.addView(v);
					}
				}
			}else {
				fragment.showToast(obj.getString("messages"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
