/*
 * Lists group chats and private conversations and opens them on tap. Each onResume sends two GET
 * requests, to the message list and unread endpoints, each with its own listener;
 * handleUnreadResponse turns a reply's groups and users into the shared messages list, which the
 * adapter shows in place. A tapped group first sends a join request through
 * MessageGroupJoinListener, while a tapped user opens ChatActivity at once.
 */
package com.talroza.wireless.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talroza.huanxin.ChatActivity;
import com.talroza.wireless.R;
import com.talroza.wireless.adapters.FragmentMessageAdapter;
import com.talroza.wireless.application.AppConfig;
import com.talroza.wireless.beans.MessageInfo;
import com.talroza.wireless.beans.User;
import com.talroza.wireless.common.BkzRequestParams;
import com.talroza.wireless.utils.HttpUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 消息：群聊与私信的会话列表（未读数与最后一条消息取自聊天服务）。点群先加入再进群聊，点私信进入聊天
 */
public class MessageFragment extends BaseFragment implements AdapterView.OnItemClickListener {
	static final String URL_MESSAGE_LIST = AppConfig.URL_BASE + "huanxin/messageList";
	static final String URL_UNREAD = AppConfig.URL_BASE + "huanxin/unread";
	static final String URL_JOIN_GROUP = AppConfig.URL_BASE + "huanxin/joinGroup";

	FragmentMessageAdapter adapter;
	TextView unreadBadge;
	TextView emptyHint;
	/**
	 * The same list instance is handed to the adapter in onCreateView, so it is cleared and
	 * refilled in place and never reassigned.
	 */
	private List<MessageInfo> messages = new ArrayList<MessageInfo>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_message, container, false);
		unreadBadge = (TextView) view.findViewById(R.id.txt_msgacount);
		emptyHint = (TextView) view.findViewById(R.id.emptyLayout_message);
		ListView listView = (ListView) view.findViewById(R.id.lv_message);
		listView.setEmptyView(emptyHint);
		adapter = new FragmentMessageAdapter(getActivity(), messages);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		HttpUtil httpUtil = new HttpUtil();
		// Fresh requests go out on every resume, so coming back from a chat refreshes the list.
		httpUtil.send(HttpMethod.GET, URL_MESSAGE_LIST, new BkzRequestParams(), new MessageListLoadListener(this));
		httpUtil.send(HttpMethod.GET, URL_UNREAD, new BkzRequestParams(), new MessageUnreadListener(this));
	}

	/**
	 * 会话列表：data 中 groups 在前，users 按最后一条消息的时间排在后面
	 */
	void handleUnreadResponse(String response) {
		try {
			JSONObject data = new JSONObject(response).getJSONObject("data");
			// optString falls back to "[]" when a key is absent, so a reply without groups or
			// users gives an empty list instead of failing.
			List<MessageInfo> list = JSON.parseArray(data.optString("groups", "[]"), MessageInfo.class);
			List<User> users = JSON.parseArray(data.optString("users", "[]"), User.class);
			// Only users are sorted before being appended, so groups keep their order from the
			// reply and always come first.
			Collections.sort(users, new ConversationTimeComparator(this));
			for (User user : users) {
				MessageInfo info = new MessageInfo();
				info.setGroup(false);
				info.setUser(user);
				list.add(info);
			}
			// The rows are replaced only after all parsing has succeeded; any exception above
			// keeps the previous rows on screen.
			messages.clear();
			messages.addAll(list);
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MessageInfo info = messages.get(position);
		if (info.isGroup()) {
			BkzRequestParams params = new BkzRequestParams();
			params.addQueryStringParameter("groupId", info.getGroupId());
			new HttpUtil().send(HttpMethod.POST, URL_JOIN_GROUP, params, new MessageGroupJoinListener(this, info));
		} else {
			Intent intent = new Intent(getActivity(), ChatActivity.class);
			// putExtra compiles here only because User is Serializable or Parcelable; ChatActivity
			// reads it back under "huanxin".
			intent.putExtra("huanxin", info.getUser());
			startActivity(intent);
		}
	}
}
