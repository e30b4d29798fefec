/*
 * Stream callback for one check entry in the shared result map. On a stream response it sets slot
 * 2 of the entry's String[] to "true", stores the :status header in slot 3 and closes the session.
 * On stream close it counts down the latch that ListenerNotifyThread waits on.
 */
package anetwork.channel;

import anet.channel.session.SpdyCallbackAdapter;
import anet.channel.util.HeaderHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.android.spdy.SpdySession;
import org.android.spdy.SuperviseData;

class ResponseSessionCallback extends SpdyCallbackAdapter {

	final NetworkInfo info;
	private HashMap<String, String[]> resultMap;

	private String key;
	private CountDownLatch latch;
	
	public ResponseSessionCallback(NetworkInfo i, HashMap resultMap, String key, CountDownLatch latch) {
		info = i;
		this.key = key;
		this.latch = latch;
		this.resultMap = resultMap;
	}
	
	@Override
	public void spdyStreamCloseCallback(SpdySession session, long streamId,
			int statusCode, Object o, SuperviseData superviseData) {
		// The count-down happens on close rather than on response, so the latch still advances
		// when a stream ends without a response.
		latch.countDown();
	}

	@Override
	public void spdyOnStreamResponse(SpdySession session, long streamId,
			Map<String, List<String>> headers, Object superviseData) {
		// The map must already hold an array with at least four slots under key, or this line
		// throws.
		this.resultMap.get(key)[2] = "true";
		// Concatenating with "" stores the text "null" if the header lookup returns null.
		this.resultMap.get(key)[3] = "" + HeaderHelper.getHeaderValue(headers, ":status");
		session.closeSession();
	}
}
