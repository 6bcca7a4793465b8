/*
 * Stand-in for the Facebook SDK's FacebookException (sign-in service errors), real name; the
 * obfuscated name u is its superclass.
 */
package com.facebook;

public class FacebookException extends u {

    public FacebookException(String message) {
        super(message);
    }
}
