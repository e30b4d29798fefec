/*
 * Holds the 42 cells from CalendarDateController and a list of signed date strings; getView reuses
 * cell views, writes the day number, greys days outside the month, and shows the mark when
 * isSigned finds the cell's getSimpleDate string in the list. refreshSignDates swaps the list and
 * redraws the grid.
 */
package com.talroza.wireless.views.calendar;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talroza.wireless.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for a month grid that marks the signed days: each cell shows its day, in grey outside
 * the month, and a mark when its "yyyy-MM-dd" date is among the signed dates.
 */
public class CalendarGridViewAdapter extends BaseAdapter {

	private final List<CalendarDate> dates;
	private List<String> signedDates;

	public CalendarGridViewAdapter(List<CalendarDate> dates, List<String> signedDates) {
		this.dates = dates;
		// A null list becomes empty, so isSigned never meets null and nothing is marked.
		this.signedDates = signedDates != null ? signedDates : new ArrayList<String>();
	}

	public List<CalendarDate> getListData() {
		return dates;
	}

	public void refreshSignDates(List<String> signedDates) {
		this.signedDates = signedDates != null ? signedDates : new ArrayList<String>();
		notifyDataSetChanged();
	}

	public boolean isSigned(int position) {
		// An exact string match, so the list must use the same form getSimpleDate gives; the
		// search is linear for each cell.
		return signedDates.contains(dates.get(position).getSolar().getSimpleDate());
	}

	@Override
	public int getCount() {
		return dates.size();
	}

	@Override
	public CalendarDate getItem(int position) {
		return dates.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled cell is reused as it is, and every part of it is set again below, so
			// nothing carries over from the day it showed before.
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calendar, parent, false);
		}
		CalendarDate date = dates.get(position);
		TextView dayText = (TextView) convertView.findViewById(R.id.day_text);
		ImageView markIcon = (ImageView) convertView.findViewById(R.id.mark_icon);
		dayText.setText(String.valueOf(date.getSolar().solarDay));
		dayText.setTextColor(date.isInThisMonth() ? Color.parseColor("#333333") : Color.parseColor("#D7D7D7"));
		// INVISIBLE keeps the mark's space, so cells keep the same layout with or without it.
		markIcon.setVisibility(isSigned(position) ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}
}
