/*
 * Stand-in for the Facebook SDK's FacebookException under the obfuscated name the code uses.
 * FacebookException (the real name, also used) extends it, so either name takes the SDK's errors.
 */
package com.facebook;

public class u extends RuntimeException {

    public u(String message) {
        super(message);
    }
}
