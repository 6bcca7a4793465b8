/*
 * Opens the app invite dialog, creating the referral link first when none is stored. With no
 * stored link, InviteDispatcher is given the user's first name, lower-cased gender, id and picture
 * URL. The dialog then opens later, from InviteCallback or UsersInviteCallback, once the link
 * arrives. Those callbacks store the link, so later calls skip straight to the dialog. The image
 * URL is a static field shared with those callbacks and set only by getInstance, so getInstance
 * must have run before an invite, or a null image URL is passed.
 */
package com.jalravik.android.facebook2;

import android.app.Activity;
import android.content.Context;

import com.jalravik.android.R;
import com.jalravik.android.invite.InviteDispatcher;
import com.jalravik.android.model.User;
import com.jalravik.android.prefs.PreferenceStore;

import java.util.List;

public class InviteManager {

    private static InviteManager instance;
    /**
     * Read by both invite callbacks. Each getInstance call reloads it from the resources of the
     * Context passed in.
     */
    static String                inviteImageUrl;

    /**
     * The instance is created on the first call only, but the image URL below is read again on
     * every call.
     */
    public static InviteManager getInstance(Context context) {
        if (instance == null) {
            instance = new InviteManager();
        }
        inviteImageUrl = context.getResources().getString(R.string.app_invite_image_url);
        return instance;
    }

    public static void sendInvite(Activity activity) {
        String url;
        // With no stored link, the canShow() check is left to the callback. With a stored link and
        // canShow() false, nothing is shown.
        if (PreferenceStore.getInstance().getReferralLink() == null) {
            InviteCallback cb = new InviteCallback(activity);
            url = "facebook";
            // getUserGender() must return non-null here, since toString() is called on it before
            // lower-casing.
            InviteDispatcher.createInviteLink(
                activity,
                cb,
                url,
                "invite",
                PreferenceStore.getInstance().getUserFirstName(),
                PreferenceStore.getInstance().getUserGender().toString().toLowerCase(),
                PreferenceStore.getInstance().getUserId(),
                PreferenceStore.getInstance().getProfilePicUrl()
            );
        } else if (com.facebook.share.widget.AppInviteDialog.canShow()) {
            com.facebook.share.widget.AppInviteDialog.show(
                activity,
                new com.facebook.share.model.b_2()
                    .a(PreferenceStore.getInstance().getReferralLink())
                    .b(inviteImageUrl)
                    .a()
            );
        }
    }

    /**
     * Follows the same flow as sendInvite, except that the user list goes to InviteDispatcher and
     * UsersInviteCallback handles the ready link. Once a link is stored, the users list is not
     * used.
     */
    public static void sendInviteToUsers(Activity activity, List<User> users) {
        String url;
        if (PreferenceStore.getInstance().getReferralLink() == null) {
            UsersInviteCallback cb = new UsersInviteCallback(activity);
            url = "facebook";
            InviteDispatcher.createInviteLinkForUsers(
                activity,
                cb,
                url,
                "invite",
                PreferenceStore.getInstance().getUserFirstName(),
                PreferenceStore.getInstance().getUserGender().toString().toLowerCase(),
                PreferenceStore.getInstance().getUserId(),
                PreferenceStore.getInstance().getProfilePicUrl(),
                users
            );
        } else if (com.facebook.share.widget.AppInviteDialog.canShow()) {
            com.facebook.share.widget.AppInviteDialog.show(
                activity,
                new com.facebook.share.model.b_2()
                    .a(PreferenceStore.getInstance().getReferralLink())
                    .b(inviteImageUrl)
                    .a()
            );
        }
    }

}
