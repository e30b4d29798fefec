/*
 * Shows the ranking rows: each user's head, name, a tag:cc line and recommend badge, with gold,
 * silver and copper medals on the first three positions and none below. Tapping the head opens
 * OtherCenterActivity for that user, passing the user id as "id".
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.OtherCenterActivity;
import com.talroza.wireless.beans.RankingInfo;
import com.talroza.wireless.beans.User;
import com.talroza.wireless.utils.ImageLoaderUtil;

import java.util.List;

public class RankingListAdapter extends CommonAdapter<RankingInfo>{
	
	
	public RankingListAdapter(Context context, List<RankingInfo> rankingLsit) {
		super(context, R.layout.item_rankinglist,rankingLsit);
	}
	
	@Override
	public void convert(ViewHolder holder, RankingInfo item, int position) {
		
		holder.setImageUrl(R.id.item_rankinglist_img_head, item.getUser().getIcon(), ImageLoaderUtil.IMG_HEAD);
		// onClick reads the position from the tag keyed R.id.id_tag_position, so setOnclick must
		// store it under that key.
		holder.setOnclick(R.id.item_rankinglist_img_head, position, this);
		holder.setText(R.id.item_rankinglist_text_name, item.getUser().getAlias());
		holder.setText(R.id.item_rankinglist_text_info, item.getTag()+":"+item.getCc());
		
		if (item.getUser().getSystemRmd() == 1 || item.getUser().getRole() == 3) {
			holder.setViewVisiable(R.id.icon_rmd, View.VISIBLE);
			holder.setImageResource(R.id.icon_rmd, R.drawable.icon_grzx_rmd);
		}else {
			holder.setViewVisiable(R.id.icon_rmd, View.GONE);
		}
		
		// Made visible first because the default branch hides it and recycled rows must get it
		// back; for example, a row hidden at position 3 is reshown with gold at position 0.
		holder.setViewVisiable(R.id.item_user_center_listview_item_level, View.VISIBLE);
		switch(position){
		case 0:
			holder.setImageResource(R.id.item_user_center_listview_item_level,R.drawable.icon_gold);
			break;
		case 1:
			holder.setImageResource(R.id.item_user_center_listview_item_level,R.drawable.icon_silver);
			break;
		case 2:
			holder.setImageResource(R.id.item_user_center_listview_item_level,R.drawable.icon_copper);
			break;
		default:
			holder.setViewVisiable(R.id.item_user_center_listview_item_level,View.GONE);
		}	
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.item_rankinglist_img_head:
			int position = (Integer) v.getTag(R.id.id_tag_position);
			// The user is looked up at click time, so it reflects the list as it is then.
			User user = mList.get(position).getUser();
			Intent intent = new Intent();
			intent.setClass(mContext, OtherCenterActivity.class);
			intent.putExtra("id", user.getId());
			mContext.startActivity(intent);
			break;
		default:
			break;
		}
	}
}
