/*
 * Backs a looping image banner: getCount reports Integer.MAX_VALUE pages and instantiateItem maps
 * each position onto the ad list with a modulo, so swiping never reaches an end. Each page is a
 * new center-cropped ImageView. Its tag holds the ad's click URL, its image comes from the shared
 * loader with default placeholders, and its clicks go to a BannerClickListener built with this
 * adapter. destroyItem removes the view that instantiateItem added, and the page key is the view
 * itself.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.Advs;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BannerAdapter extends PagerAdapter {

	Context context;
	protected DisplayImageOptions options_pic;
	protected ImageLoader imageLoader;

	private List<Advs> advs;

	public BannerAdapter(Context context, List<Advs> advs) {
		this.context = context;
		this.advs = advs;
		initOptions();
	}

	/**
	 * The same default drawable covers empty URLs, failed loads and the loading state. Images are
	 * cached in memory and on disk, and EXIF orientation is honored.
	 */
	private void initOptions() {
		options_pic = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.considerExifParams(true)
				.showImageForEmptyUri(R.drawable.bg_default)
				.showImageOnFail(R.drawable.bg_default)
				.showImageOnLoading(R.drawable.bg_default).build();
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Each page is its own key, since instantiateItem returns the view it added.
		return (arg0 == arg1);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// With 4 ads, position 10 shows ad 10 % 4 = 2.
		Advs adv = (Advs) advs.get(position % advs.size());
		// Keeps the ad's click URL on the view, where code holding only the view can find it.
		imageView.setTag(adv.getClickUrl());
		imageLoader.displayImage(adv.getUrl(), imageView, options_pic);
		imageView.setOnClickListener(new BannerClickListener(this));
		container.addView(imageView);
		return imageView;
	}

	protected boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// Counts a connecting network as well as a connected one, and returns false when there is
		// no active network.
		return ni != null && ni.isConnectedOrConnecting();
	}
}
