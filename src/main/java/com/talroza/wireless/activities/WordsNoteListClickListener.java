/*
 * Reveals one row's base text in WordsNoteListAdapter: it logs a umeng event, records the
 * position, redraws the list and hides the tapped button.
 */
package com.talroza.wireless.activities;

import android.view.View;

class WordsNoteListClickListener implements View.OnClickListener {

	final WordsNoteListAdapter adapter;

	final int position;

	WordsNoteListClickListener(WordsNoteListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.umengEvent("V419_211");
		adapter.selectedPositions.add(position);
		adapter.notifyDataSetChanged();
		v.setVisibility(View.GONE);
	}

}
