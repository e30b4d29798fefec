/*
 * Shows album pictures as square cells, four to a row, and loads each picture from its string into
 * the cell's image view.
 */
package com.talroza.wireless.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.talroza.wireless.R;
import com.talroza.wireless.theme.ThemeManager;
import com.talroza.wireless.utils.ImageLoaderUtil;
import com.talroza.wireless.utils.SystemParams;
import com.talroza.wireless.utils.TDevice;

import java.util.List;

public class TeacherAlbumAdapter extends MyBaseAdapter {
	private Context context;
	private List<String> pics;
	private SystemParams params;
	
	public TeacherAlbumAdapter(Context context, List<String> pics) {
		super();
		this.context = context;
		this.pics = pics;
		// The context is cast to Activity, so an adapter built with any other kind of context
		// throws ClassCastException here.
		this.params = SystemParams.getInstance((Activity)context);
	}

	@Override
	public int getCount() {
		
		return pics.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if(convertView == null){
			
			convertView = View.inflate(context, R.layout.item_image, null);
			// Each cell side is (screen width - 9dp) / 4 in whole pixels. For example, a 1080px
			// width with 9dp = 27px gives (1080 - 27) / 4 = 263px.
			convertView.setLayoutParams(new AbsListView.LayoutParams((params.screenWidth - TDevice.dpToPixel(9))/4, (params.screenWidth - TDevice.dpToPixel(9))/4));
			// Theme registration happens only when a row is first inflated, so a recycled row is
			// not registered again.
			ThemeManager.getInstance().addSkinViews(convertView);

		}
		
		ImageView albumiv = ViewHolder.get(convertView, R.id.iv_icon);
		
		
		ImageLoaderUtil.loadImg(pics.get(position), albumiv);
		return convertView;
	}
}
