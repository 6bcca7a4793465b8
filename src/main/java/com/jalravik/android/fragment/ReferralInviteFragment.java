/*
 * Shows the user's referral link and lets them pick contacts to invite. onCreateView binds the
 * views, styles the subtitle and disables the button before loadReferralLink runs. If
 * PreferenceStore already holds a link, it is shown at once and the button is enabled. Otherwise
 * InviteDispatcher is asked to create one, using user details from PreferenceStore and a
 * ReferralInviteCallback. The button starts ReferralSelectContactsActivity with request code 65,
 * and onActivityResult matches that code to show a dialog with the number of contacts selected.
 */
package com.jalravik.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalravik.android.R;
import com.jalravik.android.activity.ReferralSelectContactsActivity;
import com.jalravik.android.dialog.InviteSentDialogFragment;
import com.jalravik.android.prefs.PreferenceStore;
import com.jalravik.android.invite.InviteDispatcher;
import com.jalravik.android.util.ActivityNavigator;
import com.jalravik.android.util.SpanUtils;
import com.jalravik.android.view.DoubleButton;
import com.jalravik.android.view.ReferralLinkView;

public class ReferralInviteFragment extends BaseFragment {

    @Bind(R.id.subtitleTextView)
    TextView mSubtitleTextView;

    @Bind(R.id.referralLinkView)
    ReferralLinkView mReferralLinkView;

    @Bind(R.id.getFreeWoosBtn)
    DoubleButton mGetFreeWoosBtn;

    public static ReferralInviteFragment newInstance() {
        return new ReferralInviteFragment();
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        f(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_referral_invite, container, false);
        ButterKnife.bind(this, rootView);
        setupSubtitle();
        // The button starts disabled, and within this class only the stored-link branch of
        // loadReferralLink enables it.
        disableGetFreeWoosButton();
        loadReferralLink();
        return rootView;
    }

    private void setupSubtitle() {
        mSubtitleTextView.setText(SpanUtils.applyStyle(new StyleSpan(Typeface.BOLD),
                c_(R.string.you_and_your_friends_will_get_ten_woos), 28, 20));
    }

    private void disableGetFreeWoosButton() {
        mGetFreeWoosBtn.setEnabled(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
    }

    private void loadReferralLink() {
        // A null stored link sends the request: a progress dialog is shown first, and the user's
        // gender is passed as its lowercased toString.
        if (PreferenceStore.getInstance().getReferralLink() == null) {
            showProgressDialog();
            InviteDispatcher.createReferralLink(j(),
                    new ReferralInviteCallback(this),
                    "UniqueReferral",
                    "invite",
                    PreferenceStore.getInstance().getUserFirstName(),
                    PreferenceStore.getInstance().getUserGender().toString().toLowerCase(),
                    PreferenceStore.getInstance().getUserId(),
                    PreferenceStore.getInstance().getProfilePicUrl());
        } else {
            showReferralLink();
            mGetFreeWoosBtn.setEnabled(true);
        }
    }

    /**
     * Reads the link from PreferenceStore on every call, so it shows whatever value is stored at
     * that moment.
     */
    final void showReferralLink() {
        mReferralLinkView.setLinkText(PreferenceStore.getInstance().getReferralLink());
    }

    @Override
    public void h(boolean visible) {
        super.h(visible);
        if (visible) {
            setActionBarTitleRes(R.string.get_free_woos);
        }
    }

    @OnClick(R.id.getFreeWoosBtn)
    public void onGetFreeWoosBtnClick() {
        // Request code 65 must match the check in onActivityResult, or the result is ignored.
        ActivityNavigator.startForResult(k(), ReferralSelectContactsActivity.class, null, 65, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three conditions must hold; a cancelled result or null data shows no dialog.
        if (requestCode == 65 && resultCode == Activity.RESULT_OK && data != null) {
            // A missing extra gives a count of 0, which is still passed to the dialog.
            showInviteSentDialog(data.getIntExtra("NO_OF_CONTACTS_SELECTED", 0));
        }
    }

    private void showInviteSentDialog(int noOfContacts) {
        // The dialog is created and shown only when l() is non-null.
        if (l() != null) {
            InviteSentDialogFragment inviteSentDialogFragment =
                    InviteSentDialogFragment.newInstance(noOfContacts);
            inviteSentDialogFragment.a(k().f(), "invite_sent_dialog_fragment");
        }
    }
}
