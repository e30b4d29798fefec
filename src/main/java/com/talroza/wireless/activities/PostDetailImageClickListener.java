/*
 * Opens ShowBigImageList for a tapped post image, passing the view's tag as INDEX and the post's
 * picture list as PICS; a tag that isn't an Integer makes the cast throw.
 */
package com.talroza.wireless.activities;

import android.content.Intent;
import android.view.View;

class PostDetailImageClickListener implements View.OnClickListener{
	
	final PostDetailActivity activity;

	PostDetailImageClickListener(PostDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ShowBigImageList.class);
		intent.putExtra("INDEX", (Integer)v.getTag());
		intent.putStringArrayListExtra("PICS",
				activity.questionInfo.getPics());
		activity.startActivity(intent);
	}

}
