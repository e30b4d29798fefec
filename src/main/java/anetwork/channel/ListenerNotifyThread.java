/*
 * Blocks on its own thread in NetworkInfo.awaitResult with the given latch, then hands the
 * resulting string to the listener's onFinished.
 */
package anetwork.channel;

import java.util.concurrent.CountDownLatch;

class ListenerNotifyThread extends Thread {
	
	private NetworkInfo.NetworkInfoListener listener;
	private CountDownLatch latch;
	
	public ListenerNotifyThread(NetworkInfo.NetworkInfoListener l, CountDownLatch la) {
		listener = l;
		latch = la;
	}
	
	public void run() {
		try {
			final String ret = NetworkInfo.getInstance().awaitResult(latch);
			listener.onFinished(ret);
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
}
