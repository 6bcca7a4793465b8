/*
 * Stand-in for the Facebook SDK's GraphRequest (sign-in service, not rebuilt): a request of the
 * Graph API, answered by GraphApi from the data the stand-in holds. executeAsync answers on the
 * main looper, as the SDK hands its callbacks over.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class GraphRequest {

    private final AccessToken accessToken;
    private final String graphPath;
    private final Bundle parameters;
    private final ay httpMethod;
    private final an callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, ay httpMethod, an callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters == null ? new Bundle() : parameters;
        this.httpMethod = httpMethod == null ? ay.GET : httpMethod;
        this.callback = callback;
    }

    /** executeAsync(). */
    public void j() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ax response = httpMethod == ay.GET ? GraphApi.get(accessToken, graphPath, parameters)
                        : new ax("{}", new FacebookRequestError("Only GET requests are answered."));
                if (callback != null) {
                    callback.a(response);
                }
            }
        });
    }
}
