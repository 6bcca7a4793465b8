/*
 * Callback that AccessTokenWatcher invokes when a held access token becomes null.
 */
package com.jalravik.android.facebook;

public interface LogoutListener
{
    void onLoggedOut();
}
