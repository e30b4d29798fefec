/*
 * Binds reply entries to rows. Each row shows the poster's avatar with a click listener for that
 * user, and a system tag when systemRmd is 1 or role is 3. It also shows the name, a relative
 * time, the content with emoticons rendered, any attached pictures, and a divider on every row
 * except the last. A reply that refers to another one gets a "回复 name：" prefix, with the name
 * colored as a link.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.talroza.huanxin.SmileUtils;
import com.talroza.wireless.R;
import com.talroza.wireless.beans.VideoReplyInfo;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.ImageLoaderUtil;
import com.talroza.wireless.utils.OnUserHeadClickListener;
import com.talroza.wireless.utils.ViewUtil;

import java.util.List;

public class BlackboardReplyAdapter extends CommonAdapter<VideoReplyInfo> implements View.OnClickListener{

	public BlackboardReplyAdapter(Context context, List<VideoReplyInfo> mDatas) {
		super(context, R.layout.item_video_pager_reply_item, mDatas);
	}

	@Override
	public void convert(ViewHolder helper, VideoReplyInfo item, int pos) {
		// The avatar is loaded with ImageLoaderUtil's head-image setting, and the listener gets
		// the reply's own user.
		helper.setImageUrl(R.id.iv_ivReplyitemuser, item.getUser().getIcon(),ImageLoaderUtil.IMG_HEAD).setOnClickListener(new OnUserHeadClickListener(mContext, item.getUser()));
		// Both branches set visibility, because a recycled row may still carry the tag from an
		// earlier item.
		if (item.getUser().getSystemRmd() == 1||item.getUser().getRole() == 3) {
			helper.setViewVisiable(R.id.tv_user_lable, View.VISIBLE);
			helper.setImageResource(R.id.tv_user_lable, R.drawable.tag_system);
		} else {
			helper.setViewVisiable(R.id.tv_user_lable, View.GONE);
		}
		helper.setText(R.id.tv_nameReplyitemuser,item.getUser().getAlias());
		helper.setText(R.id.tv_time, StringUtils.friendly_time(item.getSubTime()));
		TextView textView = (TextView) helper.getView(R.id.tv_contentReplyitemuser);
		if (item.getRefer() == null) {
			textView.setText(SmileUtils.getSmiledText(mContext,"" + item.getContent().trim()),
					TextView.BufferType.SPANNABLE);
		} else {
			// The prefix "回复 " takes indexes 0 to 2, so the span runs from 2 to 3 plus the name's
			// length. With alias "Ann" that is 2 to 6, which colors the space and "Ann" and stops
			// before the colon.
			Spannable span = SmileUtils.getSmiledText(
			mContext,"回复 " + item.getRefer().getUser().getAlias() + "：" + item.getContent().trim());
			span.setSpan(new ForegroundColorSpan(mContext.getResources()
							.getColor(R.color.text_link)), 2, 3
							+ item.getRefer().getUser().getAlias()
									.length(),
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			textView.setText(span, TextView.BufferType.SPANNABLE);
		}
		// A null or empty picture list hides the image block.
		if(item.getPics()!=null&&item.getPics().size()>0){
			helper.setViewVisiable(R.id.post_child_images, View.VISIBLE);	
			ViewUtil.setPostReplyData(mContext, helper, null, item.getPics());
		}else{
			helper.setViewVisiable(R.id.post_child_images, View.GONE);
		}
		// Only the row at getCount()-1 hides its divider.
		if(pos == getCount()-1){
			helper.setViewVisiable(R.id.line_divider, View.GONE);
		}else{
			helper.setViewVisiable(R.id.line_divider, View.VISIBLE);	
		}
	}
}
