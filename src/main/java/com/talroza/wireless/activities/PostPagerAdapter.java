/*
 * Supplies the two fixed pages of the reply panel: page 0 is the text, emoticon and photo input,
 * page 1 the voice record panel. instantiateItem inflates a page, adds it to the pager and stores
 * its views in activity fields, with the activity as every click, touch and long-click listener.
 * The activity can therefore use those fields only after the pager has built that page. Each page
 * is registered with ThemeManager for skinning.
 */
package com.talroza.wireless.activities;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.talroza.wireless.R;
import com.talroza.wireless.adapters.ViewHolder;
import com.talroza.wireless.theme.ThemeManager;

/**
 * 
 * PostDetailActivity页面适配器
 * 
 * 1.回答表达
 * 
 * 2.回答音频
 * 
 */
class PostPagerAdapter extends PagerAdapter {
	final PostDetailActivity activity;

	PostPagerAdapter(PostDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page view is itself the key returned by instantiateItem, so an identity comparison
		// is enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view;
		// Any position other than 0 builds the record page.
		if (position == 0) {
			view = View.inflate(activity, R.layout.include_view_pager_1, null);
			((ViewPager) container).addView(view);

			// Each call overwrites these fields, so a rebuilt page leaves the activity pointing at
			// the new views.
			activity.emoticonButton = ViewHolder.get(view, R.id.expression);
			activity.keyboardButton = ViewHolder.get(view, R.id.keyboard);
			activity.photoPreview = ViewHolder.get(view, R.id.photoButton);
			activity.inputEdit = ViewHolder.get(view, R.id.editText);

			activity.emoticonButton.setOnClickListener(activity);
			activity.keyboardButton.setOnClickListener(activity);
			activity.photoPreview.setOnClickListener(activity);

			ThemeManager.getInstance().addSkinViews(view);
		} else {
			view = View.inflate(activity, R.layout.include_view_pager_2, null);
			((ViewPager) container).addView(view);

			activity.recordButton = ViewHolder.get(view, R.id.record_audio_btn);
			activity.recordButton.setOnTouchListener(activity);
			activity.recordButton.setOnLongClickListener(activity);
			activity.audioPreviewPanel = ViewHolder.get(view, R.id.play_panel);
			activity.recordPlayView = ViewHolder.get(view, R.id.recordPlayView);
			activity.recordPlayView.setOnClickListener(activity);

			// The delete button is not kept in a field; only its clicks go to the activity.
			ViewHolder.get(view, R.id.delete_btn).setOnClickListener(activity);

			ThemeManager.getInstance().addSkinViews(view);
		}
		return view;
	}
}
