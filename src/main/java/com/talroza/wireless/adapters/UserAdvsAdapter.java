/*
 * Lists adverts, each with an optional large picture and a title, and hides the bottom divider on
 * the last row.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.UserAdvsInfo;
import com.talroza.wireless.utils.ImageLoaderUtil;

import java.util.List;

/**
 * 广告列表适配器
 */
public class UserAdvsAdapter  extends CommonAdapter<UserAdvsInfo>{
	
	public UserAdvsAdapter(Context context, List<UserAdvsInfo> mList) {
		super(context, R.layout.item_advs_layout, mList);
	}

	@Override
	public void convert(ViewHolder holder, UserAdvsInfo item, int position) {
		ImageView adv_iv=holder.getView(R.id.iv_adv);
		TextView adv_subjecttv=holder.getView(R.id.tv_adv_subject);
        View v = holder.getView(R.id.line_bottom);
		// An advert without a picture hides its image view entirely. The VISIBLE branch is needed
		// to undo that on recycled rows.
		if(item.getPic() != null){
			adv_iv.setVisibility(View.VISIBLE);
			ImageLoaderUtil.loadBigImg(item.getPic(), adv_iv,null);
		}
		else{
			adv_iv.setVisibility(View.GONE);
		}
		
		adv_subjecttv.setText(item.getTitle());
        // The view fetched above is hidden on the last row only; both branches are needed
        // because rows are recycled.
        if (position == mList.size() -1) {
            v.setVisibility(View.GONE);
        } else {
            v.setVisibility(View.VISIBLE);
        }

	}

	

}
