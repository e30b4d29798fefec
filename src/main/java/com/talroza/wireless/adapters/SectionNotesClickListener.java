/*
 * Opens the notes screen for one course section when its notes control is clicked. The section
 * object goes under SectionInfo and the adapter's course id under CourseId.
 */
package com.talroza.wireless.adapters;

import android.content.Intent;
import android.view.View;

import com.talroza.wireless.activities.CourseNotesActivity;
import com.talroza.wireless.beans.SectionInfo;

/**
 * 课程笔记点击监听器
 */
class SectionNotesClickListener implements View.OnClickListener {
	final CourseLiveCategoryAdapter adapter;
	final SectionInfo sectionInfo;

	SectionNotesClickListener(CourseLiveCategoryAdapter adapter,
			SectionInfo sectionInfo) {
		this.adapter = adapter;
		this.sectionInfo = sectionInfo;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, CourseNotesActivity.class);
		// SectionInfo has to be Serializable or Parcelable to be put into the intent.
		intent.putExtra("SectionInfo", sectionInfo);
		intent.putExtra("CourseId", adapter.courseInfo.getId());
		adapter.context.startActivity(intent);

	}

}
