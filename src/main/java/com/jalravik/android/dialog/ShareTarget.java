/*
 * Destinations a share can go to: the library or Facebook.
 */
package com.jalravik.android.dialog;

public enum ShareTarget {
    library,
    facebook
}
