/*
 * Thread that runs WordTestTaskFragment.queryLocalWord with the given refresh flag; when started
 * with start(), the query runs off the caller's thread.
 */
package com.talroza.wireless.fragments;

class WordTestLoadThread extends Thread {

	final WordTestTaskFragment fragment;
	final boolean refresh;
	
	WordTestLoadThread(WordTestTaskFragment wordTestTaskFragment, boolean refresh) {
		this.fragment = wordTestTaskFragment;
		this.refresh = refresh;
	}

	@Override
	public void run() {
		fragment.queryLocalWord(refresh);
	}

}
