/*
 * Builds the message list. Row 0 is always the system-message entry, and each later row is a chat
 * user from users, shifted by one. The system row reads the last record from the local
 * SystemMsgInfo.db and the unread count from the "SystemMsgCount" preference. User rows read the
 * last message and unread count of the user's Easemob conversation. setData swaps the user list
 * and redraws.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView.BufferType;

import com.talroza.huanxin.SmileUtils;
import com.talroza.wireless.R;
import com.talroza.wireless.beans.SystemMsgInfo;
import com.talroza.wireless.beans.User;
import com.talroza.wireless.common.utils.StringUtils;
import com.talroza.wireless.utils.PreferenceUtils;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class MyMessageAdapter extends MyBaseAdapter implements View.OnClickListener{
    
    Context context;
    private List<User> users;
    public MyMessageAdapter(Context context,List<User>users){
        this.context = context;
        this.users = users;
    }
    @Override
    public int getCount() {
        // One extra row is always kept for system messages. Three users give 4 rows, and a null
        // list still gives the single system row.
        return users != null ? users.size()+1 : 1;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        View view;
        // Each view is inflated once, and its ItemViewHolder is kept in the view tag so recycled
        // views skip the lookups.
        if(convertView == null){
            view = View.inflate(context, R.layout.item_message_layout, null);
            holder = new ItemViewHolder(view);
            view.setTag(holder);
        }else{
            view = convertView;
            holder = (ItemViewHolder) view.getTag();
        }
        if (position == 0) {
        	holder.avatar.setImageResource(R.drawable.ic_system_message);
        	holder.nameText.setText("系统消息");
        	SystemMsgInfo lastSystemMsgInfo = null;
			// The database is opened on every bind of row 0. A DbException is treated the same as
			// an empty table, which gives "暂无消息".
			DbUtils db = DbUtils.create(context, "SystemMsgInfo.db");
			List<SystemMsgInfo> systemMsgInfos;
			try {
				systemMsgInfos = db.findAll(SystemMsgInfo.class);
            } catch (DbException e) {
	            e.printStackTrace();
	            systemMsgInfos = null;
            }
			if (systemMsgInfos != null && systemMsgInfos.size() != 0) {
				// The last record returned by findAll is taken as the latest message.
				lastSystemMsgInfo = systemMsgInfos.get(systemMsgInfos.size() - 1);
			}
			if (lastSystemMsgInfo != null) {
				holder.contentText.setText(lastSystemMsgInfo.getText());
				holder.timeText.setVisibility(View.VISIBLE);
				holder.replyCountText.setVisibility(View.VISIBLE);
				holder.timeText.setText(StringUtils.friendly_time(lastSystemMsgInfo.getTime()));
				// The badge count defaults to 0 and is shown only when positive.
				int count = PreferenceUtils.getPrefInt(context, "SystemMsgCount", 0);
				if (count > 0) {
					holder.replyCountText.setText(String.valueOf(count));
				}else {
					holder.replyCountText.setVisibility(View.GONE);
				}
			}else {
				holder.contentText.setText("暂无消息");
				holder.timeText.setVisibility(View.GONE);
				holder.replyCountText.setVisibility(View.GONE);
			}
        }else {
	        // The system row takes position 0, so user rows read users at position - 1.
	        final User user = users.get(position-1);
			imageLoader.displayImage(user.getIcon(), holder.avatar,options);
			// Icons hosted on talroza.com are loaded with a ".thumbnail" suffix. Other URLs, and
			// empty ones, are loaded unchanged.
			if(StringUtils.isEmpty(user.getIcon())||(!user.getIcon().contains("talroza.com"))){
				imageLoader.displayImage(user.getIcon(),holder.avatar,options);
			}else{
				imageLoader.displayImage(user.getIcon()+".thumbnail",holder.avatar,options);
			}
	        holder.nameText.setText(user.getAlias());
	        holder.avatar.setOnClickListener(new UserClickListener(this, user));
	        // The conversation is looked up by the user's Huanxin id.
	        EMConversation conversation = EMChatManager.getInstance().getConversation(user.getHuanxinId());//来自环信
	        EMMessage message = conversation.getLastMessage();
			if (message != null) {
				// Only image, voice and text messages set the preview. For other types the
				// previous text stays, while the time and unread badge are still updated below.
				if(message.getType() ==  EMMessage.Type.IMAGE){
					holder.contentText.setText("[图片]");
				}else if(message.getType() ==  EMMessage.Type.VOICE){
					holder.contentText.setText("[语音]");
				}else if(message.getType() ==  EMMessage.Type.TXT){
					TextMessageBody txtBody = (TextMessageBody) message.getBody();
					// 过滤表情的字符串
					Spannable span = SmileUtils.getSmiledText(context, txtBody.getMessage());
					holder.contentText.setText(span, BufferType.SPANNABLE);// 设置内容
				}
			
			holder.timeText.setVisibility(View.VISIBLE);
			holder.timeText.setText(StringUtils.friendly_time(conversation.getLastMessage().getMsgTime()));
			
			//设置是否有未读消息
			if (conversation.getUnreadMsgCount()>0) {
				holder.replyCountText.setText(String.valueOf(conversation.getUnreadMsgCount()));
				holder.replyCountText.setVisibility(View.VISIBLE);
			} else {
				holder.replyCountText.setVisibility(View.GONE);
			}
        } else {
			// A conversation with no messages clears the preview and hides the time and badge.
			holder.contentText.setText("");
			holder.timeText.setVisibility(View.GONE);
			holder.replyCountText.setVisibility(View.GONE);
        }
		}
        return view;
    }
    @Override
    public void onClick(View v) {
        // No view id is handled here, so clicks that reach this listener do nothing. Avatar taps
        // go through UserClickListener instead.
        switch (v.getId()) {
            default:
                break;
        }
    }
    
    /**
     * The new list replaces the old one by reference, and notifyDataSetChanged rebuilds every row,
     * including the system row.
     */
    public  void setData(List<User> users){
        this.users = users;
        notifyDataSetChanged();
    }
}
