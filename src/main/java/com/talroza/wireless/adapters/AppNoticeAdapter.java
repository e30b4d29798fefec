/*
 * Binds each notice to a row holding an icon and a title. An item with no icon gets a built-in
 * night or day notice icon chosen by the current theme. An item with an icon has it loaded from
 * its URL.
 */
package com.talroza.wireless.adapters;

import android.content.Context;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.Advs;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.theme.ThemeManager;

import java.util.List;

public class AppNoticeAdapter extends CommonAdapter<Advs> {

	public AppNoticeAdapter(Context context, List<Advs> mDatas) {
		super(context, R.layout.item_notice, mDatas);
	}


	@Override
	public void convert(ViewHolder helper, Advs item,int pos) {
		// The theme is checked on every bind, so rows redrawn after a theme switch pick up the
		// matching built-in icon.
		if (StringUtils.isEmpty(item.getIcon())) {
			if(ThemeManager.getInstance().isNightTheme())
				helper.setImageResource(R.id.iv_item_notice, R.drawable.icon_notice_night);
			else
				helper.setImageResource(R.id.iv_item_notice, R.drawable.icon_notice_day);
		}
		else{
			helper.setImageUrl(R.id.iv_item_notice, item.getIcon());	
		}
		helper.setText(R.id.tv_item_notice, item.getTitle());
	}

}
