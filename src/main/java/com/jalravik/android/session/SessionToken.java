/*
 * Immutable pair of an expiry and a token string; only the expiry has a getter.
 */
package com.jalravik.android.session;

public class SessionToken
{
    private final long expiry;

    private final String token;

    public SessionToken(long expiry, String token)
    {
        this.expiry = expiry;
        this.token = token;
    }

    public long getExpiry()
    {
        return expiry;
    }
}
