/*
 * Immutable holder of request headers, body bytes and a callback; final fixes the references, not
 * the contents of the map or array.
 */
package com.lanviza.screenshot;

import com.lanviza.http.ApiCallback;

import java.util.Map;

public class ScreenshotData {
    public final Map headers;
    public final byte[] body;
    public final ApiCallback encoder;

    public ScreenshotData(Map headers, byte[] body, ApiCallback encoder) {
        this.headers = headers;
        this.body = body;
        this.encoder = encoder;
    }
}
