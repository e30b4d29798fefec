/*
 * Runnable holding a StudentsCourses.PaySuccessReceiver; its run method is empty, so running it
 * does nothing.
 */
package com.talroza.wireless.activities;

class PaySuccessRunnable implements Runnable {
	final StudentsCourses.PaySuccessReceiver receiver;

	PaySuccessRunnable(StudentsCourses.PaySuccessReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void run() {
	}
}
