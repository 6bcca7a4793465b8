/*
 * Single-method callback that receives an int index when invoked.
 */
package com.jalravik.android.view;

public interface IndexCallback {
    void onIndexChanged(int index);
}
