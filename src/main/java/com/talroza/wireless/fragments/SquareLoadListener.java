/*
 * Sends both the success body and the failure message of one load to
 * SquareFragmentNew.handleResponse, with no toast, so that method receives either kind of string.
 */
package com.talroza.wireless.fragments;

import com.talroza.wireless.utils.OnHttpLoadListener;

class SquareLoadListener extends OnHttpLoadListener {

	final SquareFragmentNew fragment;
	
	SquareLoadListener(SquareFragmentNew squareFragmentNew) {
		this.fragment = squareFragmentNew;
	}

	@Override
	public void onFailure(String errMsg) {
		fragment.handleResponse(errMsg);
	}

	@Override
	public void onSuccess(String responseInfo) {
		fragment.handleResponse(responseInfo);
	}

}
