/*
 * Stand-in for the Facebook SDK's AppInviteDialog (com.facebook.share.widget). Facebook's invite
 * dialog is not rebuilt: it can always be shown, and showing it does nothing.
 */
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.model.AppInviteContent;

public final class AppInviteDialog {

    private AppInviteDialog() {
    }

    public static boolean canShow() {
        return true;
    }

    public static void show(Activity activity, AppInviteContent content) {
    }
}
