/*
 * Fills each row of the ranking list with a rank, an avatar, a nickname and a percentage score,
 * and opens the other-user centre when an avatar is tapped. convert runs for each row through the
 * shared CommonAdapter ViewHolder. onClick recovers the row from the tag that setOnclick stores on
 * the avatar.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talroza.wireless.R;
import com.talroza.wireless.activities.OtherCenterActivity;
import com.talroza.wireless.beans.WordTestRankingInfo;
import com.talroza.wireless.utils.ImageLoaderUtil;

import java.util.List;

/**
 * 排行榜适配器
 *
 */
public class WordTestRankingAdapter extends CommonAdapter<WordTestRankingInfo>
{
    public WordTestRankingAdapter(Context context, List<WordTestRankingInfo> mDatas)
    {
        super(context, R.layout.item_lvlist_ranking, mDatas);
    }

    @Override
    public void convert(ViewHolder helper, WordTestRankingInfo item, int position)
    {
        // The rank is the position plus one, so row 0 shows 1 and row 9 shows 10.
        helper.setText(R.id.tv_num, "" + (position + 1));
        // The icon is made visible and the number hidden first, and only the default case swaps
        // them back. Rows 0 to 2 get the first, second and third icons; row 3 onward shows the
        // number.
        helper.setViewVisiable(R.id.iv_num, View.VISIBLE);
        helper.setViewVisiable(R.id.tv_num, View.GONE);
        switch (position)
        {
            case 0:
                helper.setImageResource(R.id.iv_num, R.drawable.word_icon_first);
                break;
            case 1:
                helper.setImageResource(R.id.iv_num, R.drawable.word_icon_second);
                break;
            case 2:
                helper.setImageResource(R.id.iv_num, R.drawable.word_icon_third);
                break;
            default:
                helper.setViewVisiable(R.id.iv_num, View.GONE);
                helper.setViewVisiable(R.id.tv_num, View.VISIBLE);
                break;
        }

        helper.setImageUrl(R.id.iv_head, item.getIcon(), ImageLoaderUtil.IMG_HEAD);
        // Registers this adapter as the avatar's click listener with the row position, which
        // onClick reads back.
        helper.setOnclick(R.id.iv_head, position, this);
        helper.setText(R.id.tv_nick, item.getAlias());
        // A percent sign is added to the value, so 85 is shown as 85%.
        helper.setText(R.id.tv_score, item.getPercent() + "%");  
    }

    @Override
    public void onClick(View v)
    {
        // The base handler runs first, then avatar taps are handled here.
        super.onClick(v);
        int pos;
        switch (v.getId())
        {
            case R.id.iv_head:
                // The row position that ViewHolder.setOnclick stored on the view.
                pos = (Integer) v.getTag(R.id.trid_view_holder_tag);
                Intent intent = new Intent();
                intent.setClass(mContext, OtherCenterActivity.class);
                // The tapped row's user id is taken from mList at the stored position.
                intent.putExtra("id", mList.get(pos).getId());
                mContext.startActivity(intent);
                break;
        }
    }
}
