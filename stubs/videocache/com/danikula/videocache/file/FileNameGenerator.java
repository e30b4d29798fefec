// Small working replacement for the video cache library: names the cache file of a URL.
package com.danikula.videocache.file;

public interface FileNameGenerator {
    String generate(String url);
}
