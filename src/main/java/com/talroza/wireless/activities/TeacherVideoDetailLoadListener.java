/*
 * Loads the video detail for TeacherVideoDetail and hands the body to parseDetailResult on both
 * success and failure, after a toast on failure.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.OnHttpLoadListener;

class TeacherVideoDetailLoadListener extends OnHttpLoadListener
{

	final TeacherVideoDetail detail;
	
	TeacherVideoDetailLoadListener(TeacherVideoDetail detail)
	{
		this.detail = detail;
	}

	@Override
	public void onFailure(String response)
	{
		detail.showToast(R.string.toast_http_fail);
		detail.parseDetailResult(response);
	}

	@Override
	public void onFinished()
	{
		super.onFinished();
		// Runs after either outcome and ends the loading state that onStart began.
		detail.stopLoadingStatus();
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// With no questionInfo yet, the full loading state is shown. Once a question is loaded and
		// pageid is 1, only the reply list enters its load-more state, and for other pages nothing
		// is shown here.
		if (detail.questionInfo == null)
		{
			detail.startLoadingStatus(false);
		}
		else if (detail.pageid == 1)
		{
			detail.replyListView.onLoadMoreState();
		}
	}

	@Override
	public void onSuccess(String response)
	{
		detail.parseDetailResult(response);
	}
}
