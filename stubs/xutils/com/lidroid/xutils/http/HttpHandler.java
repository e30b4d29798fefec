/*
 * Stand-in for the xUtils library (not served): one request running on a worker thread of
 * HttpUtils, over HttpURLConnection; it calls its RequestCallBack on the main thread
 * (onStart, onLoading, then onSuccess or onFailure, or onCancelled after cancel()).
 */
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.http.client.multipart.MultipartEntity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpHandler<T> implements Runnable {
    private static final int TIMEOUT = 15000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final HttpMethod method;
    private final String url;
    private final RequestParams params;
    /** the address as sent, query included: what the request asks and what the callback is told */
    private final String sentUrl;
    private final RequestCallBack<T> callback;
    private final HttpCache cache;
    private final File target;
    private final boolean autoResume;
    private final boolean autoRename;
    private volatile boolean cancelled;
    private volatile HttpURLConnection connection;

    /** a request answered with its body as a String ({@code target} null), or a download to {@code target} */
    public HttpHandler(HttpMethod method, String url, RequestParams params, RequestCallBack<T> callback,
            HttpCache cache, File target, boolean autoResume, boolean autoRename) {
        this.method = method;
        this.url = url;
        this.params = params;
        this.callback = callback;
        this.cache = cache;
        this.target = target;
        this.autoResume = autoResume;
        this.autoRename = autoRename;
        this.sentUrl = fullUrl();
        if (callback != null) callback.setRequestUrl(sentUrl);
    }

    public void cancel() {
        cancelled = true;
        HttpURLConnection c = connection;
        if (c != null) c.disconnect();
        main.post(new Runnable() {
            public void run() {
                if (callback != null) callback.onCancelled();
            }
        });
    }

    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void run() {
        post(new Runnable() {
            public void run() {
                if (callback != null) callback.onStart();
            }
        });
        try {
            final ResponseInfo<T> info = target == null ? loadString() : loadFile();
            post(new Runnable() {
                public void run() {
                    if (callback != null) callback.onSuccess(info);
                }
            });
        } catch (HttpException e) {
            fail(e);
        } catch (RuntimeException e) {
            fail(new HttpException(e));
        }
    }

    private void fail(final HttpException e) {
        post(new Runnable() {
            public void run() {
                if (callback != null) callback.onFailure(e, e.getMessage());
            }
        });
    }

    private String fullUrl() {
        String query = params == null ? "" : params.getQueryString();
        if (query.isEmpty()) return url;
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    private HttpURLConnection open(String fullUrl, long from) throws IOException, HttpException {
        HttpURLConnection c = (HttpURLConnection) new URL(fullUrl).openConnection();
        connection = c;
        c.setConnectTimeout(TIMEOUT);
        c.setReadTimeout(TIMEOUT);
        c.setRequestMethod(method.name());
        if (from > 0) c.setRequestProperty("Range", "bytes=" + from + "-");
        MultipartEntity entity = params == null ? null : params.getBodyEntity();
        if (method == HttpMethod.POST) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", entity != null ? entity.getContentType()
                    : "application/x-www-form-urlencoded");
            OutputStream out = c.getOutputStream();
            if (entity != null) entity.writeTo(out);
            out.close();
        }
        int code = c.getResponseCode();
        if (code >= 300) {
            // The message here is the status code followed by the reason phrase. xUtils passes
            // only the reason phrase, and for a 416 it gives a note that the file may already be
            // complete.
            String message = code + " " + c.getResponseMessage();
            c.disconnect();
            throw new HttpException(code, message);
        }
        return c;
    }

    @SuppressWarnings("unchecked")
    private ResponseInfo<T> loadString() throws HttpException {
        if (method == HttpMethod.GET) {
            String kept = cache.get(sentUrl);
            if (kept != null) return new ResponseInfo<T>(200, (T) kept);
        }
        HttpURLConnection c = null;
        try {
            c = open(sentUrl, 0);
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            copy(c.getInputStream(), body, -1, 0);
            String result = body.toString("UTF-8");
            if (method == HttpMethod.GET) cache.put(sentUrl, result, maxAge(c.getHeaderField("Cache-Control")));
            return new ResponseInfo<T>(c.getResponseCode(), (T) result);
        } catch (IOException e) {
            throw new HttpException(e);
        } finally {
            if (c != null) c.disconnect();
        }
    }

    @SuppressWarnings("unchecked")
    private ResponseInfo<T> loadFile() throws HttpException {
        HttpURLConnection c = null;
        try {
            File parent = target.getParentFile();
            if (parent != null) parent.mkdirs();
            long from = autoResume && target.isFile() ? target.length() : 0;
            c = open(sentUrl, from);
            boolean append = from > 0 && c.getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
            long total = c.getContentLengthLong();
            OutputStream out = new FileOutputStream(target, append);
            try {
                copy(c.getInputStream(), out, total < 0 ? -1 : total + (append ? from : 0), append ? from : 0);
            } finally {
                out.close();
            }
            File result = target;
            String disposition = c.getHeaderField("Content-Disposition");
            if (autoRename && disposition != null && disposition.contains("filename=")) {
                String name = disposition.substring(disposition.indexOf("filename=") + 9).replace("\"", "").trim();
                File renamed = new File(target.getParentFile(), name);
                if (!name.isEmpty() && target.renameTo(renamed)) result = renamed;
            }
            return new ResponseInfo<T>(c.getResponseCode(), (T) result);
        } catch (IOException e) {
            throw new HttpException(e);
        } finally {
            if (c != null) c.disconnect();
        }
    }

    private void copy(InputStream in, OutputStream out, final long total, long done) throws IOException {
        try {
            byte[] b = new byte[8192];
            int n;
            long lastReport = 0;
            while ((n = in.read(b)) > 0) {
                if (cancelled) throw new IOException("cancelled");
                out.write(b, 0, n);
                done += n;
                long now = System.currentTimeMillis();
                // Progress is posted only for downloads, never with isUploading set, and at most
                // every 300 ms, with no forced report when the copy ends. xUtils also reports
                // upload progress, paces updates by the callback's rate (1000 ms by default), and
                // forces a last report at completion.
                if (target != null && now - lastReport > 300) {
                    lastReport = now;
                    final long current = done;
                    post(new Runnable() {
                        public void run() {
                            if (callback != null) callback.onLoading(total, current, false);
                        }
                    });
                }
            }
        } finally {
            in.close();
        }
    }

    private static long maxAge(String cacheControl) {
        if (cacheControl == null || !cacheControl.contains("max-age=")) return 0;
        try {
            return 1000L * Long.parseLong(cacheControl.replaceAll(".*max-age=(\\d+).*", "$1"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** runs r on the main thread, unless the request is cancelled by then */
    private void post(final Runnable r) {
        main.post(new Runnable() {
            public void run() {
                if (!cancelled) r.run();
            }
        });
    }
}
