/*
 * Handles a refresh the same way as the first course load: success and failure strings both go to
 * handleCoursesResponse, and failure also shows the connection error toast.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.R;
import com.talroza.wireless.utils.OnHttpLoadListener;

class StudentsCoursesRefreshListener extends OnHttpLoadListener {
	final StudentsCourses courses;

	StudentsCoursesRefreshListener(StudentsCourses courses) {
		super();
		this.courses = courses;
	}

	@Override
	public void onSuccess(String t) {
		courses.handleCoursesResponse(t);
	}

	@Override
	public void onFailure(String strMsg) {
		courses.handleCoursesResponse(strMsg);
		courses.showToast(R.string.connection_errormsg);
	}
}
