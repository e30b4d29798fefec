/*
 * Reacts to two broadcasts for a SquarePostListFragment. A new-question action reloads from page 0
 * when the fragment's type is 1. A refresh action for the fragment's type either patches the
 * changed post in place or reloads the list.
 */
package com.talroza.wireless.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talroza.wireless.beans.OnlineQuestionInfo;

class SquareRefreshReceiver extends BroadcastReceiver {

	final SquarePostListFragment fragment;
	
	SquareRefreshReceiver(SquarePostListFragment squarePostListFragment) {
		this.fragment = squarePostListFragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			// Resetting pageid to 0 before loadNextPage makes the load start again from the first
			// page.
			if (intent.getAction().equals("com.talroza.ielts.new_question") && 1 == fragment.type) {
				fragment.pageid = 0;
				fragment.loadNextPage();
			} else if (intent.getAction().equals("com.talroza.ielts.refresh_square") && 
					intent.getIntExtra("type", -1) == fragment.type) {
				OnlineQuestionInfo question = (OnlineQuestionInfo) intent.getSerializableExtra("onlineQuestionInfo");
				if (question!=null && fragment.selectedIndex!=-1) {
					//有选中某一条再刷新情况
					if (question.getId() == fragment.items.get(fragment.selectedIndex).getId()) {
						fragment.items.set(fragment.selectedIndex, question);
						fragment.adapter.notifyDataSetChanged();
					}else {
						fragment.pageid = 0;
						fragment.loadNextPage();
					}
					fragment.selectedIndex = -1;
				}else if (question != null) {
					//查找对应的post，然后刷新
					for (int i=0;fragment.items != null && i<fragment.items.size();i++) {
						if (fragment.items.get(i).getId() == question.getId()) {
							fragment.items.set(i, question);
							fragment.adapter.notifyDataSetChanged();
						}
					}
				}
			}
		}
	}

}
