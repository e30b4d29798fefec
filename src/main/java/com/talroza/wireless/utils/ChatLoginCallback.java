/*
 * Receives the result of the chat library's login. On error it prints the error code and message.
 * On success it loads every stored conversation and sends a broadcast with a fixed action, so
 * other components can react to the login.
 */
package com.talroza.wireless.utils;

import android.content.Intent;

import com.talroza.wireless.application.TKOnlineApplication;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;

final class ChatLoginCallback implements EMCallBack{

	@Override
	public void onError(int arg0, String arg1) {
		System.out
		.println(arg0 + "环信登录失败^^^^^^^^^^^^^^^^^^^^"
				+ arg1);
		
	}

	@Override
	public void onProgress(int arg0, String arg1) {
		
	}

	@Override
	public void onSuccess() {
		// Any exception from loading or broadcasting is printed and swallowed, so a login failure
		// never reaches the caller.
		try{
			EMChatManager.getInstance()
			.loadAllConversations();
			System.out
			.println("环信登录成功");
			Intent intent = new Intent();
			intent.setAction("com.talroza.ielts.postreplyed");
			TKOnlineApplication.context().sendBroadcast(intent);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

}
