// Stand-in for the video caching proxy server of a video-cache library that no registry here
// serves; only what this app calls, written from the callers. It caches nothing.
package com.xckj.video;

/**
 * Hands out the URL a player should open for a video: here the video's own URL.
 */
public class VideoProxy {

    public String getProxyUrl(String url) {
        return url;
    }
}
