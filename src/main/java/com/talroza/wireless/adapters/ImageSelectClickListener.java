/*
 * Toggles the selection of one picture in the image grid. It keeps the adapter's selected count
 * (position), its map of selected paths and the cell's check mark and label in step. While the
 * count is below AppConfig.IMAGE_NUM_LEFT a click selects or deselects. At or above that limit a
 * click can only deselect, and trying to select another picture sends message 0 to the adapter's
 * handler. Each change reports the new count through textCallback when one is set.
 */
package com.talroza.wireless.adapters;

import android.os.Message;
import android.view.View;

import com.talroza.wireless.R;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.ImageItem;

/**
 * image点击监听器
 */
class ImageSelectClickListener implements View.OnClickListener {
	final ImageGridAdapter adapter;
	final int position;
	final ImageItem item;
	final ImageGridViewHolder holder;

	ImageSelectClickListener(ImageGridAdapter adapter, int position,
			ImageItem item, ImageGridViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.item = item;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// The source path read at this position is used as both key and value in the selection
		// map.
		String path = adapter.items.get(position)
				.getSourcePath();
		// Example with a limit of 9: when 8 are selected, selecting one more raises the count to
		// 9; after that, clicking an unselected picture goes to the handler branch.
		if (adapter.position < AppConfig.IMAGE_NUM_LEFT) {
			item.setSelected(!item.isSelected());
			if (item.isSelected()) {
				holder.checkView.setVisibility(View.VISIBLE);
				holder.label
						.setBackgroundResource(R.drawable.mg_label_bg);
				adapter.position += 1;
				if (adapter.textCallback != null)
					adapter.textCallback.onListen(adapter.position);

				adapter.map.put(path, path);
			} else if (!item.isSelected()) {
				holder.checkView.setVisibility(View.GONE);
				holder.label.setBackgroundColor(0x00000000);
				adapter.position -= 1;
				if (adapter.textCallback != null)
					adapter.textCallback.onListen(adapter.position);
				adapter.map.remove(path);
			}

		} else if (adapter.position >= AppConfig.IMAGE_NUM_LEFT) {
			if (item.isSelected()) {
				item.setSelected(item.isSelected() ? false : true);
				holder.checkView.setVisibility(View.GONE);
				holder.label.setBackgroundColor(0x00000000);
				adapter.position -= 1;
				if (adapter.textCallback != null)
					adapter.textCallback.onListen(adapter.position);
				adapter.map.remove(path);
			} else {
				Message.obtain(adapter.handler, 0).sendToTarget();
			}
		}

	}

}
