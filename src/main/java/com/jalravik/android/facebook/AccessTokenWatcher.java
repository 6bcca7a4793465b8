/*
 * Watches Facebook access token changes and reports two of them: a token cleared to null goes to
 * the LogoutListener, and an expired token replaced by a non-null one goes to the TokenListener.
 * Other changes, such as a first login from null or a refresh of a token that had not expired,
 * call neither listener.
 */
package com.jalravik.android.facebook;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;

public class AccessTokenWatcher extends AccessTokenTracker
{
    private static final String TAG = AccessTokenWatcher.class.getSimpleName();

    private final LogoutListener logoutCallback;
    /**
     * Set after construction through setTokenListener; while it is null, replacements of expired
     * tokens are dropped.
     */
    private TokenListener tokenListener;

    public AccessTokenWatcher(LogoutListener loggedOutCallback)
    {
        this.logoutCallback = loggedOutCallback;
    }

    @Override
    protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken)
    {
        if (oldAccessToken != null && currentAccessToken == null)
        {
            if (logoutCallback != null)
                logoutCallback.onLoggedOut();
        }
        else if (oldAccessToken != null && oldAccessToken.isExpired() && currentAccessToken != null)
        {
            // An expired token was replaced by a fresh one
            if (tokenListener != null)
                tokenListener.onTokenChanged(currentAccessToken);
        }
    }

    public void setTokenListener(TokenListener listener)
    {
        this.tokenListener = listener;
    }
}
