/*
 * Shows image items in a grid, where each cell holds the picture, a check mark and a label whose
 * look follows the item's selected flag. Cells are inflated once and later reused through a view
 * holder kept in the view's tag. Each bind resets the picture to a default drawable and then asks
 * the shared ImageLoader to load the item's source path. Clicks go to a new
 * ImageSelectClickListener that is created on every bind with the adapter, the position, the item
 * and the holder.
 */
package com.talroza.wireless.adapters;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.ImageItem;
import com.talroza.wireless.common.utils.BitmapCache.ImageCallback;
import com.talroza.wireless.utils.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageGridAdapter extends MyBaseAdapter {
	/**
	 * Stays null until setTextCallback is called.
	 */
	TextCallback textCallback = null;
	final String tag = getClass().getSimpleName();
	Handler handler;

	public Map<String, String> map = new HashMap<String, String>();
	int position = 0;

	Activity activity;
	List<ImageItem> items;
	ImageCallback imageCallback = new ImageGridImageCallback(this);

	public ImageGridAdapter(Activity activity, List<ImageItem> items, Handler handler) {
		this.activity = activity;
		this.items = items;
		this.handler = handler;
	}

	@Override
	public int getCount() {
		if (items != null) {
			return items.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ImageGridViewHolder holder;
		if (convertView == null) {
			holder = new ImageGridViewHolder(this);
			convertView = View.inflate(activity,
					R.layout.item_image_grid, null);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.image);
			holder.checkView = (ImageView) convertView
					.findViewById(R.id.check);
			holder.label = (TextView) convertView.findViewById(R.id.label);
			convertView.setTag(holder);
		} else {
			holder = (ImageGridViewHolder) convertView.getTag();
		}

		ImageItem item = items.get(position);
		// The view is tagged with the source path before the load is requested, so the tag always
		// names the item this cell was last bound to.
		holder.imageView.setTag(item.getSourcePath());
		// The placeholder keeps a recycled cell from showing its old picture while the new one
		// loads.
		holder.imageView.setImageResource(R.drawable.bg_default_image);
		// The loader is fetched on each bind with the same arguments, 3 and LIFO.
		ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(item.getSourcePath(), holder.imageView);
		if (item.isSelected()) {
			holder.checkView.setVisibility(View.VISIBLE);
			holder.label.setBackgroundResource(R.drawable.bg_label_sel);
		} else {
			holder.checkView.setVisibility(View.GONE);
			// A fully transparent colour removes the selected-label background when the item is
			// not selected.
			holder.label.setBackgroundColor(0x00000000);
		}

		holder.imageView
				.setOnClickListener(new ImageSelectClickListener(this, position, item, holder));
		return convertView;
	}

	/**
	 * Replaces any earlier callback; passing null clears it.
	 */
	public void setTextCallback(TextCallback listener) {
		textCallback = listener;
	}

	public interface TextCallback {
		public void onListen(int position);
	}
}
