/*
 * Listener with two callbacks, each passed an int position value.
 */
package com.jalravik.android.view;

public interface IndexListener {
    void onIndexSelected(int newPosition);

    void onIndexRemoved(int newPosition);
}
