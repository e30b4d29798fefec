/*
 * Stores the date picked in the dialog on UserMessageCollection and shows it in the birth text as
 * year/month/day.
 */
package com.talroza.wireless.activities;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class UserMessageDateSetListener implements DatePickerDialog.OnDateSetListener
{

	final UserMessageCollection collection;
	
	UserMessageDateSetListener(UserMessageCollection collection)
	{
		this.collection = collection;
	}

	@Override
	public void onDateSet(DatePicker arg0, int year, int month, int day)
	{
		collection.mYear = year;
		collection.mMonth = month;
		collection.mDay = day;
		// DatePicker months start at 0, so one is added and both month and day are padded to two
		// digits: year Y, month 0, day 5 gives "Y/01/05".
		collection.pendingText = year + "/" + String.format("%02d", month + 1) + "/"
				+ String.format("%02d", day);
		collection.birthText.setText(collection.pendingText);
	}
}
