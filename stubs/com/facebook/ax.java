/*
 * Stand-in for the Facebook SDK's GraphResponse under the obfuscated name the code uses: the raw
 * JSON body of an answer and its error, if any.
 */
package com.facebook;

public class ax {

    private final String rawResponse;
    private final FacebookRequestError error;

    ax(String rawResponse, FacebookRequestError error) {
        this.rawResponse = rawResponse;
        this.error = error;
    }

    /** getError(): null when the request succeeded. */
    public FacebookRequestError a() {
        return error;
    }

    /** getRawResponse(). */
    public String c() {
        return rawResponse;
    }
}
