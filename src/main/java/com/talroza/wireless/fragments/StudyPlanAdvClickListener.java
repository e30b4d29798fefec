/*
 * Handles taps on StudyPlanFragment's advert list by passing the tapped advert's URL to
 * AppManager.gotoActivity.
 */
package com.talroza.wireless.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.talroza.wireless.application.AppManager;
import com.talroza.wireless.beans.Advs;

class StudyPlanAdvClickListener implements AdapterView.OnItemClickListener {

	final StudyPlanFragment fragment;
	
	StudyPlanAdvClickListener(StudyPlanFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> aAdapterView, View aView, int aPosition,
			long aId) {
		// aPosition indexes advsList directly, so the list must match the adapter's order and
		// length.
		AppManager.getAppManager().gotoActivity(fragment.getActivity(), ((Advs) fragment.advsList.get(aPosition)).getUrl());
	}

}
