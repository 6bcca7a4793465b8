/*
 * Shows a greeting with the stored first name and offers two actions. One opens
 * ReferralInviteFragment in the container; the other starts an email to the contact address when
 * some app can handle it. The screen is reported to analytics as "Not Ready" each time x() runs.
 */
package com.jalravik.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalravik.android.R;
import com.jalravik.android.analytics.Analytics;
import com.jalravik.android.prefs.PreferenceStore;
import com.jalravik.android.util.EmailIntents;

public class NotReadyFragment extends Fragment {

    @Bind(R.id.hiUserTextView)
    TextView mHiUserTextView;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_not_ready, container, false);
        ButterKnife.bind(this, view);

        setupGreeting();
        return view;
    }

    @Override
    public void x() {
        super.x();

        //track screen
        Analytics.trackScreen(k(), "Not Ready");
    }

    private void setupGreeting() {
        // The hi_user_value string is formatted with the stored first name as its argument.
        mHiUserTextView.setText(a(R.string.hi_user_value, PreferenceStore.getInstance().getUserFirstName()));
    }

    @OnClick(R.id.inviteFriendsBtn)
    public void inviteFriendsOnClick() {
        // ReferralInviteFragment goes into R.id.fragmentContainer under the tag
        // referral_invite_fragment, and the same string is passed again later in the chain.
        n().a()
                .b(R.id.fragmentContainer, ReferralInviteFragment.newInstance(), "referral_invite_fragment")
                .a(4097)
                .a("referral_invite_fragment")
                .b();
    }

    @OnClick(R.id.contactUsTextView)
    public void contactUsOnClick() {
        Intent i = EmailIntents.createIntent(null, c_(R.string.contact_email),
                null, null);
        // resolveActivity returns null when no installed app handles the intent. In that case
        // nothing is started, which avoids ActivityNotFoundException.
        if (i.resolveActivity(k().getPackageManager()) != null) {
            k().startActivity(i);
        }
    }
}
