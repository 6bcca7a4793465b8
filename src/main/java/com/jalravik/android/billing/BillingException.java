package com.jalravik.android.billing;

/**
 * The billing service answered a request with an error response code.
 */
public class BillingException extends Exception {

    public BillingException(String message) {
        super(message);
    }
}
