/*
 * Lists the system messages stored in the local "SystemMsgInfo.db" database and scrolls to the
 * last one. Opening the screen marks them read by zeroing the stored unread count and the
 * "new_message" flag, then sends a broadcast.
 */
package com.talroza.wireless.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.talroza.wireless.R;
import com.talroza.wireless.adapters.SystemMsgAdapter;
import com.talroza.wireless.beans.SystemMsgInfo;
import com.talroza.wireless.utils.PersistentUtil;
import com.talroza.wireless.utils.PreferenceUtils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

//系统消息
public class SystemMsg extends BaseActivity{
	private ListView msgList;
	private View emptyView;
	private List<SystemMsgInfo> msgs;
	
	@Override
	protected void initView() {
		setActivityTitle("通知消息");
		msgList = getViewById(R.id.listView);
		emptyView = getViewById(R.id.layout_empty);
		DbUtils dbUtils = DbUtils.create(this, "SystemMsgInfo.db");
		try {
			// If the query throws, msgs keeps its previous value, which on first display is null,
			// and the adapter receives that.
			msgs = dbUtils.findAll(SystemMsgInfo.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
		msgList.setAdapter(new SystemMsgAdapter(this, msgs));
		// The empty view is shown by the ListView itself whenever the adapter reports no rows.
		msgList.setEmptyView(emptyView);
		// Jumps to the last row. With no messages this passes -1.
		msgList.setSelection(msgList.getCount() - 1);
		
		// 消息已读，清除计数
		PreferenceUtils.setPrefInt(this, "SystemMsgCount", 0);
		PersistentUtil.setGlobalValue("new_message", false);
		
		// 帖子更新广播
		Intent intent = new Intent();
		intent.setAction("com.talroza.ielts.postreplyed");
		sendBroadcast(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903122);
		initView();
	}
}
