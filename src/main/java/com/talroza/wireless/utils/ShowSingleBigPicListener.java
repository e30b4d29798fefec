/*
 * Click listener that opens ShowBigImageList with a one-item list holding the given picture URL
 * under the PICS extra.
 */
package com.talroza.wireless.utils;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talroza.wireless.activities.ShowBigImageList;

import java.util.ArrayList;

public class ShowSingleBigPicListener implements View.OnClickListener{

	private String picUrl;
	private Context context;

	public ShowSingleBigPicListener(String picUrl, Context context) {
		this.picUrl = picUrl;
		this.context = context;
	}
	@Override
	public void onClick(View arg0) {
		// 跳到大图页面
		Intent intent = new Intent(context,
				ShowBigImageList.class);
		ArrayList<String> bigPic = new ArrayList<String>();
		bigPic.add(picUrl);
		intent.putStringArrayListExtra(
				"PICS", bigPic);
		// No new-task flag is added, so context should be an Activity.
		context.startActivity(intent);
	}

}
