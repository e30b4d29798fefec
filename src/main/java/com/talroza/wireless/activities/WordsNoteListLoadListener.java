/*
 * Sends both the success and the failure body of the word-note list request to handleResult, and
 * sets the empty layout's error type to 4 when the request finishes.
 */
package com.talroza.wireless.activities;

import com.talroza.wireless.utils.OnHttpLoadListener;

class WordsNoteListLoadListener extends OnHttpLoadListener {

	final MyWordsNoteListActivity activity;

	WordsNoteListLoadListener(MyWordsNoteListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(String e) {
		activity.handleResult(e);
	}

	@Override
	public void onFinished() {
		super.onFinished();
		activity.emptyLayout.setErrorType(4);
	}

	@Override
	public void onSuccess(String value) {
		activity.handleResult(value);
	}

}
