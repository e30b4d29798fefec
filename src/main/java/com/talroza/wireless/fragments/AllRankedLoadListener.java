/*
 * Sends the ranked-list HTTP result back to its AllRankedFragment. On failure it shows a
 * no-network toast and still passes the response to handleResponse.
 */
package com.talroza.wireless.fragments;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.OnHttpLoadListener;

class AllRankedLoadListener extends OnHttpLoadListener {

	final AllRankedFragment rankedFragment;
	
	AllRankedLoadListener(AllRankedFragment rankedFragment) {
		this.rankedFragment = rankedFragment;
	}
	
	@Override
	public void onFailure(String response) {
		rankedFragment.showToast(R.string.tip_no_network);
		rankedFragment.handleResponse(response);
	}

	@Override
	public void onSuccess(String response) {
		rankedFragment.handleResponse(response);
	}

}
