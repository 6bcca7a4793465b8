/*
 * Callback for contact rows: one method reports a toggled contact with its selection state, the
 * other reports a user.
 */
package com.jalravik.android.view.referral;

import com.jalravik.android.model.SmsDoubler;
import com.jalravik.android.model.User;

public interface ReferralContactListener {

    void onContactClicked(boolean selected, SmsDoubler contact);

    void onUserClicked(User user);
}
