/*
 * Shows the instruction label and description of one QuestionInfo as a page inside a paging exam
 * screen, with optional previous and next buttons. The question and page index arrive in the
 * arguments built by newInstance. onCreate must run before onCreateView, because initView reads
 * both values. Button taps call the host activity's lastPage or nextPage, and becoming visible
 * calls its setTitleIndex with this page; in each case the call is chosen by the activity's
 * concrete type.
 */
package com.talroza.wireless.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.DoExerciseActivity;
import com.talroza.wireless.activities.RealExamDetail;
import com.talroza.wireless.activities.StudyExerciseActivity;
import com.talroza.wireless.adapters.ViewHolder;
import com.talroza.wireless.beans.QuestionInfo;

public class RealExamLabelFragment extends BaseFragment{
	private TextView titleView,descriptionView;
	private QuestionInfo questionInfo;
	private int page;
	private int scrollX = 0,scrollY = 0; 
	
	protected void initView(View view) {
		titleView = (TextView) ViewHolder.get(view, R.id.title);
		descriptionView = (TextView) ViewHolder.get(view, R.id.description);
		titleView.setText(questionInfo.getInstructionLabel());
		descriptionView.setText(questionInfo.getInstructionDescription());
		// Both buttons are registered with this fragment as the click target, but they only show
		// once the bottom bar is made visible below.
		View lastButton = ViewHolder.get(view,R.id.last_page,this);
		ViewHolder.get(view,R.id.next_page,this);
		// The bottom bar appears only in DoExerciseActivity, or in RealExamDetail when its tag is
		// 3. Within it, the previous button shows only when page is not 0. For example, page 0
		// shows next alone, while page 2 shows both.
		if(getActivity() instanceof DoExerciseActivity || (getActivity() instanceof RealExamDetail && ((RealExamDetail)getActivity()).tag == 3)){
			ViewHolder.get(view,R.id.bottom).setVisibility(View.VISIBLE);
			if(page != 0){
				lastButton.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Builds and returns a separate fragment and never touches the receiver's own fields.
	 */
	public RealExamLabelFragment newInstance(QuestionInfo questionInfo,int page) {
		RealExamLabelFragment fragment = new RealExamLabelFragment();
		Bundle args = new Bundle();
		args.putSerializable("questionInfo", questionInfo);
		args.putInt("page", page);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.last_page:
			if(getActivity() instanceof RealExamDetail)
			{
				((RealExamDetail)getActivity()).lastPage();
			}else if(getActivity() instanceof DoExerciseActivity){
				((DoExerciseActivity)getActivity()).lastPage();
			}
			break;
		case R.id.next_page:
			// StudyExerciseActivity is only reached for next; a previous tap in that activity
			// falls through without a call.
			if(getActivity() instanceof RealExamDetail)
			{
				((RealExamDetail)getActivity()).nextPage();
			}else if (getActivity() instanceof StudyExerciseActivity) {
				((StudyExerciseActivity)getActivity()).nextPage();
			}else if(getActivity() instanceof DoExerciseActivity){
				((DoExerciseActivity)getActivity()).nextPage();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After recreation, saved state wins over the arguments. page falls back to -1 when the
		// arguments lack it.
		if (savedInstanceState != null) {
			questionInfo = (QuestionInfo) savedInstanceState.getSerializable("questionInfo");
			scrollX = savedInstanceState.getInt("scrollX");
			scrollY = savedInstanceState.getInt("scrollY");
			page = savedInstanceState.getInt("page");
		}else {
			questionInfo = (QuestionInfo) getArguments().getSerializable("questionInfo");
			page = getArguments().getInt("page",-1);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_real_exam_label, null);
		initView(view);
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("questionInfo", questionInfo);
		outState.putInt("scrollX", scrollX);
		outState.putInt("scrollY", scrollY);
		outState.putInt("page", page);
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// This can run before attach, when getActivity() is null; then neither instanceof test
		// passes and no title is set.
		if(isVisibleToUser){
			if(getActivity() instanceof RealExamDetail){
				((RealExamDetail)getActivity()).setTitleIndex(page, -1);
			}else if(getActivity() != null && getActivity() instanceof DoExerciseActivity){
				((DoExerciseActivity)getActivity()).setTitleIndex(page, -1);
			}
		}
	}
}
