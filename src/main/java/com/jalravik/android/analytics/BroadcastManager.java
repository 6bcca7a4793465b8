package com.jalravik.android.analytics;

import com.jalravik.android.prefs.PreferenceStore;

import org.json.JSONObject;

/**
 * Evaluates the referral milestone of a Branch link that a returning user opened: a link made by
 * another user (its "inviterId" is not the stored user's id) is a referral reached, and goes to the
 * analytics tracker as an event labelled with the link's referral type. The user's own link, or a
 * link without an inviter, reaches nothing.
 */
public final class BroadcastManager {

    private BroadcastManager() {
    }

    public static void evaluateReferralMilestone(JSONObject referringParams) {
        long inviterId = referringParams.optLong("inviterId");
        if (inviterId != 0 && inviterId != PreferenceStore.getInstance().getUserId()) {
            Analytics.trackEvent(AppInitializer.context, "Referral", "Referral link opened",
                    referringParams.optString("referralType", null));
        }
    }
}
