/*
 * Stand-in for the Facebook SDK's AppInviteContent: what an app invite shows (the invite dialog
 * is not rebuilt, so nothing reads it).
 */
package com.facebook.share.model;

public final class AppInviteContent {

    AppInviteContent() {
    }
}
