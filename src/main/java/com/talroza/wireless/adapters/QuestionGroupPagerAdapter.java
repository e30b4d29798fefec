/*
 * Pages through the questions of one group, building a new QuestionGroupFragment for each position
 * and passing its settings in a Bundle. The settings are fixed at construction. Only the final
 * question gets isLastPage true, and only when the adapter was built with the last-page flag.
 */
package com.talroza.wireless.adapters;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.talroza.wireless.beans.QuestionInfo;
import com.talroza.wireless.beans.User;
import com.talroza.wireless.fragments.QuestionGroupFragment;

import java.util.List;

/**
 * 题组题目分页适配器
 *
 */
public class QuestionGroupPagerAdapter extends FragmentStatePagerAdapter {
	private List<QuestionInfo> questions;
	private User user;
	private boolean isOnlyDisplay;
	private String blackboardId;
	private boolean isLastPageFlag;
	//页号
	private int page;

	public QuestionGroupPagerAdapter(FragmentManager fm, List<QuestionInfo> questions, User user,
			boolean isOnlyDisplay, String blackboardId, boolean isLastPageFlag,int page) {
		super(fm);
		this.questions = questions;
		this.user = user;
		this.isOnlyDisplay = isOnlyDisplay;
		this.blackboardId = blackboardId;
		this.isLastPageFlag = isLastPageFlag;
		this.page = page;
	}



	@Override
	public int getCount() {
		return questions == null ? 0 : questions.size();
	}

	@Override
	public Fragment getItem(int position) {
		// The pager calls this whenever it needs a page, so a new fragment is built on every call.
		QuestionGroupFragment f = new QuestionGroupFragment();
		Bundle args = new Bundle();
		args.putSerializable("questionInfo", questions.get(position));
		args.putSerializable("user", user);
		args.putBoolean("isOnlyDisplay", isOnlyDisplay);
		args.putString("blackboardId", blackboardId);
		//页号
		args.putInt("page", page);
		// page_group is the position inside this group, while page is the outer page number.
		args.putInt("page_group", position);
		// Example: with five questions and the flag set, only position 4 gets true.
		if (isLastPageFlag && position == questions.size()-1) {
			args.putBoolean("isLastPage", true);
		}else {
			args.putBoolean("isLastPage", false);
		}
		
		f.setArguments(args);
		return f;
	}

	@Override
	public Parcelable saveState() {
		return null;
	}
}
