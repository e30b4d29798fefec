/*
 * Handles a request to join a message group. A progress dialog shows from onStart until
 * onFinished. A success reply opens ChatActivity for the group and marks the MessageInfo as valid.
 * success is read as a string and compared with "true", so any other value shows the server's
 * messages as a toast.
 */
package com.talroza.wireless.fragments;

import android.content.Intent;

import com.talroza.wireless.R;
import com.talroza.huanxin.ChatActivity;
import com.talroza.wireless.beans.MessageInfo;
import com.talroza.wireless.utils.OnHttpLoadListener;
import com.lidroid.xutils.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class MessageGroupJoinListener extends OnHttpLoadListener {
	final MessageFragment fragment;
	final MessageInfo info;

	MessageGroupJoinListener(MessageFragment fragment, MessageInfo info) {
		this.fragment = fragment;
		this.info = info;
	}

	@Override
	public void onFailure(String response) {
		fragment.showToast(R.string.toast_http_fail);
	}

	@Override
	public void onFinished() {
		super.onFinished();
		fragment.dismissProgressDialog();
	}

	@Override
	public void onStart() {
		super.onStart();
		// The dialog is shown only while the fragment is attached to an activity.
		if (fragment.getActivity() != null) {
			fragment.ShowProgressDialog("我挤，我挤，我挤挤挤…");
		}
	}

	@Override
	public void onSuccess(String response) {
		LogUtils.d(response);
		try {
			JSONObject json = new JSONObject(response);
			if (json.getString("success").equals("true")) {
				// If the activity is gone or finishing, a success reply changes nothing, so info
				// stays not valid.
				if (fragment.getActivity() != null && fragment.getActivity().isFinishing() == false) {
					Intent intent = new Intent(fragment.getActivity(), ChatActivity.class);
					intent.putExtra("chatType", 2);
					intent.putExtra("groupId", info.getGroupId());
					intent.putExtra("groupName", info.getGroupName());
					intent.putExtra("groupType", info.getType());
					fragment.getActivity().startActivity(intent);
					// The row is marked valid and the adapter notified only after the chat has
					// been started.
					info.setValid(true);
					fragment.adapter.notifyDataSetChanged();
				}
			} else {
				fragment.showToast(json.getString("messages"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
