/*
 * Two constants, friends and likes, naming kinds of Graph connection.
 */
package com.jalravik.android.facebook;

public enum ConnectionType
{
    friends,
    likes
}
