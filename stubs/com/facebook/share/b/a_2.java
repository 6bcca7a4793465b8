/*
 * Stand-in for the Facebook SDK's AppInviteDialog (com.facebook.share.widget) under the
 * obfuscated name the code uses. Facebook's invite dialog is not rebuilt: it can always be
 * shown, and showing it does nothing.
 */
package com.facebook.share.b;

import android.app.Activity;

import com.facebook.share.model.AppInviteContent;

public final class a_2 {

    private a_2() {
    }

    /** canShow(). */
    public static boolean d() {
        return true;
    }

    /** show(Activity, AppInviteContent). */
    public static void a(Activity activity, AppInviteContent content) {
    }
}
