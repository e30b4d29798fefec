/*
 * Lists the notes of one purchased course in a sticky-header list and lets the user switch between
 * courses. initView reads the course list from the persisted ibuyedEnsureCourses JSON, shows the
 * first course's name and loads its notes. The switch view appears only when there are two or more
 * courses; it opens ChooseCourseDialog, whose onChoosed callback resets paging and loads the
 * chosen course. loadNotes sends each request with a MyCourseNotesLoadListener, and the empty
 * layout doubles as a retry button.
 */
package com.talroza.wireless.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talroza.wireless.R;
import com.talroza.wireless.adapters.MyCourseNotesAdapter;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.ClassInfo;
import com.talroza.wireless.beans.ClassNoteInfo;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.ChooseCourseDialog;
import com.talroza.wireless.utils.ChooseCourseDialog.CategoryCourseListener;
import com.talroza.wireless.utils.HttpUtil;
import com.talroza.wireless.utils.PersistentUtil;
import com.talroza.wireless.views.EmptyLayout;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class MyCourseNotesAvtivity extends BaseActivity implements CategoryCourseListener {
	private TextView titleText;
	private StickyListHeadersListView listView;
	EmptyLayout emptyLayout;
	MyCourseNotesAdapter adapter;
	/**
	 * Shared with the adapter created on this same list in initView.
	 */
	List<ClassNoteInfo> notes = new ArrayList<ClassNoteInfo>();
	private List<ClassInfo> courses;
	private ClassInfo currentCourse;
	private ChooseCourseDialog courseDialog;
	private View courseSwitchView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_course_notes);
		ThemeManager.getInstance().apply(this);
		initView();
	}
	@Override
	protected void initView() {
		super.initView();
		emptyLayout = getViewById(R.id.course_notes_empty_layout,true);
		emptyLayout.setErrorType(2);
		titleText = getViewById(R.id.title);
		courseSwitchView = getViewById(R.id.course_switch_ll);
		listView = getViewById(R.id.stickylistView);
		getViewById(R.id.course_switch_view, true);
		adapter = new MyCourseNotesAdapter(this, notes);
		listView.setAdapter(adapter);
		String courseJson = PersistentUtil.getGlobalValue("ibuyedEnsureCourses");
		LogUtils.w(courseJson);
		courseSwitchView.setVisibility(View.GONE);
		// Strings of five characters or fewer are treated like no data and give error type 13
		// without any request.
		if (!StringUtils.isEmpty(courseJson) && courseJson.length() > 5) {
			courses = JSON.parseArray(courseJson, ClassInfo.class);
			if (courses != null && courses.size() > 0) {
				currentCourse = courses.get(0);
				titleText.setText(currentCourse.getName());
				loadNotes(currentCourse.getId() + "");
				// The switch view stays hidden for a single course, and onClick checks the same
				// count again before opening the dialog.
				if (courses.size() > 1)
					courseSwitchView.setVisibility(View.VISIBLE);
			} else
				emptyLayout.setErrorType(13);
		} else {
			emptyLayout.setErrorType(13);
		}
	}

	@Override
	public void onClickBtn(int btnId) {
		switch (btnId) {
		case R.id.left_btn:
			finish();
			break;

		}
	}

	@Override
	public void onChoosed(ClassInfo course) {
		// pageid goes back to 0 so the increment in loadNotes asks for page 1 of the new course,
		// and the list scrolls back to its top.
		pageid = 0;
		listView.setSelection(0);
		currentCourse = course;
		titleText.setText(currentCourse.getName());
		emptyLayout.setErrorType(2);
		loadNotes(currentCourse.getId()+"");
	}

	
	private void showCourseDialog(){
		courseDialog = new ChooseCourseDialog(this, courses, currentCourse, true);
		courseDialog.setCourseChooseLitener(this);
		courseDialog.show();
	}
	
	private void loadNotes(String courseid){
		pageid++;
		// pagesize is forced to 100 on every call, overriding the inherited value.
		pagesize = 100;
		HttpUtil httpUtil = new HttpUtil();
		BkzRequestParams params = new BkzRequestParams();
		params.addQueryStringParameter("id", courseid+"");
		params.addQueryStringParameter("pagesize", pagesize+"");
		params.addQueryStringParameter("pageid", pageid+"");
		httpUtil.send(HttpMethod.GET, AppConfig.URL_CLZNOTES_LIST_BYCOURSE,params,new MyCourseNotesLoadListener(this));
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.course_notes_empty_layout:
			// Any state but 1 retries. When no courses were parsed, currentCourse is null, so a
			// tap on the error 13 layout does nothing.
			if (emptyLayout.getErrorState()!=1) {
				if(currentCourse!=null){
					emptyLayout.setErrorType(2);
					loadNotes(currentCourse.getId()+"");
				}
			}
			break;
		case R.id.course_switch_view:
			if(courses!=null&&courses.size()>1){
				showCourseDialog();
			}
			break;
		
		default:
			break;
		}

	}
}
