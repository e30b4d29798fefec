/*
 * Runs a network status check as a Callable: call() passes the stored context to
 * NetworkInfo.checkNetworkStatus and returns its integer result.
 */
package anetwork.channel;

import android.content.Context;

import java.util.concurrent.Callable;

class ConnectInfoCallable implements Callable<Integer> {

	final NetworkInfo info;
	final Context context;

	ConnectInfoCallable(NetworkInfo i, Context c) {
		info = i;
		context = c;
	}

	@Override
	public Integer call() {
		return info.checkNetworkStatus(context);

	}
}
