/*
 * Session callback for one check entry, writing the connection outcome into slots 0 and 1 of the
 * entry's String[]. These are the same arrays whose slots 2 and 3 ResponseSessionCallback fills. A
 * successful connect sets slot 0 to "true" and slot 1 to "0". A failed session writes the error
 * code into slot 1 as text. Session close is only logged, and control frames and pings are
 * ignored. putSSLMeta returns 0, and getSSLMeta returns an empty array.
 */
package anetwork.channel;

import android.util.Log;

import java.util.HashMap;

import org.android.spdy.SessionCb;
import org.android.spdy.SpdySession;
import org.android.spdy.SuperviseConnectInfo;

class SessionCallback implements SessionCb {

	final NetworkInfo info;
	private HashMap<String, String[]> resultMap;

	private String key;
	
	SessionCallback(NetworkInfo i, HashMap map, String key) {
		info = i;
		this.key = key;
		this.resultMap = map;
	}
	
	@Override
	public void spdyCustomControlFrameFailCallback(SpdySession session,
			Object context, int frameId, int errorCode) {
	}

	@Override
	public void spdyCustomControlFrameRecvCallback(SpdySession session,
			Object context, int frameId, int type, int flags, int length, byte[] data) {

	}

	@Override
	public void spdyPingRecvCallback(SpdySession session, long unique, Object context) {

	}

	@Override
	public void spdySessionCloseCallback(SpdySession spdySession, Object context,
			SuperviseConnectInfo connectInfo, int errorCode) {
		Log.i(NetworkInfo.TAG, "spdy session close: " + spdySession.getDomain());
	}

	@Override
	public void spdySessionFailedError(SpdySession session, int errCode, Object context) {
		// Slot 0 is left untouched, so an errCode of -1 leaves slot 1 as "-1" while slot 0 keeps
		// whatever it held before.
		this.resultMap.get(key)[1] = "" + errCode;
	}

	@Override
	public void spdySessionConnectCB(SpdySession session, SuperviseConnectInfo connectInfo) {
		// An entry for key must already exist in the map, or this throws NullPointerException.
		this.resultMap.get(key)[0] = "true";
		this.resultMap.get(key)[1] = "0";
	}

	@Override
	public void bioPingRecvCallback(SpdySession session, int pingId) {

	}

	@Override
	public int putSSLMeta(SpdySession session, byte[] meta) {
		return 0;
	}

	@Override
	public byte[] getSSLMeta(SpdySession session) {
		return new byte[0];
	}
}
