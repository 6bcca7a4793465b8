package com.jalravik.android.view;

/**
 * Notified by SwipeLayout or SwipeableCardView on release after a swipe passes the threshold.
 */
public interface CardUpdateListener {

    void onSwipedLeft();
    void onSwipedRight();

}
