/*
 * Adds a fixed platform header and a fixed version header to every request that passes through
 * this Retrofit interceptor.
 */
package com.jalravik.android.api;

import retrofit.RequestInterceptor;
import retrofit.RequestInterceptor.RequestFacade;

public class DefaultHeadersInterceptor implements RequestInterceptor {
    @Override
    public void intercept(RequestFacade request) {
        request.addHeader("X-Double-Platform", "android");
        request.addHeader("X-Double-Version", "2.5.8");
    }
}
