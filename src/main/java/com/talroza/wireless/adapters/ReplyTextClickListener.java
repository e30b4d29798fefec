/*
 * Passes a click on a question reply to the adapter's textClickListener with the position captured
 * at construction. The click is ignored when that listener is null.
 */
package com.talroza.wireless.adapters;

import android.view.View;

/**
 * 问答回复点击事件监听器
 *
 */
class ReplyTextClickListener implements View.OnClickListener{
	final QuestionReply1Adapter adapter;
	final int position;
	
	ReplyTextClickListener(QuestionReply1Adapter adapter,int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.textClickListener != null) {
			adapter.textClickListener.onTextClick(position);
		}
		
	}

}
