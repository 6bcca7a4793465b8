/*
 * Stand-in for the Facebook SDK's FacebookRequestError: the error of a Graph answer (the code
 * reaches it only through GraphResponse, by the obfuscated getter names).
 */
package com.facebook;

public class FacebookRequestError {

    private final String errorMessage;

    FacebookRequestError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /** getErrorMessage(). */
    public String d() {
        return errorMessage;
    }
}
