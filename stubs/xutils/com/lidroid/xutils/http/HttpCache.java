/*
 * Stand-in for the xUtils library (not served): HttpUtils' memory cache of GET bodies, keyed by
 * the full URL. A body is kept only as long as its response's "Cache-Control: max-age" allows.
 */
package com.lidroid.xutils.http;

import java.util.HashMap;
import java.util.Map;

public class HttpCache {
    private final Map<String, String> bodies = new HashMap<String, String>();
    private final Map<String, Long> expiries = new HashMap<String, Long>();

    public synchronized void put(String url, String body, long maxAgeMillis) {
        // A body is cached only when its response gives a positive max-age. xUtils keeps a GET
        // result for a default expiry of 60 seconds unless configured otherwise.
        if (maxAgeMillis <= 0) return;
        bodies.put(url, body);
        expiries.put(url, System.currentTimeMillis() + maxAgeMillis);
    }

    /** the kept body, or null when none or expired */
    public synchronized String get(String url) {
        Long expiry = expiries.get(url);
        if (expiry == null) return null;
        if (expiry < System.currentTimeMillis()) {
            bodies.remove(url);
            expiries.remove(url);
            return null;
        }
        return bodies.get(url);
    }

    public synchronized void clear() {
        bodies.clear();
        expiries.clear();
    }
}
