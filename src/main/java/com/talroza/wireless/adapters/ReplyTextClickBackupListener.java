/*
 * Forwards a click on a reply to the owning adapter's text click listener, using the row position
 * fixed at construction. If no listener is set, it does nothing.
 */
package com.talroza.wireless.adapters;

import android.view.View;

class ReplyTextClickBackupListener implements View.OnClickListener{
	final QuestionReply1Adapter adapter;
	final int position;
	
	ReplyTextClickBackupListener(QuestionReply1Adapter adapter,int position){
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
