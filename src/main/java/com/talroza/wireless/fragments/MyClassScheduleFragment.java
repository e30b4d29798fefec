/*
 * Shows one month's lessons from the serialized schedule in the arguments and runs a one-second
 * ticker while the view exists. onActivityCreated fills the list and posts the first tick to
 * handler. onDestroyView removes the ticker's pending callbacks from that same handler, so ticks
 * stop with the view.
 */
package com.talroza.wireless.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.talroza.wireless.R;
import com.talroza.wireless.adapters.ClassSchedulekAdapter;
import com.talroza.wireless.beans.ClassScheduleInfo;

/**
 * 我的课表: one month's lessons (the ClassScheduleInfo under "data"), with a clock that
 * ClassScheduleTicker moves on every second while the page lives.
 */
public class MyClassScheduleFragment extends BaseFragment {

	/**
	 * Whole seconds since the epoch, not milliseconds, taken from the device clock when the
	 * fragment is built.
	 */
	long serverTime = System.currentTimeMillis() / 1000;
	/**
	 * Built on the thread that creates the fragment, so ticks run on that thread's looper.
	 */
	Handler handler = new Handler();
	private ClassScheduleTicker ticker;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_my_class_schedule, container, false);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ClassScheduleInfo schedule = (ClassScheduleInfo) getArguments().getSerializable("data");
		ListView listView = (ListView) getView().findViewById(R.id.lv);
		// A missing schedule or lesson list leaves the list with no adapter, so it shows nothing,
		// but the clock below still starts.
		if (schedule != null && schedule.getCourseParts() != null) {
			listView.setAdapter(new ClassSchedulekAdapter(getActivity(), schedule.getCourseParts()));
		}
		ticker = new ClassScheduleTicker(this);
		handler.postDelayed(ticker, 1000);
	}

	@Override
	public void onDestroyView() {
		// Removing the ticker before the view goes away keeps a pending tick from running against
		// a destroyed page.
		handler.removeCallbacks(ticker);
		super.onDestroyView();
	}
}
