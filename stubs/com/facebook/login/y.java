/*
 * Stand-in for the Facebook SDK's LoginResult under the obfuscated name the code uses; the
 * real-named LoginResult extends it and carries the token.
 */
package com.facebook.login;

public class y {
}
