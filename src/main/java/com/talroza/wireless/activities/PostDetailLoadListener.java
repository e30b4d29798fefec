/*
 * Drives PostDetailActivity's loading UI for the detail request. Before the request starts, it
 * shows a full loading state if no question with a user is loaded yet, or the list's load-more
 * state if pageid is 1. Both success and failure bodies go to handleDetailResponse, and loading
 * stops when the request finishes.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.OnHttpLoadListener;

class PostDetailLoadListener extends OnHttpLoadListener {
	
	final PostDetailActivity activity;

	PostDetailLoadListener(PostDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(String e) {
		activity.showToast(R.string.tip_error_connect_net);
		activity.handleDetailResponse(e);
	}

	@Override
	public void onFinished() {
		super.onFinished();
		activity.stopLoadingStatus();
	}

	@Override
	public void onStart() {
		super.onStart();
		if(activity.questionInfo==null||activity.questionInfo.getUser()==null){
			activity.startLoadingStatus(false);
		}else if(activity.pageid==1){
			activity.listView.onLoadMoreState();
		}
	}

	@Override
	public void onSuccess(String value) {
		activity.handleDetailResponse(value);
	}

}
