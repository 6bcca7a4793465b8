/*
 * Stand-in for the Facebook SDK's LoginManager under the obfuscated name the code uses; the
 * real-named LoginManager extends it, so both names reach the one login manager.
 */
package com.facebook.login;

public abstract class r {

    /** getInstance(). */
    public static r a() {
        return LoginManager.getInstance();
    }

    /** logOut(). */
    public void b() {
        LoginManager.getInstance().logOut();
    }
}
