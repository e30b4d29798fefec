/*
 * Lists system messages, showing each one's time in a friendly format together with its text, and
 * reuses the row views the list hands back.
 */
package com.talroza.wireless.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talroza.wireless.R;
import com.talroza.wireless.beans.SystemMsgInfo;
import com.talroza.wireless.common.utils.StringUtils;

import java.util.List;

public class SystemMsgAdapter extends MyBaseAdapter {

	private Context context;
	private List<SystemMsgInfo> messages;

	public SystemMsgAdapter(Context context, List<SystemMsgInfo> messages) {
		super();
		this.context = context;
		this.messages = messages;
	}
	
	@Override
	public int getCount() {
		
		// A null list counts as empty, so the list shows no rows instead of failing.
		return messages != null ? messages.size() : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if(convertView == null){
			
			convertView = View.inflate(context, R.layout.item_systemmsg, null);
		}
		
		// Child views are cached in a tag on the row, so findViewById runs only once per id for
		// each row.
		TextView timetv = ViewHolder.get(convertView, R.id.tv_time);
		TextView contenttv = ViewHolder.get(convertView, R.id.textTV);
		
		SystemMsgInfo msg = messages.get(position);
		
		timetv.setText(StringUtils.friendly_time(msg.getTime()));
		contenttv.setText(msg.getText());
		
		return convertView;
	}

}
