/*
 * Retrofit callback base that does nothing on success and, on failure, sends a message to a_2.c
 * and reports to ErrorReporter, choosing the text by failure kind.
 */
package com.jalravik.android.network;

import android.content.Context;

import com.jalravik.android.error.ErrorReporter;

import timber.log.Timber;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ApiCallback<T> implements Callback<T> {
    private final Context context;

    public ApiCallback(Context context) {
        this.context = context;
    }

    @Override
    public void success(T t, Response response) {

    }

    @Override
    public void failure(RetrofitError error) {
        // With a null context both steps are skipped.
        if (context == null) {
            return;
        }

        // NETWORK means no HTTP response arrived, so only the URL can be given.
        if (error.getKind() == RetrofitError.Kind.NETWORK) {
            Timber.e("Client Network Error" + "\n" +
                    "URL: " + error.getUrl());

            ErrorReporter.report(context, "Client Network Error", error.getUrl());
        } else if (error.getResponse() != null &&
                error.getResponse() != null) {
            // A response exists here, so status and reason are added; the report detail reads like
            // "url : 404, Not Found".
            Timber.e("HTTP Error" + "\n" +
                    "URL: " + error.getUrl() +
                    "Status: " + error.getResponse().getStatus() +
                    "Reason: " + error.getResponse().getReason());

            ErrorReporter.report(context, "HTTP Error", error.getUrl() + " : " +
                    error.getResponse().getStatus() + ", " + error.getResponse().getReason());
        } else {
            // Any other failure without a response is reported with the URL alone.
            Timber.e("HTTP Error" + "\n" +
                    "URL: " + error.getUrl());

            ErrorReporter.report(context, "HTTP Error", error.getUrl());
        }
    }

}
