package com.jalravik.android.adapter;

import com.jalravik.android.R;
import com.jalravik.android.activity.InviteFriendsActivity;

/**
 * Onboarding invite pages shown when the Facebook app is missing: page 0 invites by email, page 1
 * by SMS. The selected page is the activity's share mode, and a tap on a page sends the invite for
 * it.
 */
public class InviteEmailSmsPagerAdapter extends InviteWhatsappMessengerPagerAdapter {

    public InviteEmailSmsPagerAdapter(InviteFriendsActivity activity) {
        super(activity, new String[] { "Email", "SMS" },
                new int[] { android.R.drawable.sym_action_email, R.drawable.ic_textsms_blue });
    }
}
