/*
 * newInstance packs year, month, choice mode and signed dates into arguments, which onCreateView
 * reads to build the grid of 42 days and its adapter. Item clicks go to a
 * CalendarItemClickListener that holds the same list of dates, and a TodaySelectRunnable is posted
 * to the grid. A SignedDatesReceiver is registered on the activity when the view is made and taken
 * off when the view is destroyed, so each view has exactly one registration.
 */
package com.talroza.wireless.views.calendar;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;

import com.talroza.wireless.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One month of a calendar: a grid of days in which days are picked (one, or several with
 * isSingleChoice false), today picked at start. Picks and un-picks go to the host (the parent
 * fragment, else the activity) when it implements the listeners; a broadcast
 * "action_refresh_signed_dates" with the "signedDates" list re-marks the signed days.
 */
public class CalendarViewFragment extends Fragment {

	public static final String ACTION_REFRESH_SIGNED_DATES = "action_refresh_signed_dates";

	public interface OnDateClickListener {
		void onDateClick(CalendarDate calendarDate);
	}

	public interface OnDateCancelListener {
		void onDateCancel(CalendarDate calendarDate);
	}

	GridView gridView;
	boolean isSingleChoice = true;
	OnDateClickListener onDateClickListener;
	OnDateCancelListener onDateCancelListener;
	private SignedDatesReceiver signedDatesReceiver;

	public static CalendarViewFragment newInstance(int year, int month, boolean isSingleChoice,
			ArrayList<String> signedDates) {
		CalendarViewFragment fragment = new CalendarViewFragment();
		Bundle args = new Bundle();
		args.putInt("year", year);
		args.putInt("month", month);
		args.putBoolean("isSingleChoice", isSingleChoice);
		args.putStringArrayList("signedDates", signedDates);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The parent fragment is used only if it implements OnDateClickListener; otherwise the
		// context is checked for both interfaces, so a parent that handles only cancels is passed
		// over.
		Object host = getParentFragment() instanceof OnDateClickListener ? getParentFragment() : context;
		if (host instanceof OnDateClickListener) {
			// Either listener stays null when the host lacks that interface.
			onDateClickListener = (OnDateClickListener) host;
		}
		if (host instanceof OnDateCancelListener) {
			onDateCancelListener = (OnDateCancelListener) host;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_calendar, container, false);
		Bundle args = getArguments();
		// The arguments are read here, so the fragment depends on being made through newInstance.
		isSingleChoice = args.getBoolean("isSingleChoice", true);
		List<CalendarDate> dates = CalendarDateController.getCalendarDate(args.getInt("year"), args.getInt("month"));
		gridView = (GridView) view.findViewById(R.id.gridview);
		// Single choice lets the grid hold one checked day at a time; multiple choice lets several
		// stay checked.
		gridView.setChoiceMode(isSingleChoice ? AbsListView.CHOICE_MODE_SINGLE : AbsListView.CHOICE_MODE_MULTIPLE);
		gridView.setAdapter(new CalendarGridViewAdapter(dates, args.getStringArrayList("signedDates")));
		gridView.setOnItemClickListener(new CalendarItemClickListener(this, dates));
		// Posting delays the selection until the grid is attached and the current pass has
		// finished.
		gridView.post(new TodaySelectRunnable(this));
		signedDatesReceiver = new SignedDatesReceiver(this);
		// Registered on the activity, so it has to be unregistered there, with this same receiver
		// object.
		getActivity().registerReceiver(signedDatesReceiver, new IntentFilter(ACTION_REFRESH_SIGNED_DATES));
		return view;
	}

	@Override
	public void onDestroyView() {
		// Pairs with the registration in onCreateView; each new view makes a new receiver.
		getActivity().unregisterReceiver(signedDatesReceiver);
		super.onDestroyView();
	}
}
