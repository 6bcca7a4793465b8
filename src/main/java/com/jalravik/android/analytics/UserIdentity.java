package com.jalravik.android.analytics;

import android.content.Context;

/**
 * Ties analytics to the signed-in user: after identify, every analytics hit carries the user's id.
 */
public final class UserIdentity {

    private UserIdentity() {
    }

    public static void identify(Context context, long userId) {
        Analytics.userId = String.valueOf(userId);
    }
}
