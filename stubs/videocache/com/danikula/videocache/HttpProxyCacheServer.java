// Small working replacement for the video cache library: a URL whose file is already in the cache
// directory plays from that file (and its listeners hear it is 100% available); any other URL
// plays from the network as it is.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import com.danikula.videocache.file.FileNameGenerator;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpProxyCacheServer {
    private final File cacheDirectory;
    private final FileNameGenerator fileNameGenerator;
    private final Map<String, List<CacheListener>> listeners = new HashMap<String, List<CacheListener>>();

    private HttpProxyCacheServer(Builder builder) {
        cacheDirectory = builder.cacheDirectory;
        fileNameGenerator = builder.fileNameGenerator;
    }

    public synchronized void registerCacheListener(CacheListener listener, String url) {
        List<CacheListener> list = listeners.get(url);
        if (list == null) {
            list = new ArrayList<CacheListener>();
            listeners.put(url, list);
        }
        list.add(listener);
    }

    public synchronized void unregisterCacheListener(CacheListener listener) {
        for (List<CacheListener> list : listeners.values()) {
            list.remove(listener);
        }
    }

    public boolean isCached(String url) {
        return cacheFile(url).isFile();
    }

    public String getProxyUrl(String url) {
        File file = cacheFile(url);
        if (!file.isFile()) {
            return url;
        }
        List<CacheListener> list;
        synchronized (this) {
            list = listeners.containsKey(url) ? new ArrayList<CacheListener>(listeners.get(url)) : new ArrayList<CacheListener>();
        }
        for (CacheListener listener : list) {
            listener.onCacheAvailable(file, url, 100);
        }
        return Uri.fromFile(file).toString();
    }

    private File cacheFile(String url) {
        return new File(cacheDirectory, fileNameGenerator.generate(url));
    }

    public static class Builder {
        private File cacheDirectory;
        private FileNameGenerator fileNameGenerator;

        public Builder(Context context) {
            cacheDirectory = new File(context.getCacheDir(), "video-cache");
            // Names a URL's file by its hashCode, whereas the library's default generator uses the
            // URL's MD5 hash.
            fileNameGenerator = new FileNameGenerator() {
                @Override
                public String generate(String url) {
                    return String.valueOf(url.hashCode());
                }
            };
        }

        public Builder cacheDirectory(File dir) {
            cacheDirectory = dir;
            return this;
        }

        /** Kept for the callers' form: nothing is written to the cache here, so there is nothing to trim. */
        public Builder maxCacheSize(long bytes) {
            return this;
        }

        /** Kept for the callers' form, like maxCacheSize. */
        public Builder maxCacheFilesCount(int count) {
            return this;
        }

        public Builder fileNameGenerator(FileNameGenerator generator) {
            fileNameGenerator = generator;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
