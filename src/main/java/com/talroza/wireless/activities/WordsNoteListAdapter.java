/*
 * Lists MyWordsNoteListActivity's words. Each row shows the word plus either an add button or,
 * once its position is in selectedPositions, the word's base text. Tapping add hands the position
 * to WordsNoteListClickListener, which refreshes the list so that the row redraws expanded.
 */
package com.talroza.wireless.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.WordDao;
import com.talroza.wireless.theme.ThemeManager;

import java.util.ArrayList;
import java.util.List;

class WordsNoteListAdapter extends BaseAdapter {

	final MyWordsNoteListActivity activity;
	
	/**
	 * Holds list positions, not words, so a change to the order of words moves which rows appear
	 * expanded.
	 */
	List<Integer> selectedPositions = new ArrayList<Integer>();

	WordsNoteListAdapter(MyWordsNoteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.words != null ? activity.words.size() : 0;
	}

	@Override
	public Object getItem(int arg0) {
		return activity.words.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.list_item_word, null);
			// The theme manager is told about each row only once, when the row is first inflated;
			// recycled rows skip this.
			ThemeManager.getInstance().addSkinViews(convertView);
		}
		TextView title = (TextView) convertView.findViewById(R.id.tvTitle);
		TextView add = (TextView) convertView.findViewById(R.id.tvAdd);
		TextView content = (TextView) convertView.findViewById(R.id.tvContent);

		// Each element of activity.words is cast to WordDao, so any other element type makes
		// getView throw.
		title.setText(((WordDao) activity.words.get(position)).getWord());
		if (selectedPositions.contains(position)) {
			// Literal backslash-n pairs become real line breaks and are stored back on the word,
			// so later redraws find the text already converted.
			if (((WordDao) activity.words.get(position)).getBase() != null) {
				((WordDao) activity.words.get(position)).setBase(
						((WordDao) activity.words.get(position)).getBase()
								.replace("\\n", "\n"));
			}
			// Joining with "" makes a null base show as the text "null".
			content.setText(""
					+ ((WordDao) activity.words.get(position)).getBase());
			content.setVisibility(View.VISIBLE);
			add.setVisibility(View.GONE);
		} else {
			content.setVisibility(View.GONE);
			add.setVisibility(View.VISIBLE);
		}

		add.setOnClickListener(new WordsNoteListClickListener(this, position));

		return convertView;
	}

}
