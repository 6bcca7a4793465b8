/*
 * Side a card was swiped to, as recorded by SwipeLayout.
 */
package com.jalravik.android.view;

public enum SwipeDirection {

    left,
    right

}
