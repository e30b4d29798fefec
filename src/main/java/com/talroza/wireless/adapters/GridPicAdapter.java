/*
 * Shows a grid of pictures from a list of strings that are either URLs starting with "http" or
 * local file paths. Every string goes through the base adapter's imageLoader with the chamfer
 * options and a GridPicImageLoadingListener that is given the cell's progress bar and parent view.
 */
package com.talroza.wireless.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.talroza.wireless.R;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.TDevice;

import java.util.List;

public class GridPicAdapter extends MyBaseAdapter
{
	private List<String>	picUrls;
	private Context			context;

	public GridPicAdapter(Context context, List<String> list)
	{
		this.context = context;
		this.picUrls = list;
	}

	@Override
	public int getCount()
	{
		// A null list counts as empty.
		return picUrls != null ? picUrls.size() : 0;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView = View.inflate(context, R.layout.item_grid_photo, null);
			AbsListView.LayoutParams params = new AbsListView.LayoutParams(TDevice.dpToPixel(80), TDevice.dpToPixel(80));
			// A lone picture gets a 150dp square cell instead of 80dp. The size is set only when a
			// cell is first inflated, so recycled cells keep the size they were given.
			if (picUrls.size() == 1)
				params = new AbsListView.LayoutParams(TDevice.dpToPixel(150), TDevice.dpToPixel(150));
			convertView.setLayoutParams(params);
			ThemeManager.getInstance().addSkinViews(convertView);
		}
		View parentView = ViewHolder.get(convertView, R.id.item_grid_parent);
		ProgressBar b = ViewHolder.get(convertView, R.id.download_progress);
		ImageView iv = ViewHolder.get(convertView, R.id.item_grid_image);
		imageLoader.displayImage(picUrls.get(position).startsWith("http") ? picUrls.get(position) + ".thumbnail" : "file://"
				+ picUrls.get(position), iv, options_chamfer, new GridPicImageLoadingListener(this, b, parentView));
		return convertView;
	}
}
