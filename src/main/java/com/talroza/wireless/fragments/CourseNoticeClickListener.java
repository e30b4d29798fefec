/*
 * Handles taps on marquee notice items in CourseHomePageFragmentNew by opening CourseDetailNew for
 * the tapped notice's course.
 */
package com.talroza.wireless.fragments;

import android.content.Intent;
import android.view.View;

import com.talroza.wireless.activities.CourseDetailNew;
import com.talroza.wireless.beans.NoticeInfo;
import com.talroza.wireless.views.MarqueeFactory.OnItemClickListener;
import com.talroza.wireless.views.MarqueeFactory.ViewHolder;

class CourseNoticeClickListener implements OnItemClickListener<View, NoticeInfo> {

	final CourseHomePageFragmentNew fragment;
	
	CourseNoticeClickListener(CourseHomePageFragmentNew courseHomePageFragmentNew) {
		this.fragment = courseHomePageFragmentNew;
	}

	@Override
	public void onItemClickListener(ViewHolder<View, NoticeInfo> holder) {
		Intent intent = new Intent(fragment.getActivity(), CourseDetailNew.class);
		// The course id is read from the NoticeInfo bound to the tapped holder and sent under the
		// key courseId.
		intent.putExtra("courseId", holder.data.getCourseId());
		fragment.getActivity().startActivity(intent);
	}

}
