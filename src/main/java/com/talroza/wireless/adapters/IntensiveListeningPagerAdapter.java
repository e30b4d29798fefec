/*
 * Supplies one IntensiveListeningFragment per question to the pager, passing the question, its
 * zero-based position and a last-page flag through the fragment's arguments bundle.
 */
package com.talroza.wireless.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.talroza.wireless.beans.QuestionInfo;
import com.talroza.wireless.fragments.IntensiveListeningFragment;

import java.util.List;

public class IntensiveListeningPagerAdapter extends FragmentPagerAdapter{

	private List<QuestionInfo>questions;
	public IntensiveListeningPagerAdapter(FragmentManager fm,List<QuestionInfo>q) {
		super(fm);
		this.questions=q;
	}

	@Override
	public int getCount() {
		return questions==null?0:questions.size();
	}

	@Override
	public Fragment getItem(int arg0) {
		Fragment fragment=new IntensiveListeningFragment();
		Bundle bundle=new Bundle();
		bundle.putSerializable("questionInfo", questions.get(arg0));
		bundle.putInt("page", arg0);
		// Only the final position gets the flag; every other fragment reads the key's default.
		if(arg0==questions.size()-1){
			bundle.putBoolean("isLastPage", true);
		}
		fragment.setArguments(bundle);
		return fragment;
	}

	
}
