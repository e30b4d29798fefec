/*
 * Supplies the two pages of the input pager on TeacherVideoDetail. Position 0 inflates the page
 * holding the expression toggles, the image attach button and the text box. Any other position
 * inflates the audio page with its record button, playback area and rerecord button. Each page
 * stores its views in fields of the detail screen, wires them to that screen as click, touch or
 * long-click listener, and registers itself with ThemeManager for skinning.
 */
package com.talroza.wireless.activities;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.talroza.wireless.R;
import com.talroza.wireless.adapters.ViewHolder;
import com.talroza.wireless.theme.ThemeManager;

class TeacherVideoPagerAdapter extends PagerAdapter
{

	final TeacherVideoDetail detail;
	
	TeacherVideoPagerAdapter(TeacherVideoDetail detail)
	{
		this.detail = detail;
	}

	@Override
	public int getCount()
	{
		return 2;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1)
	{
		// instantiateItem returns the page view itself as the key object, so an identity
		// comparison is enough here.
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		// The detail screen's view fields stay null until the pager instantiates the page that
		// holds them, so they can be used only after that page exists.
		View view = null;
		if (position == 0)
		{
			// With a null root, View.inflate returns the inflated view itself, which is added to
			// the pager by hand before being returned.
			view = View.inflate(detail, 2130903310, null);
			((ViewPager) container).addView(view);

			detail.showExpressionButton = ViewHolder.get(view, R.id.btn_biaoqing);
			detail.hideExpressionButton = ViewHolder.get(view, R.id.btn_keyboard);
			detail.attachImageView = ViewHolder.get(view, R.id.btn_add_reply_pic);
			detail.replyEditText = ViewHolder.get(view, R.id.mEditTextContent);

			detail.showExpressionButton.setOnClickListener(detail);
			detail.hideExpressionButton.setOnClickListener(detail);
			detail.attachImageView.setOnClickListener(detail);
			
			ThemeManager.getInstance().addSkinViews(view);
		}
		else
		{
			view = View.inflate(detail, 2130903311, null);
			((ViewPager) container).addView(view);

			detail.recordButton = ViewHolder.get(view, R.id.btn_record);
			detail.recordButton.setOnTouchListener(detail);
			detail.recordButton.setOnLongClickListener(detail);
			
			detail.audioPlayerLayout = ViewHolder.get(view, R.id.ll_commentFinish);
			detail.audioPlayLayout = ViewHolder.get(view, R.id.audioPlayLayout_reply);
			detail.audioPlayLayout.setOnClickListener(detail);
			
			View deleteView = ViewHolder.get(view, R.id.btn_rerecord);
			deleteView.setOnClickListener(detail);
			
			ThemeManager.getInstance().addSkinViews(view);
		}

		return view;
	}
}
