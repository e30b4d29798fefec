/*
 * Passes one ranking-list load's result to RankingListFragment.handleResponse. On failure it
 * toasts first and then hands over the error message, and completion keeps the base listener's
 * behaviour.
 */
package com.talroza.wireless.fragments;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.OnHttpLoadListener;

class RankingListLoadListener extends OnHttpLoadListener {

	final RankingListFragment fragment;
	
	RankingListLoadListener(RankingListFragment rankingListFragment) {
		this.fragment = rankingListFragment;
	}

	@Override
	public void onFailure(String errMsg) {
		fragment.showToast(R.string.network_failed);
		fragment.handleResponse(errMsg);
	}

	@Override
	public void onSuccess(String responseInfo) {
		fragment.handleResponse(responseInfo);
	}

}
