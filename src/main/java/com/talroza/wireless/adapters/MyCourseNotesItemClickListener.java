/*
 * Opens the full-size picture viewer when a picture in a note's grid is clicked. It passes all of
 * that note's pictures and the clicked index, so the viewer starts on the picture that was tapped.
 */
package com.talroza.wireless.adapters;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.ShowBigImageList;
import com.talroza.wireless.beans.ClassNoteInfo;

import java.util.ArrayList;

class MyCourseNotesItemClickListener implements AdapterView.OnItemClickListener {
	final MyCourseNotesAdapter adapter;
	final GridView gridView;

	MyCourseNotesItemClickListener(MyCourseNotesAdapter adapter,
			GridView gridView) {
		this.adapter = adapter;
		this.gridView = gridView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The pictures are copied into an ArrayList because putStringArrayListExtra requires one.
		ArrayList<String> list = new ArrayList<String>();
		// The grid's position tag holds the index of the note the grid belongs to, not of the
		// clicked picture.
		int des = (Integer) gridView.getTag(R.id.position);
		list.addAll(((ClassNoteInfo) adapter.getItem(des)).getPics());
		Intent intent = new Intent(adapter.mContext, ShowBigImageList.class);
		// For the third picture of note 2, des is 2, INDEX is the zero-based position 2, and PICS
		// holds every picture of note 2.
		intent.putExtra("INDEX", position);
		intent.putStringArrayListExtra("PICS", list);
		adapter.mContext.startActivity(intent);
	}

}
