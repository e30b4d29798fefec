/*
 * Passes the topic detail response to TopicDetail.handleTopicResponse on success and on failure,
 * showing a network failure toast first on failure, and sets the empty layout to error type 4 once
 * the request ends.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.OnHttpLoadListener;

class TopicDetailLoadListener extends OnHttpLoadListener
{

	final TopicDetail detail;

	TopicDetailLoadListener(TopicDetail detail)
	{
		this.detail = detail;
	}

	@Override
	public void onFailure(String response)
	{
		detail.showToast(R.string.toast_network_fail);
		detail.handleTopicResponse(response);
	}

	@Override
	public void onFinished()
	{
		super.onFinished();
		detail.emptyLayout.setErrorType(4);
	}

	@Override
	public void onSuccess(String response)
	{
		detail.handleTopicResponse(response);
	}

}
