/*
 * Lists cached video sections with a 1-based number and a title, and highlights the row that is
 * playing. Callers set that row with setPlayingPosition and its paused state with setInThePause,
 * and each setter triggers a full rebind. convert then gives the playing row a play or pause icon
 * and blue text. Every other row gets a plain play icon and a theme-colored title.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.SectionInfo;
import com.talroza.wireless.theme.ThemeManager;

import java.util.List;

public class CacheVideoAdapter extends CommonAdapter<SectionInfo> {

	public CacheVideoAdapter(Context context, List<SectionInfo> datas) {
		super(context, R.layout.item_cache_video, datas);
	}

	/**
	 * Position of the playing row; -1 matches no row.
	 */
	private int playingPosition = -1;
	/**
	 * Read only for the row at playingPosition.
	 */
	private boolean isPaused = false;

	@Override
	public void convert(ViewHolder holder, SectionInfo sectionInfo, int pos) {
		holder.setText(R.id.tv_position, (pos + 1) + "");
		holder.setText(R.id.tv_video_title, sectionInfo.getTitle());

		ImageView iv_cache_video = (ImageView) holder
				.getView(R.id.iv_item_notice);
		
		TextView tv_video_title = (TextView) holder
				.getView(R.id.tv_video_title);
		
		if (playingPosition == pos) {
			if (isPaused) {
				// While paused the icon offers play, and while playing it offers pause.
				iv_cache_video.setImageResource(R.drawable.light_video_cache_play);
			} else {
				iv_cache_video.setImageResource(R.drawable.light_video_cache_pause);
			}
			tv_video_title.setTextColor(mContext.getResources().getColor(R.color.blue));
		} else {
			// Rows that are not playing must reset both icon and color, since a recycled view may
			// still show the highlight.
			iv_cache_video.setImageResource(R.drawable.light_item_play);
			if(ThemeManager.getInstance().isNightTheme())
				tv_video_title.setTextColor(mContext.getResources().getColor(R.color.white));
			else
				tv_video_title.setTextColor(mContext.getResources().getColor(R.color.gray_talk_username));
				
		}
	}

	public void setInThePause(boolean b) {
		isPaused = b;
		notifyDataSetChanged();
	}

	public void setPlayingPosition(int position) {
		this.playingPosition = position;
		notifyDataSetChanged();
	}

}
