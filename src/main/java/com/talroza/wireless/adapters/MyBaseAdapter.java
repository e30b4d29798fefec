/*
 * Subclasses share one ImageLoader instance and two option sets. getItem defaults to null for
 * every position and getItemId to the position itself.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.widget.BaseAdapter;

import com.talroza.wireless.R;
import com.talroza.wireless.application.AppConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

/**
 * Base of the app's list adapters, which give getCount and getView: the image loader with its
 * options (options_chamfer draws round corners) and the statistics event.
 */
public abstract class MyBaseAdapter extends BaseAdapter {
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * The same placeholder is used while loading, for an empty URI and on failure; images are
	 * cached both in memory and on disk.
	 */
	protected DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.default_nopic)
			.showImageForEmptyUri(R.drawable.default_nopic)
			.showImageOnFail(R.drawable.default_nopic)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.build();
	/**
	 * Copies every setting of options and then replaces only the displayer with 8-pixel rounded
	 * corners, so both sets share placeholders and caching.
	 */
	protected DisplayImageOptions options_chamfer = new DisplayImageOptions.Builder()
			.cloneFrom(options)
			.displayer(new RoundedBitmapDisplayer(8))
			.build();

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 友盟自定义统计事件
	 */
	protected void umengEvent(Context context, String eventId) {
		// AppConfig.DEBUG is read on every call, so switching it at runtime takes effect at once;
		// no event is sent while it is true.
		if (!AppConfig.DEBUG)
			MobclickAgent.onEvent(context, eventId);
	}
}
