/*
 * Callback for FetchTask: onSuccess receives the response body, and onFailure runs when no body
 * was read.
 */
package com.jalravik.android.task;

public interface FetchCallback
{
    void onSuccess(String apiResponse);
    void onFailure();
}
