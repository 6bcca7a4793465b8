/*
 * Receives the parsed UserProfile from ProfileCallback, or an error signal.
 */
package com.jalravik.android.facebook2;

import com.jalravik.android.facebook.response.UserProfile;

public interface ProfileListener {

    void      onProfileError();
    void      onProfileLoaded(UserProfile profile);

}
