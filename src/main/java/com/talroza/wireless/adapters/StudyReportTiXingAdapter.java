/*
 * Always reports four rows, whatever list it holds, and binds nothing, so each row shows its
 * layout as inflated.
 */
package com.talroza.wireless.adapters;

import android.content.Context;

import com.talroza.wireless.R;

import java.util.List;

public class StudyReportTiXingAdapter extends CommonAdapter<String>{

	public StudyReportTiXingAdapter(Context context, List<String> mData) {
		super(context, R.layout.item_show_study_report, mData);
	}

	@Override
	public void convert(ViewHolder holder, String data, int position) {
	}

	@Override
	public int getCount() {
		return 4;
	}

}
