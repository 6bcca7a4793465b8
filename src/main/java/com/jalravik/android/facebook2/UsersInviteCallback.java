/*
 * Does for sendInviteToUsers what InviteCallback does for sendInvite. It stores the ready invite
 * link as the referral link in PreferenceStore, then shows the invite dialog with that link and
 * InviteManager.inviteImageUrl if canShow() is true. The user list given to InviteDispatcher does
 * not reach this class.
 */
package com.jalravik.android.facebook2;

import android.app.Activity;

import com.facebook.share.model.AppInviteContent;
import com.jalravik.android.invite.InviteChannel;
import com.jalravik.android.prefs.PreferenceStore;

final class UsersInviteCallback implements InviteChannel {

    final Activity activity;

    UsersInviteCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInviteIdReady(String url) {
        PreferenceStore.getInstance().setReferralLink(url);
        if (com.facebook.share.widget.AppInviteDialog.canShow()) {
            AppInviteContent content = new com.facebook.share.model.b_2()
                .a(url)
                .b(InviteManager.inviteImageUrl)
                .a();
            com.facebook.share.widget.AppInviteDialog.show(activity, content);
        }
    }

}
