/*
 * Click handler for one square tab: it switches the fragment's viewPager to the position fixed
 * when SquareTabAdapter created it.
 */
package com.talroza.wireless.fragments;

import android.view.View;

class SquareTabClickListener implements View.OnClickListener {

	final SquareTabAdapter adapter;
	final int position;
	
	SquareTabClickListener(SquareTabAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.fragment.viewPager.setCurrentItem(position);
	}

}
