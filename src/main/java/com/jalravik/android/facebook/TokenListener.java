/*
 * Callback that AccessTokenWatcher invokes with the new token after an expired one is replaced.
 */
package com.jalravik.android.facebook;

import com.facebook.AccessToken;

public interface TokenListener
{
    void onTokenChanged(AccessToken accessToken);
}
