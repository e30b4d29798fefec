package com.talroza.wireless.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.talroza.wireless.R;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.ImageItem;
import com.talroza.wireless.utils.SystemParams;
import com.talroza.wireless.utils.TDevice;

import java.util.ArrayList;
import java.util.List;

public class MultiPicSelectAdapter extends MyBaseAdapter {
	// 上下文
	private Context context;
	// 图片集合
	private List<ImageItem> items = new ArrayList<ImageItem>();
	// 图片间距
	private int spacingDp;
	// 是否显示添加按钮
	private boolean showAddButton;
	private SystemParams systemParams;

	public MultiPicSelectAdapter(Context context, List<ImageItem> items, int spacingDp,
			boolean showAddButton) {
		this.spacingDp = spacingDp;
		this.context = context;
		this.items = items;
		this.showAddButton = showAddButton;
		// The context must be an Activity, or this cast throws.
		systemParams = SystemParams.getInstance((Activity) context);
	}

	// 判断当前索引 是否是 添加
	private boolean isAddPosition(int index) {
		// A null list counts as empty, so the add tile is then at index 0.
		int size = items == null ? 0 : items.size();
		return index == size;
	}

	@Override
	public int getCount() {
		if (showAddButton) {
			// For example, 3 items give 4 cells with the add tile last. A full list gives exactly
			// MAX_IMAGE_SIZE cells, so no index equals the size and no add tile is drawn.
			return items == null ? 1
					: (items.size() == AppConfig.MAX_IMAGE_SIZE ? AppConfig.MAX_IMAGE_SIZE
							: items.size() + 1);
		}
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and the recycled view is ignored.
		convertView = View.inflate(context, R.layout.item_image_row, null);
		ImageView iv = ViewHolder.get(convertView, R.id.image);
		View cover = ViewHolder.get(convertView, R.id.cover);
		// For example, a screen 1080 px wide and a spacing that converts to 40 px give (1080 - 40)
		// / 4 = 260 px square cells.
		convertView.setLayoutParams(new AbsListView.LayoutParams(
				((systemParams.screenWidth - TDevice.dpToPixel(spacingDp))) / 4, (systemParams.screenWidth -
						TDevice.dpToPixel(spacingDp)) / 4));
		if (showAddButton && isAddPosition(position)) {
			// 显示添加按钮，且为添加位置
			iv.setImageResource(R.drawable.bkz_add_pic_click_jz);
			cover.setVisibility(View.GONE);
		} else {
			// 填充图片数据
			cover.setVisibility(View.VISIBLE);
			ImageItem imageItem = items.get(position);
			// Only a source path starting with "http" counts as remote, yet the thumbnail path is
			// what gets loaded in both cases.
			if(imageItem.getSourcePath().startsWith("http")){
				//加载网络图片（从服务器获取）
				imageLoader.displayImage(imageItem.getThumbnailPath(), iv, options);
			}else{
				//加载手机本地图片
				imageLoader.displayImage("file://" + imageItem.getThumbnailPath(), iv, options);
			}
		}
		return convertView;
	}
	
	/**
	 * Replaces the list and redraws. With a null list the grid then shows one add cell, or none
	 * when the add button is off.
	 */
	public void setData(List<ImageItem> items){
		this.items = items;
		notifyDataSetChanged();
	}

}
