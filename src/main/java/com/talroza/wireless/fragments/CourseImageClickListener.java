/*
 * Opens ShowBigImageList for a tapped course image, passing the view's tag as the starting index
 * together with the course's picture list.
 */
package com.talroza.wireless.fragments;

import android.content.Intent;
import android.view.View;

import com.talroza.wireless.activities.ShowBigImageList;

class CourseImageClickListener implements View.OnClickListener {

	final CourseBaseFragment fragment;
	
	CourseImageClickListener(CourseBaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), ShowBigImageList.class);
		// The clicked view's tag must hold an Integer index into course.getPics(); a tag of 2 is
		// sent as INDEX 2.
		intent.putExtra("INDEX", (Integer)v.getTag());
		intent.putStringArrayListExtra("PICS", fragment.course.getPics());
		fragment.getActivity().startActivity(intent);
	}

}
