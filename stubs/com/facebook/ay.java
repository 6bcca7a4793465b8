/*
 * Stand-in for the Facebook SDK's HttpMethod under the obfuscated name the code uses.
 */
package com.facebook;

public enum ay {
    GET
}
