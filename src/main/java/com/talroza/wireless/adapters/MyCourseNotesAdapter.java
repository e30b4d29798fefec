/*
 * Shows course notes as a sticky-header list. Each row is a grid of the note's pictures, and notes
 * are grouped under headers keyed by part id that show the part name. Grid taps go to
 * MyCourseNotesItemClickListener, which is given this adapter and the grid, whose tag holds the
 * row position.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.ClassNoteInfo;
import com.talroza.wireless.theme.ThemeManager;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * 我的课程笔记
 */
public class MyCourseNotesAdapter extends CommonAdapter<ClassNoteInfo> implements StickyListHeadersAdapter {

	public MyCourseNotesAdapter(Context context, List<ClassNoteInfo> list) {
		super(context, R.layout.item_course_note, list);
	}

	@Override
	public void convert(ViewHolder helper, ClassNoteInfo data, int position) {
		
		GridView gridView = (GridView) helper.getView(R.id.gridview);
		gridView.setTag(R.id.position, position);
		// A new picture adapter and click listener are created on every bind, so a recycled grid
		// always shows the current note's pictures.
		CourseNoteGridPicAdapter adapter = new CourseNoteGridPicAdapter(mContext,
				getItem(position).getPics());
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new MyCourseNotesItemClickListener(this, gridView));
	}

	@Override
	public long getHeaderId(int position) {
		// The sticky-headers library shares one header among adjacent rows with the same id, so
		// notes of one part must be next to each other.
		return getItem(position).getPartId();
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The header is inflated and registered with ThemeManager only when no recycled view
			// is given, so each header view is registered once.
			convertView = View.inflate(mContext, R.layout.item_course_note_header, null);
			ThemeManager.getInstance().addSkinViews(convertView);
		}
		TextView textView = (TextView) ViewHolder.get(convertView, R.id.tv_title);
		textView.setText(getItem(position).getPartName());
		return convertView;
	}
}
