/*
 * Pages through a fixed list of prebuilt views: each page is added to the container when
 * instantiated and removed when destroyed. The view itself is the page key, which isViewFromObject
 * compares by identity.
 */
package com.talroza.wireless.adapters;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class GuidePagerAdapter extends PagerAdapter
{
	private List<View> pageViews;
	
	public GuidePagerAdapter(List<View> pageViews) {
		this.pageViews = pageViews;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View) object);
	}

	@Override
	public int getCount()
	{
		return pageViews.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		container.addView(pageViews.get(position));
		return pageViews.get(position);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1)
	{
		return arg0 == arg1;
	}

}
