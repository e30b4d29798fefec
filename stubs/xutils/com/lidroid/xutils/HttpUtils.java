/*
 * Stand-in for the xUtils library (not served): sends HTTP requests and downloads files over
 * HttpURLConnection on worker threads, and calls back on the main thread (under Robolectric, idle
 * the main looper to deliver them).
 */
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpCache;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class HttpUtils {
    /** GET bodies kept in memory, shared by every HttpUtils */
    public static final HttpCache sHttpCache = new HttpCache();

    /**
     * The pool is fixed at three daemon threads. xUtils also starts with three, but its
     * configRequestThreadPoolSize can change the size, and this stub has no such setting.
     */
    private static final ExecutorService WORKERS = Executors.newFixedThreadPool(3, new ThreadFactory() {
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "xutils-http");
            t.setDaemon(true);
            return t;
        }
    });

    public HttpHandler<String> send(HttpMethod method, String url, RequestParams params,
            RequestCallBack<String> callBack) {
        HttpHandler<String> handler = new HttpHandler<String>(method, url, params, callBack, sHttpCache,
                null, false, false);
        WORKERS.execute(handler);
        return handler;
    }

    public HttpHandler<File> download(String url, String target, boolean autoResume, RequestCallBack<File> callback) {
        return download(url, target, autoResume, false, callback);
    }

    /** GETs url into the file target; autoResume continues a partly downloaded file, autoRename takes the server's file name */
    public HttpHandler<File> download(String url, String target, boolean autoResume, boolean autoRename,
            RequestCallBack<File> callback) {
        HttpHandler<File> handler = new HttpHandler<File>(HttpMethod.GET, url, null, callback, sHttpCache,
                new File(target), autoResume, autoRename);
        WORKERS.execute(handler);
        return handler;
    }
}
