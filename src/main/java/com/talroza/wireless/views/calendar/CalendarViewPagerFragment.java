/*
 * newInstance packs the choice mode and the date list into the arguments, and onCreateView reads
 * them back into an adapter. The pager jumps straight to today's month and then gets a
 * CalendarPageChangeListener that is given this fragment and the adapter. onAttach keeps the host
 * as the listener only when the host implements the interface. showMonth relies on viewPager and
 * adapter, which exist only after onCreateView.
 */
package com.talroza.wireless.views.calendar;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talroza.wireless.R;

import java.util.ArrayList;

/**
 * A calendar paged by month, opening on the current month; each page change tells the host
 * activity (when it implements OnPageChangeListener) the year and month shown.
 */
public class CalendarViewPagerFragment extends Fragment {

	public interface OnPageChangeListener {
		void onPageChange(int year, int month);
	}

	/**
	 * Package-private, so code in this package can reach it; it stays null when the host does not
	 * implement the interface.
	 */
	OnPageChangeListener onPageChangeListener;
	private ViewPager viewPager;
	private CalendarViewPagerAdapter adapter;

	public static CalendarViewPagerFragment newInstance(boolean isSingleChoice, ArrayList<String> signedDates) {
		CalendarViewPagerFragment fragment = new CalendarViewPagerFragment();
		Bundle args = new Bundle();
		args.putBoolean("isSingleChoice", isSingleChoice);
		args.putStringArrayList("signedDates", signedDates);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof OnPageChangeListener) {
			onPageChangeListener = (OnPageChangeListener) context;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_calendar_viewpager, container, false);
		Bundle args = getArguments();
		viewPager = (ViewPager) view.findViewById(R.id.viewpager);
		// Missing arguments fall back to single choice and a null date list. The child fragment
		// manager is used because the month pages are fragments nested inside this one.
		adapter = new CalendarViewPagerAdapter(getChildFragmentManager(),
				args == null || args.getBoolean("isSingleChoice", true),
				args == null ? null : args.getStringArrayList("signedDates"));
		viewPager.setAdapter(adapter);
		// With false the pager lands directly on today's month instead of sliding there from
		// position 0. The page listener is added only afterwards, so this first jump is not
		// reported to it.
		viewPager.setCurrentItem(adapter.getPosition(DateUtils.getYear(), DateUtils.getMonth()), false);
		viewPager.addOnPageChangeListener(new CalendarPageChangeListener(this, adapter));
		return view;
	}

	public void showMonth(int year, int month) {
		// This scroll is animated, because the one-argument setCurrentItem smooth-scrolls.
		viewPager.setCurrentItem(adapter.getPosition(year, month));
	}
}
