/*
 * Stores a date picked in a DatePickerDialog on UserMessageCollectionCET and writes it, formatted,
 * into the text field that fieldIndex chooses.
 */
package com.talroza.wireless.activities;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * 用户资料收集 - 日期选择监听类
 */
class UserMessageDateListener implements DatePickerDialog.OnDateSetListener {

    /**
     * 1 selects the birth field, 2 the entry date and 3 the leave date. Any other value only
     * updates the stored date fields.
     */
    final int fieldIndex;
    final UserMessageCollectionCET collection;

    UserMessageDateListener(UserMessageCollectionCET cet, int i) {
        collection = cet;
        fieldIndex = i;
    }

    public void onDateSet(DatePicker datepicker, int year, int month, int day) {
        collection.mYear = year;
        collection.mMonth = month;
        collection.mDay = day;
        // DatePicker months are zero-based, hence month + 1 with two-digit padding. For example,
        // year y, month 0 and day 5 give "y/01/05".
        collection.selectedDate = year + "/" + String.format("%02d", Integer.valueOf(month + 1)) + "/" + String.format("%02d", Integer.valueOf(day));
        switch (fieldIndex) {
        default:
            break;

        case 1:
            collection.birthText.setText(collection.selectedDate);
            break;

        case 2:
            collection.entryDateText.setText(collection.selectedDate);
            break;

        case 3:
            collection.leaveDateText.setText(collection.selectedDate);
            break;
        }
    }

}
