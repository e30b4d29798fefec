/*
 * Opens PostDetailActivity for a tapped question row, sending under the key onlineQuestionInfo the
 * OnlineQuestionInfo that QuestionGroupLoadListener stored in the row's tag.
 */
package com.talroza.wireless.fragments;

import android.content.Intent;
import android.view.View;

import com.talroza.wireless.activities.PostDetailActivity;
import com.talroza.wireless.beans.OnlineQuestionInfo;

class QuestionItemClickListener implements View.OnClickListener {

	final QuestionGroupLoadListener parent;
	
	QuestionItemClickListener(QuestionGroupLoadListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		Intent it = new Intent(parent.fragment.getActivity(), PostDetailActivity.class);
		it.putExtra("onlineQuestionInfo", (OnlineQuestionInfo) v.getTag());
		parent.fragment.startActivity(it);
	}

}
