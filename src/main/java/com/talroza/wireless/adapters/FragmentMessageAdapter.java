/*
 * Builds the conversation list, one row per MessageInfo, pulling live data from the Easemob chat
 * SDK. A group row shows a fixed icon chosen by type, plus the group name. A private row shows the
 * user's avatar, alias and a teacher badge, and the avatar gets an OnUserHeadClickListener. The
 * matching EMConversation then supplies the unread badge, a preview of the last message and its
 * friendly time. For an invalid group, the preview is replaced by a fixed notice.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talroza.huanxin.SmileUtils;
import com.talroza.wireless.R;
import com.talroza.wireless.beans.MessageInfo;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.ImageLoaderUtil;
import com.talroza.wireless.utils.OnUserHeadClickListener;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMConversation.EMConversationType;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Type;
import com.easemob.chat.TextMessageBody;

import java.util.List;

public class FragmentMessageAdapter extends CommonAdapter<MessageInfo> {
	public FragmentMessageAdapter(Context mContext, List<MessageInfo> mList) {
		super(mContext, R.layout.item_message_list, mList);
	}
	
	@Override
	public void convert(ViewHolder helper, MessageInfo item, int position) {
		ImageView iv = helper.getView(R.id.iv_message_icon);
		EMConversation conversation = null;
		if(item.isGroup()){
			// Group icons are made non-clickable; private rows set a click listener instead, which
			// also makes the view clickable.
			iv.setClickable(false);
			helper.setViewVisiable(R.id.iv_message_role, View.GONE);
			conversation = EMChatManager.getInstance().getConversationByType(item.getGroupId(), EMConversationType.GroupChat);
			// Type 1 uses the group icon, and every other type uses the class group icon.
			if(item.getType() == 1){
				helper.setImageResource(R.id.iv_message_icon, R.drawable.group_icon);
			}else{
				helper.setImageResource(R.id.iv_message_icon, R.drawable.class_group_icon);
			}
			helper.setText(R.id.tv_message_alias, item.getGroupName());
		}else{
			iv.setOnClickListener(new OnUserHeadClickListener(mContext, item.getUser()));
			// Private conversations are looked up by the user's Huanxin id, so item.getUser() and
			// that id must be non-null here.
			conversation = EMChatManager.getInstance().getConversation(item.getUser().getHuanxinId());
			// The "benben" account's icon goes through loadBigImg with no options, while every
			// other user gets the head-image style.
			if(item.getUser().getHuanxinId().equals("benben")){
				ImageLoaderUtil.loadBigImg(item.getUser().getIcon(), iv, null);
			}else{
				helper.setImageUrl(R.id.iv_message_icon, item.getUser().getIcon(), ImageLoaderUtil.IMG_HEAD);
			}
			helper.setText(R.id.tv_message_alias, item.getUser().getAlias());
			//只有认证老师才会显示升级角色
			if(item.getUser().getSystemRmd() == 1 || item.getUser().getRole() == 3){
				helper.setViewVisiable(R.id.iv_message_role, View.VISIBLE);
				helper.setImageResource(R.id.iv_message_role, R.drawable.teacher_icon);
			}else{
				helper.setViewVisiable(R.id.iv_message_role, View.GONE);
			}
		}
		// When no conversation is found, the unread badge, preview and time are not touched by
		// this bind.
		if(conversation != null){
			if(conversation.getUnreadMsgCount() > 0 ){
				helper.setText(R.id.tv_message_unread, String.valueOf(conversation.getUnreadMsgCount()));
				helper.setViewVisiable(R.id.tv_message_unread, View.VISIBLE);
			}else{
				helper.setViewVisiable(R.id.tv_message_unread, View.GONE);
			}
			EMMessage lastMessage = conversation.getLastMessage();
			if(lastMessage != null){
				// Image and voice messages show fixed labels, and text is turned into a Spannable
				// by SmileUtils; any other type leaves the preview text as it was.
				if(lastMessage.getType() == Type.IMAGE){
					helper.setText(R.id.tv_message_content, "[图片]");
				}else if(lastMessage.getType() == Type.VOICE){
					helper.setText(R.id.tv_message_content, "[语音]");
				}else if(lastMessage.getType() == Type.TXT) {
					TextMessageBody body = (TextMessageBody) lastMessage.getBody();
					Spannable span = SmileUtils.getSmiledText(mContext, body.getMessage());
					TextView textView = helper.getView(R.id.tv_message_content);
					textView.setText(span, TextView.BufferType.SPANNABLE);
				}
				helper.setText(R.id.tv_notice_time, StringUtils.friendly_time(lastMessage.getMsgTime()));
				helper.setViewVisiable(R.id.tv_notice_time, View.VISIBLE);
			}else{
				// INVISIBLE rather than GONE keeps the time's space in the layout.
				helper.setViewVisiable(R.id.tv_notice_time, View.INVISIBLE);
				helper.setText(R.id.tv_message_content, "暂无消息");
			}
			// This runs after the preview is set, so for an invalid group the notice replaces any
			// last-message text.
			if(item.isGroup() && !item.isValid()){//群无效时
				helper.setText(R.id.tv_message_content, "此群暂满，但可以试着一下");
			}
		}
		
	}

}
