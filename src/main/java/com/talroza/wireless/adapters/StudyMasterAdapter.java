/*
 * Lays out sentence entries two per row, each half holding a title and a circular progress ring.
 * getCount reports half the list rounded up. convert ignores its data argument and reads items
 * position*2 and position*2+1 straight from mList. Every size is computed from the screen width on
 * each bind. When the list length is odd, the second half of the last row is hidden.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.SentenceInfo;
import com.talroza.wireless.utils.TDevice;
import com.talroza.wireless.views.CircleProgressBar2;

import java.util.List;

/**
 * Shows two sentence entries per row, each with a circular progress indicator.
 */
public class StudyMasterAdapter  extends CommonAdapter<SentenceInfo>{

	public StudyMasterAdapter(Context context, List<SentenceInfo> mData) {
		super(context, R.layout.item_study_master, mData);
	}

	@Override
	public void convert(ViewHolder holder, SentenceInfo data, int position) {
		LinearLayout layout1 = holder.getView(R.id.ll_study_master_layout1);
		LinearLayout layout2 = holder.getView(R.id.ll_study_master_layout2);
		
		CircleProgressBar2 progress1 = holder.getView(R.id.cpb_progress1);
		CircleProgressBar2 progress2 = holder.getView(R.id.cpb_progress2);
		
		TextView title1 = holder.getView(R.id.tv_study_master_text1);
		TextView title2 = holder.getView(R.id.tv_study_master_text2);

		// Each half gets (screen width minus 1dp)/2 using integer division, e.g. a 1080px screen
		// with 1dp = 3px gives (1080-3)/2 = 538px.
		layout1.setLayoutParams(new LinearLayout.LayoutParams((TDevice.getScreenWidth()-TDevice.dpToPixel(1))/2, LinearLayout.LayoutParams.WRAP_CONTENT));
		layout2.setLayoutParams(new LinearLayout.LayoutParams((TDevice.getScreenWidth()-TDevice.dpToPixel(1))/2, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		// The ring is a square one third of that same width, e.g. 1077/3 = 359px per side.
		progress1.setLayoutParams(new LinearLayout.LayoutParams((TDevice.getScreenWidth()-TDevice.dpToPixel(1))/3, (TDevice.getScreenWidth()-TDevice.dpToPixel(1))/3));
		progress2.setLayoutParams(new LinearLayout.LayoutParams((TDevice.getScreenWidth()-TDevice.dpToPixel(1))/3, (TDevice.getScreenWidth()-TDevice.dpToPixel(1))/3));

		progress1.setColorScheme(mContext.getResources().getColor(R.color.study_master_circle_progress_blue),mContext.getResources().getColor(R.color.study_master_circle_progress_gray));
		progress2.setColorScheme(mContext.getResources().getColor(R.color.study_master_circle_progress_blue),mContext.getResources().getColor(R.color.study_master_circle_progress_gray));

		// Stroke width is 1/24 of the width, e.g. 1077/24 = 44px after truncation.
		progress1.setmCpbStrokeWidth((TDevice.getScreenWidth()-TDevice.dpToPixel(1))/24);
		progress2.setmCpbStrokeWidth((TDevice.getScreenWidth()-TDevice.dpToPixel(1))/24);
		// Row n shows items 2n and 2n+1, so row 2 shows items 4 and 5.
		SentenceInfo sentenceInfo1 = mList.get(position*2);
		title1.setText(sentenceInfo1.getName());
		// Integer percent, e.g. ed 3 of total 8 gives 37. getTotal() must be nonzero here, since
		// integer division by zero throws.
		progress1.setProgress(sentenceInfo1.getEd()*100/sentenceInfo1.getTotal());
		// With 5 items, row 2 gives 2*2+1 = 5 == size, so there is no partner item. INVISIBLE
		// keeps the space, so the first half stays half width. The else branch resets VISIBLE
		// because row views are recycled.
		if(position*2+1 == mList.size()){
			layout2.setVisibility(View.INVISIBLE);
		}else{
			layout2.setVisibility(View.VISIBLE);
			SentenceInfo sentenceInfo2 = mList.get(position*2+1);
			title2.setText(sentenceInfo2.getName());
			progress2.setProgress(sentenceInfo2.getEd()*100/sentenceInfo2.getTotal());
		}
		
	}

	@Override
	public int getCount() {
		// Ceiling of size/2, e.g. 5 items give 3 rows and 4 give 2. A null list gives 0.
		if(mList != null)
			return mList.size()%2 == 0 ? mList.size()/2 : mList.size()/2+1;
		else
			return 0;
	}
	
}
