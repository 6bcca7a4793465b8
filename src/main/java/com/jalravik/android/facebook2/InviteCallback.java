/*
 * Receives the invite link once it is ready and stores it as the referral link in PreferenceStore,
 * so later InviteManager calls reuse it instead of creating another. If AppInviteDialog.canShow()
 * is true, it then shows the invite dialog on the held activity with that link and
 * InviteManager.inviteImageUrl.
 */
package com.jalravik.android.facebook2;

import android.app.Activity;

import com.facebook.share.model.AppInviteContent;
import com.jalravik.android.invite.InviteChannel;
import com.jalravik.android.prefs.PreferenceStore;

final class InviteCallback implements InviteChannel {

    final Activity activity;

    InviteCallback(Activity activity) {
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
