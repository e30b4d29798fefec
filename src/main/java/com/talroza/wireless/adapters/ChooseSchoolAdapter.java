/*
 * Lists school names and colors the first occurrence of a search keyword in each name as a link.
 * getCount treats a null list as empty. getView reuses row views and registers new ones with the
 * theme manager.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.theme.ThemeManager;

import java.util.List;

public class ChooseSchoolAdapter extends MyBaseAdapter {
	private List<String> schools;
	private Context context;
	private String keyword;

	public ChooseSchoolAdapter(Context context, List<String> schools,String keyword) {
		this.context = context;
		this.schools = schools;
		this.keyword = keyword;
	}

	@Override
	public int getCount() {
		return schools != null ? schools.size() : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_school, null);
			ThemeManager.getInstance().addSkinViews(convertView);
		}
		TextView tv_school_name = (TextView) ViewHolder.get(convertView, R.id.tv_school_name);
		String schoolName = schools.get(position);
		// A null keyword shows plain names.
		if(keyword != null){
			try {
				// With the name "North Lake School" and the keyword "Lake", start is 6 and end is
				// 10, so the span covers "Lake". If the keyword is absent, indexOf gives -1,
				// setSpan throws, and the catch shows the plain name.
				int start = schoolName.indexOf(keyword);
				int end = start + keyword.length();
				SpannableStringBuilder spannable = new SpannableStringBuilder(
						schoolName);
				spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_link)), start, end,
						Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				tv_school_name.setText(spannable);
			} catch (Exception e) {
				tv_school_name.setText(schoolName);
			}
		}else{
			tv_school_name.setText(schoolName);
		}
		return convertView;
	}
}
