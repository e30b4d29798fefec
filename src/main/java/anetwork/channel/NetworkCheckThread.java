/*
 * Reads the network state off the calling thread and routes the check. If the app is in the
 * background, or the state is unauthorized or unconnected, a failure string goes to the listener.
 * If the state is connected, the shared results map is reset, sessions are started against a
 * latch, and a ListenerNotifyThread waits on that same latch.
 */
package anetwork.channel;

import anet.channel.GlobalAppRuntimeInfo;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

final class NetworkCheckThread extends Thread {
	final NetworkInfo info;

	NetworkCheckThread(NetworkInfo i) {
		info = i;
	}

	@Override
	public void run() {
		// 2: connected, 1: unauthorized, 0: unconnected
		int state = info.getNetworkState(info.context);
		// The background test runs before the state tests, so a background app reports failure
		// whatever the network state is.
		if (GlobalAppRuntimeInfo.isAppBackground()) {
			NetworkInfo.notifyFailure(info.listener, "BACKGROUND ACTIVITY");
		} else if (state == 2) {
			// A new map replaces the old results before any session starts, so this run's entries
			// do not mix with an earlier run's.
			info.results = new ConcurrentHashMap<String, String[]>();
			// The same latch, starting at 21, is passed to startSessions and to the notifier
			// thread.
			final CountDownLatch la = new CountDownLatch(21);
			info.startSessions(la);
			new ListenerNotifyThread(info.listener, la).start();
		} else if (state == 1) {
			NetworkInfo.notifyFailure(info.listener, "NETWORK_UNAUTHROIZED");
		} else if (state == 0) {
			// A state other than 0, 1 or 2 matches no branch, and the listener is never notified.
			NetworkInfo.notifyFailure(info.listener, "NETWORK_UNCONNECTED");
		}
	}
}
