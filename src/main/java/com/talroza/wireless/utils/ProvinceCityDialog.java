/*
 * Shows the provinces string array as a list in a dialog. Tapping a row hands that province's name
 * to the listener, if one is set, and closes the dialog. The list is built in onCreate, so it only
 * exists once the dialog has been shown.
 */
package com.talroza.wireless.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.talroza.wireless.R;

/**
 * 省份选择弹框（报名填写收件地址用）
 */
public class ProvinceCityDialog extends Dialog implements AdapterView.OnItemClickListener {

	public interface OnCitySeletedListener {
		void OnCitySeleted(String province);
	}

	private OnCitySeletedListener listener;
	private String[] provinces;

	public ProvinceCityDialog(Context context) {
		super(context);
	}

	public void setOnCitySeletedListener(OnCitySeletedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_province_city);
		// The array is kept in a field so onItemClick can map a tapped position back to the same
		// array the adapter shows.
		provinces = getContext().getResources().getStringArray(R.array.provinces);
		ListView listView = (ListView) findViewById(R.id.list_view);
		listView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, provinces));
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (listener != null) {
			listener.OnCitySeleted(provinces[position]);
		}
		dismiss();
	}
}
