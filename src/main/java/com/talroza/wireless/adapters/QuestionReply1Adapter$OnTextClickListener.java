package com.talroza.wireless.adapters;

public interface QuestionReply1Adapter$OnTextClickListener {
		/**
		 * pos is the list position of the reply whose text or image was tapped.
		 */
		void onTextClick(int pos);
	}
