/*
 * Lists exam pages as "第n页" labels, one per page up to pageCount, and colors the selected page.
 * setData moves the selection and rebinds the list.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talroza.wireless.R;

public class ChooseExamPageAdapter extends MyBaseAdapter{

	private Context context;
	/**
	 * Zero-based index of the selected page.
	 */
	private int selectedPos = 0;
	private int pageCount = 0;
	
	public ChooseExamPageAdapter(Context context,int pageCount,int selectPos){
		this.context = context;
		this.selectedPos = selectPos;
		this.pageCount = pageCount;
	}
	
	@Override
	public int getCount() {
		// A negative page count gives an empty list.
		if (pageCount < 0)
			return 0;
		return pageCount;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The row view is the TextView itself, so a recycled view is cast directly.
		TextView tv_page = (TextView)convertView;
		if (convertView == null) {
			tv_page = (TextView)View.inflate(context, R.layout.item_exam_page, null);
		}
		// Position 0 reads "第1页".
		tv_page.setText("第" + (position+1) + "页");
		if (selectedPos == position) {
			tv_page.setTextColor(context.getResources().getColor(R.color.text_practice));
		}else{
			tv_page.setTextColor(context.getResources().getColor(R.color.dialog_title_bg));
		}
		return tv_page;
	}
	public void setData(int selectPos) {
		this.selectedPos = selectPos;
		notifyDataSetChanged();
	}
}
