/*
 * Stand-in for the Facebook SDK's GraphRequest.Callback under the obfuscated name the code uses.
 */
package com.facebook;

public interface an {

    /** onCompleted(GraphResponse). */
    void a(ax response);
}
