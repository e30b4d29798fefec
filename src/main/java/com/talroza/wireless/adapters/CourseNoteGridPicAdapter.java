/*
 * Shows a note's picture paths as square grid cells through the image loader inherited from
 * MyBaseAdapter. Remote paths load a thumbnail variant, local paths load as files, and each cell's
 * progress views go to a CourseNoteImageLoadingListener.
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

public class CourseNoteGridPicAdapter extends MyBaseAdapter{
	private Context context;
	private List<String> picUrls;
	
	public CourseNoteGridPicAdapter(Context context,List<String> picUrls){
		this.context=context;
		this.picUrls=picUrls;
	}

	@Override
	public int getCount() {
		// A null list yields zero cells instead of throwing.
		return picUrls!=null?picUrls.size():0;
	}
	
	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView==null) {
			convertView=View.inflate(context, R.layout.item_pic, null);
			// Four cells with three 3dp gaps fill the screen width. For example, at 1080 wide with
			// 3dp equal to 9, the width is (1080 − 27) / 4 = 263, and the cell height is set to
			// the same value.
			int width=(TDevice.getScreenWidth()-3*TDevice.dpToPixel(3))/4;
			convertView.setLayoutParams(new AbsListView.LayoutParams(width, width));
			ThemeManager.getInstance().addSkinViews(convertView);
		}
		View loadingFrameLayout = ViewHolder.get(convertView, R.id.loading_frame_layout);
		ProgressBar loadingProgressBar = ViewHolder.get(convertView, R.id.pb_progress);
		ImageView ivPic=ViewHolder.get(convertView, R.id.iv_pic);
		imageLoader.displayImage(picUrls.get(position).startsWith("http")?picUrls.get(position)+".thumbnail":"file://"+picUrls.get(position)
				, ivPic, options_chamfer, new CourseNoteImageLoadingListener(CourseNoteGridPicAdapter.this, loadingProgressBar, loadingFrameLayout));
		return convertView;
	}
}
