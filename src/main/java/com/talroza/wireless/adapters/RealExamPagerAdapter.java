/*
 * Builds one pager page per question. A question with an instruction label gets a label page;
 * otherwise it gets a plain question fragment, or a grouped one when it has groups, given the
 * question and page number as arguments. setCurrentPage records a group index that is either
 * applied at once to the last grouped fragment that took one, or passed as groupIndex to the next
 * grouped fragment created.
 */
package com.talroza.wireless.adapters;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.talroza.wireless.beans.QuestionInfo;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.fragments.QuestionCommonFragment;
import com.talroza.wireless.fragments.QuestionCommonFragment2;
import com.talroza.wireless.fragments.RealExamLabelFragment;

import java.util.List;

public class RealExamPagerAdapter extends FragmentStatePagerAdapter {
	private List<QuestionInfo> questions;
	private QuestionCommonFragment2 currentFragment = null;
	/**
	 * A value of -1 means no group index is waiting.
	 */
	private int pendingGroupIndex = -1;

	public RealExamPagerAdapter(FragmentManager fm, List<QuestionInfo> questions) {
		super(fm);		
		this.questions = questions;
	}

	@Override
	public int getCount() {		
		return questions == null ? 0 : questions.size();
	}

	@Override
	public Fragment getItem(int position) {	
		Fragment fragment = null;
		QuestionInfo info = questions.get(position);
		if (StringUtils.isEmpty(info.getInstructionLabel())) {
			if (info.getGroups() == null || info.getGroups().size() <= 0) {
				fragment = new QuestionCommonFragment();
			} else {
				fragment = new QuestionCommonFragment2();
			}
			Bundle bundle = new Bundle();
			bundle.putSerializable("questionInfo", questions.get(position));
			bundle.putInt("page", position);
			// Only the last page gets isLastPage; the other pages simply lack the key.
			if (position == questions.size() - 1) {
				bundle.putBoolean("isLastPage", true);
			}
			// Example: after setCurrentPage(3), the next grouped page built receives groupIndex 3,
			// becomes currentFragment and clears the pending value.
			if (pendingGroupIndex != -1 && fragment instanceof QuestionCommonFragment2) {
				currentFragment = (QuestionCommonFragment2) fragment;				
				bundle.putInt("groupIndex", pendingGroupIndex);
				pendingGroupIndex = -1;
			}
			fragment.setArguments(bundle);
		} else {
			fragment = new RealExamLabelFragment().newInstance(info, position);
		}
		return fragment;
	}

	@Override
	public Parcelable saveState() {
		// Returning null keeps the pager from saving fragment states, so pages are rebuilt from
		// their arguments.
		return null;
	}

	public void setCurrentPage(int groupIndex) {
		setCurrentPage(groupIndex, false);
	}

	public void setCurrentPage(int groupIndex, boolean immediatelyProcess) {
		pendingGroupIndex = groupIndex;
		if (immediatelyProcess && currentFragment != null) {
			currentFragment.setCurrentPage(groupIndex);
			pendingGroupIndex = -1;
		}
	}

}
