/*
 * A full-width dialog pinned to the top of the window that lists courses under a title showing the
 * selected course's name, with three buttons. onCreate sets up the window and layout, then
 * initViews wires the views and sends a delayed message to the handler. Both the buttons and the
 * list rows report to an optional CategoryCourseListener and then close the dialog through the
 * overridden dismiss. That dismiss runs 300 ms animations that rotate the arrow and slide the list
 * up by its own height, then posts a runnable holding this dialog after the same 300 ms.
 */
package com.talroza.wireless.utils;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.adapters.ChooseCourseAdapter;
import com.talroza.wireless.beans.ClassInfo;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.views.ListViewExtend;

import java.util.List;

public class ChooseCourseDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {

	private TextView titleText;
	private View leftButton;
	private View rightButton;
	private View bottomButton;
	/**
	 * When true, initViews hides the bottom button; only the four-argument constructor can set it.
	 */
	private boolean hideBottomButton = false;
	private List<ClassInfo> courses;
	private ClassInfo selectedCourse;
	ListViewExtend courseListView;
	View arrowView;
	private CategoryCourseListener courseChooseListener;
	/**
	 * Built around this dialog; initViews sends it message 0, 10 ms after the views are wired.
	 */
	Handler handler = new CourseShowHandler(this);

	Context context;

	public ChooseCourseDialog(Context context, List<ClassInfo> courses, ClassInfo selectedCourse) {
		super(context, R.style.contact_dialog);
		this.context = context;
		this.courses = courses;
		this.selectedCourse = selectedCourse;
	}

	public ChooseCourseDialog(Context context, List<ClassInfo> courses, ClassInfo selectedCourse, boolean hideBottomButton) {
		super(context, R.style.contact_dialog);
		this.context = context;
		this.courses = courses;
		this.selectedCourse = selectedCourse;
		this.hideBottomButton = hideBottomButton;

	}

	/**
	 * Must run after setContentView, since every lookup reads the inflated layout. selectedCourse
	 * must be non-null, because its name becomes the title and it is passed to the adapter along
	 * with the list. The list starts GONE, and the handler message follows 10 ms later, after this
	 * setup has returned.
	 */
	private void initViews() {
		titleText = (TextView) findViewById(R.id.title_txt);
		leftButton = findViewById(R.id.left_btn);
		leftButton.setOnClickListener(this);
		bottomButton = findViewById(R.id.bottom_btn);
		bottomButton.setOnClickListener(this);
		rightButton = findViewById(R.id.right_btn);
		rightButton.setOnClickListener(this);
		arrowView = findViewById(R.id.arrow_img);
		titleText.setText(this.selectedCourse.getName());
		courseListView = (ListViewExtend) findViewById(R.id.choose_course_listview);
		courseListView.setAdapter(new ChooseCourseAdapter(context, this.courses, this.selectedCourse));
		courseListView.setOnItemClickListener(this);
		courseListView.setVisibility(View.GONE);
		handler.sendEmptyMessageDelayed(0, 10L);
		if (hideBottomButton) {
			bottomButton.setVisibility(View.GONE);
		}
	}

	// Closes the dialog right away; used once the collapse animation has finished.
	void dismissWithoutAnimation() {
		super.dismiss();
	}

	@Override
	public void dismiss() {
		// Uses arrowView and courseListView from initViews, so onCreate must have run first. The
		// arrow turns from 180 to 360 degrees and the list moves from 0 to minus its height; for
		// example, a 400 px list ends at -400, fully above its own top. The posted runnable fires
		// at 300 ms, matching both animation lengths.
		ObjectAnimator.ofFloat(arrowView, "rotation", 180f, 360f).setDuration(300L).start();
		ObjectAnimator.ofFloat(courseListView, "translationY", 0f, -courseListView.getHeight()).setDuration(300L).start();
		new Handler().postDelayed(new ChooseCourseRunnable(this), 300L);

	}

	@Override
	public void onClick(View v) {
		// Each of the three buttons forwards its view id to the listener when one is set, and any
		// other id only closes the dialog. Every click ends with dismiss, so the caller tells the
		// buttons apart by the id alone.
		switch (v.getId()) {
		case R.id.left_btn:
			if (courseChooseListener != null) {
				courseChooseListener.onClickBtn(v.getId());
			}
			break;
		case R.id.right_btn:
			if (courseChooseListener != null) {
				courseChooseListener.onClickBtn(v.getId());
			}
			break;
		case R.id.bottom_btn:
			if (courseChooseListener != null) {
				courseChooseListener.onClickBtn(v.getId());
			}
			break;
		default:
			break;
		}
		this.dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.choose_course_dialog);
		View v = findViewById(R.id.dialog_bg);
		ThemeManager.getInstance().addSkinViews(v);
		Window win = this.getWindow();
		win.setWindowAnimations(R.style.course_dialog_style);
		win.setGravity(Gravity.TOP);
		win.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		initViews();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only a course whose id differs from the selected one is reported; tapping the current
		// course just closes the dialog. The position indexes the same courses list that was given
		// to the adapter.
		if (this.courseChooseListener != null && this.selectedCourse.getId() != courses.get(position).getId()) {
			courseChooseListener.onChoosed(courses.get(position));
		}
		this.dismiss();

	}

	/**
	 * Optional; with no listener, clicks and row choices still close the dialog but report
	 * nothing.
	 */
	public void setCourseChooseLitener(CategoryCourseListener courseChooseListener) {
		this.courseChooseListener = courseChooseListener;
	}

	public interface CategoryCourseListener {
		public void onChoosed(ClassInfo courseInfo);

		public void onClickBtn(int viewid);
	}
}
