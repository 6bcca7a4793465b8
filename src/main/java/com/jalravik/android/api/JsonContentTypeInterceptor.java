/*
 * Adds the default headers through the parent first, then marks every request body as JSON with a
 * Content-Type header.
 */
package com.jalravik.android.api;

import retrofit.RequestInterceptor.RequestFacade;

public class JsonContentTypeInterceptor extends DefaultHeadersInterceptor {
    @Override
    public void intercept(RequestFacade request) {
        super.intercept(request);
        request.addHeader("Content-Type", "application/json");
    }
}
