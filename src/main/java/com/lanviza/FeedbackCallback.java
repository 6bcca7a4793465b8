/*
 * Reports the outcome of a user-feedback upload to the Android log: the server response at verbose
 * level on success, and the response plus the throwable at error level on failure.
 */
package com.lanviza;

import android.util.Log;

import com.lanviza.http.ApiCallback;

/**
 * Logs the result of sending user feedback.
 */
class FeedbackCallback extends ApiCallback {

    final AgentCore controller;

    FeedbackCallback(AgentCore controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(String response) {
        Log.v("TESTFAIRYSDK", "Nice! Feedback sent " + response);
    }

    @Override
    public void onFailure(Throwable error, String response) {
        Log.e("TESTFAIRYSDK", "Failed to send user feedback: " + response, error);
    }
}
