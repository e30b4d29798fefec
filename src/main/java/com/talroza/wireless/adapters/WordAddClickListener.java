/*
 * Expands one word row when clicked. It logs an analytics event, adds the row position to the
 * adapter's expandedPositions, redraws the list and hides the clicked control.
 */
package com.talroza.wireless.adapters;

import android.view.View;

class WordAddClickListener implements View.OnClickListener {
	final WordListAdapter adapter;
	final int position;

	WordAddClickListener(WordListAdapter adapter,
			int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.umengEvent("V419_211");
		adapter.expandedPositions.add(position);
		adapter.notifyDataSetChanged();
		v.setVisibility(View.GONE);
	}
	
}
