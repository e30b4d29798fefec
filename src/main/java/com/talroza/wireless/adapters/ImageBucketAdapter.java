/*
 * Binds a list of image buckets to rows that show each bucket's name, its image count and a
 * thumbnail of its first image. getView reuses the view holder stored in a recycled row's tag, and
 * otherwise inflates a new row, registers it with the theme manager and builds its holder.
 * Thumbnails are shown through one BitmapCache owned by the adapter. A single callback instance,
 * built with the adapter, serves every row.
 */
package com.talroza.wireless.adapters;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.ImageBucket;
import com.talroza.wireless.common.utils.BitmapCache;
import com.talroza.wireless.common.utils.BitmapCache.ImageCallback;
import com.talroza.wireless.theme.ThemeManager;

import java.util.List;

/**
 * 图片文件夹列表的适配器，显示每个文件夹的名称、图片数量和第一张图片
 * 
 */
public class ImageBucketAdapter extends BaseAdapter {

	final String tag = getClass().getSimpleName();
	
	Activity activity;
	BitmapCache bitmapCache;
	/**
	 * Built once with this adapter and handed to every displayBmp call, so all rows share one
	 * callback.
	 */
	ImageCallback imageCallback = new ImageBucketImageCallback(this);

	List<ImageBucket> buckets;

	public ImageBucketAdapter(Activity activity, List<ImageBucket> buckets) {
		this.activity = activity;
		this.buckets = buckets;
		// Each adapter creates its own cache, so thumbnails loaded here are not shared with other
		// adapters.
		bitmapCache = new BitmapCache();
	}

	@Override
	public int getCount() {
		if (buckets != null) {
			return buckets.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {

		ImageBucketViewHolder holder;
		if (view == null) {
			holder = new ImageBucketViewHolder(this);
			view = View.inflate(activity,
					R.layout.item_image_bucket, null);
			// Only freshly inflated rows are registered with the theme manager; a recycled row was
			// registered when it was first built.
			ThemeManager.getInstance().addSkinViews(view);
			holder.imageView = (ImageView) view.findViewById(R.id.image);
			holder.selectedView = (ImageView) view.findViewById(R.id.check);
			holder.nameText = (TextView) view.findViewById(R.id.name);
			holder.countText = (TextView) view.findViewById(R.id.count);
			view.setTag(holder);
		} else {
			holder = (ImageBucketViewHolder) view.getTag();
		}
		ImageBucket bucket = buckets.get(i);
		holder.countText.setText(bucket.count+"");
		holder.nameText.setText(bucket.bucketName);
		// The check mark is hidden for every bucket row, whether the view is new or recycled.
		holder.selectedView.setVisibility(View.GONE);
		//获取缩略图地址，去加载显示
		if(bucket.imageList!=null && bucket.imageList.size()>0){
			String path = bucket.imageList.get(0).getThumbnailPath();//缩略图地址
			String sourcePath = bucket.imageList.get(0).getSourcePath();//原图地址
			// The tag is set to the original's path before the load starts, and the same path goes
			// to displayBmp along with the thumbnail path.
			holder.imageView.setTag(sourcePath);
			bitmapCache.displayBmp(holder.imageView, path, sourcePath, imageCallback);
		}else{
			// Clearing the bitmap keeps a recycled row from still showing the previous bucket's
			// thumbnail when this bucket has no images.
			holder.imageView.setImageBitmap(null);
			Log.e(tag, "no images in bucket "+bucket.bucketName);
		}

		return view;
	}

}
