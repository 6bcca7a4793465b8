package com.lanviza.http;

/**
 * Receives the result of one call to the server. This base class ignores both outcomes, so it
 * serves as is where the result does not matter.
 */
public class ApiCallback {

    /**
     * Called with the response body of a successful (2xx) call.
     */
    public void onSuccess(String response) {
    }

    /**
     * Called when the call could not be made or the server answered with an error; response is
     * the error body, or null when there was none.
     */
    public void onFailure(Throwable error, String response) {
    }
}
