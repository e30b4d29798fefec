/*
 * Pages through a list of image paths or URLs, building each page from a layout that stacks a
 * thumbnail view and a full image view. Both views load through the shared ImageLoader, and the
 * full image's listener hides the thumbnail when loading is done. Taps on either view go to
 * ShowBigImageList.
 */
package com.talroza.wireless.activities;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

import com.talroza.wireless.R;
import com.talroza.wireless.adapters.ViewHolder;
import com.talroza.wireless.views.photoview.PhotoView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

class BigImagePagerAdapter extends PagerAdapter {
	final ShowBigImageList list;
	public BigImagePagerAdapter(ShowBigImageList list,ArrayList arrayUrls) {
		this.list = list;
		this.imageUrls = arrayUrls;
	}
	PhotoView photoView;
	private ArrayList<String> imageUrls;
	@Override
	public int getCount() {
		return imageUrls.size();
	}
	
	@Override
	public Object instantiateItem(ViewGroup arg0, int arg1) {
		return instantiatePage(arg0, arg1);
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	};
	
	private void resetAdapter(BigImagePagerAdapter adapter){
		
	}
	
	@Override
	public boolean isViewFromObject(View view, Object obj) {
		// instantiatePage returns the page view itself as the key, so an identity comparison is
		// enough.
		return view == obj;
	}
	
	public View instantiatePage(ViewGroup container, int position) {
		View view = View.inflate(list, R.layout.layout_show_big_image_item, null);
		PhotoView thumbnailView = ViewHolder.get(view, R.id.ivThumbnail);
		PhotoView imageView = ViewHolder.get(view, R.id.ivImageView);
		thumbnailView.setOnViewTapListener(list);
		imageView.setOnViewTapListener(list);
		String imageUrl = imageUrls.get(position);
		ImageLoader.getInstance().displayImage(
				imageUrl.startsWith("http") ? (imageUrl + ".thumbnail") : "file://" + imageUrl,
						thumbnailView);
		ImageLoader.getInstance().displayImage(
				imageUrl.startsWith("http") ? imageUrl : ("file://" + imageUrls.get(position)),
						imageView, list.imageOptions, new BigImageLoadingListener(this, thumbnailView));
		// The page is added to the container here because destroyItem later removes it from the
		// same container.
		container.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		return view;
	}
}
