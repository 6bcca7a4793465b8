/*
 * Immutable holder for one User, which getUser returns unchanged.
 */
package com.jalravik.android.session;

import com.jalravik.android.model.User;

public class SessionUser
{
    private final User user;

    public SessionUser(User user)
    {
        this.user = user;
    }

    public User getUser()
    {
        return user;
    }
}
