/*
 * Handles the reply to GraphRequests.fetchProfile. A non-null a() on the reply triggers
 * onProfileError, and d() of that value is then logged. Otherwise Gson parses c() into a
 * UserProfile, which goes to onProfileLoaded.
 */
package com.jalravik.android.facebook2;

import com.facebook.an;
import com.facebook.ax;
import com.google.gson.Gson;
import com.jalravik.android.facebook.response.UserProfile;

import timber.log.Timber;

final class ProfileCallback implements an {

    final ProfileListener listener;

    ProfileCallback(ProfileListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(ax response) {
        if (response.a() != null) {
            if (listener != null) {
                listener.onProfileError();
            }
            Timber.e(response.a().d());
        }
        else {
            UserProfile result = new Gson().fromJson(response.c(), UserProfile.class);
            if (listener != null) {
                listener.onProfileLoaded(result);
            }
        }
    }

}
