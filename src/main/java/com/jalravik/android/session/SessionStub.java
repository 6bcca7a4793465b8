/*
 * A class with no state and an empty no-argument constructor.
 */
package com.jalravik.android.session;

public class SessionStub
{
    public SessionStub()
    {
    }
}
