/*
 * Sends both the success and the failure body of the word-note request to showParts, then sets the
 * empty layout's error type to 4 when the request finishes.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.utils.OnHttpLoadListener;

class WordsNoteLoadListener extends OnHttpLoadListener {

	final MyWordsNoteActivity activity;

	WordsNoteLoadListener(MyWordsNoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(String e) {
		activity.showParts(e);
	}

	@Override
	public void onFinished() {
		super.onFinished();
		activity.emptyLayout.setErrorType(4);
	}

	@Override
	public void onSuccess(String value) {
		activity.showParts(value);
	}

}
