/*
 * Shows square entries from a list of SquareInfo as search result rows: a large image, name, post
 * count and an optional description. The divider line after each row is hidden on the final row.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.SquareInfo;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.ImageLoaderUtil;

import java.util.List;

public class SquareAdapterNew extends CommonAdapter<SquareInfo> {

	public SquareAdapterNew(Context context, List<SquareInfo> mList) {
		super(context, R.layout.square_item_search, mList);
	}

	@Override
	public void convert(ViewHolder helper, SquareInfo item, int position) {

		ImageView mImageView = helper.getView(R.id.image);
		// Loaded through the big-image path with a null third argument.
		ImageLoaderUtil.loadBigImg(item.getUrl(), mImageView, null);
		helper.setText(R.id.name, item.getName());
		helper.setText(R.id.square_item_counts, "已发帖: "+item.getCountQA());
		if(!StringUtils.isEmpty(item.getDescription()))
		{
			helper.setViewVisiable(R.id.square_item_desc, View.VISIBLE);
			helper.setText(R.id.square_item_desc, item.getDescription());
		}else {
			helper.setViewVisiable(R.id.square_item_desc, View.GONE);
		}
		
		View lineView = helper.getView(R.id.devider_parting_line_size);
		// Example: with 5 entries, position 4 hides its divider and positions 0 to 3 show it.
		if (position == (mList.size() - 1)) 
		{
			lineView.setVisibility(View.GONE);
		}
		else
		{
			lineView.setVisibility(View.VISIBLE);
		}

	}
}
