/*
 * Opens the other-user centre for the user bound to a message row, passing that user's id under
 * id.
 */
package com.talroza.wireless.adapters;

import android.content.Intent;
import android.view.View;

import com.talroza.wireless.activities.OtherCenterActivity;
import com.talroza.wireless.beans.User;

/**
 * 用户信息点击监听器
 *
 */
class UserClickListener implements View.OnClickListener{
	final MyMessageAdapter adapter;
	final User user;
	
	UserClickListener(MyMessageAdapter adapter,User user){
		this.adapter = adapter;
		this.user = user;
	}

	@Override
	public void onClick(View v) {
		// 进入他人中心
		if (user.getId() >= 0) {
			// This is reached only for ids of zero or above; a negative id makes the click do
			// nothing.
			Intent intent = new Intent(adapter.context,OtherCenterActivity.class);// 他人中心
			intent.putExtra("id", user.getId());
			adapter.context.startActivity(intent);
		}
		
	}

}
