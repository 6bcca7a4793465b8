/*
 * Stand-in for Glide's RequestManager (com.bumptech.glide.RequestManager), with its real names
 * and the obfuscated ones the code uses: load(...) starts a request for a URL, a file or content
 * URI, a file path or a resource id.
 */
package com.bumptech.glide;

import android.content.Context;

public class RequestManager {

    private final Context context;

    public RequestManager(Context context) {
        this.context = context;
    }

    public DrawableRequestBuilder<String> load(String url) {
        return new DrawableRequestBuilder<String>(context, url);
    }

    /** load(String). */
    public DrawableRequestBuilder<String> a(String url) {
        return load(url);
    }

    /** load(Integer resourceId). */
    public DrawableRequestBuilder<Integer> a(Integer resourceId) {
        return new DrawableRequestBuilder<Integer>(context, resourceId);
    }

    /** load(int resourceId). */
    public DrawableRequestBuilder<Integer> a(int resourceId) {
        return a(Integer.valueOf(resourceId));
    }

    /** onLowMemory(): the stand-in keeps no memory cache, so there is nothing to free. */
    public void h() {
    }
}
