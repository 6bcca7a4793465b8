/*
 * Receives MessageView profile-image taps, split into matched-user taps and all others.
 */
package com.jalravik.android.view;

public interface MessageClickListener {
    void onMatchedUserClick();

    void onDefaultClick();
}
