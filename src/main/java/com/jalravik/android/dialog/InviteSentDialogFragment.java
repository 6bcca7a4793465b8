/*
 * Dialog shown after invites are sent. It reads the invite count from its arguments and, once its
 * view is inflated and bound, chooses the plural message and reveals the Messenger and WhatsApp
 * options only when those apps are installed. Each share button formats the share copy with the
 * stored referral link, launches the share, and logs a "Virality" analytics event. The share copy
 * comes from initShareText, which runs after the arguments are read.
 */
package com.jalravik.android.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalravik.android.R;
import com.jalravik.android.analytics.Analytics;
import com.jalravik.android.facebook2.IntentLauncher;
import com.jalravik.android.facebook2.InviteManager;
import com.jalravik.android.prefs.PreferenceStore;
import com.jalravik.android.util.DeviceUtils;
import com.jalravik.android.view.InviteOptionView;
import com.mixpanel.android.mpmetrics.bs;

public class InviteSentDialogFragment extends ProgressDialogFragment {
    /**
     * Its a() value is used as a format string whose single argument is the referral link. It is
     * assigned only in initShareText, and only when l() is non-null.
     */
    private bs<String> shareText;

    @Bind(R.id.inviteSentTextView)
    TextView mInviteSentTextView;
    @Bind(R.id.facebookMessengerBtn)
    InviteOptionView mFacebookMessengerBtn;
    @Bind(R.id.whatsappBtn)
    InviteOptionView mWhatsappBtn;

    /**
     * Stays 0 when the argument is missing.
     */
    private int inviteCount;

    /**
     * The count travels in the arguments bundle under "NO_OF_INVITES", set through g(bundle), so
     * the instance should be built here.
     */
    public static InviteSentDialogFragment newInstance(int invitesSentCount) {
        InviteSentDialogFragment fragment = new InviteSentDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("NO_OF_INVITES", invitesSentCount);
        fragment.g(bundle);

        return fragment;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);

        // Both i() and the key are checked, so a fragment built without arguments keeps
        // inviteCount at 0.
        if (i() != null && i().containsKey("NO_OF_INVITES")) {
            inviteCount = i().getInt("NO_OF_INVITES");
        }

        a(2, R.style.AppTheme_Dialog);
        initShareText();
    }

    private void initShareText() {
        if (l() != null) {
            shareText = null;
            // Looks up "Invite Copy" through aj.a, with the check_out_double_with_url string as
            // the second argument.
            shareText = com.mixpanel.android.mpmetrics.aj.a("Invite Copy", c_(R.string.check_out_double_with_url));
        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_invite_sent, container, false);
        b().getWindow().getAttributes().gravity = Gravity.CENTER;
        ButterKnife.bind(this, view);

        // Both helpers run after ButterKnife.bind because they write to bound fields.
        showInvitesSent();
        showInstalledShareOptions();

        return view;
    }

    private void showInvitesSent() {
        // Only counts above 1 switch to the plural invites_sent text. A count of 0 or 1 keeps the
        // text from the layout.
        if (inviteCount > 1) {
            mInviteSentTextView.setText(R.string.invites_sent);
        }
    }

    private void showInstalledShareOptions() {
        // Each button is made visible only when its package is installed; otherwise it keeps the
        // visibility set in the layout.
        if (DeviceUtils.isPackageInstalled(j(), "com.facebook.orca"))
            mFacebookMessengerBtn.setVisibility(View.VISIBLE);

        if (DeviceUtils.isPackageInstalled(j(), "com.whatsapp"))
            mWhatsappBtn.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.facebookMessengerBtn)
    public void onFacebookMessengerBtnClick() {
        // The formatted copy is launched as text/plain and aimed at the Messenger package, for
        // example the share string with the referral link in place of its placeholder.
        IntentLauncher.launchIntent(j(), String.format(shareText.a(),
                        PreferenceStore.getInstance().getReferralLink()), "text/plain",
                "com.facebook.orca");
        Analytics.trackEvent(j(), "Virality", "Invited via Facebook Messenger");
    }

    @OnClick(R.id.whatsappBtn)
    public void onWhatsappBtnClick() {
        IntentLauncher.launchIntent(j(), String.format(shareText.a(),
                        PreferenceStore.getInstance().getReferralLink()), "text/plain",
                "com.whatsapp");
        Analytics.trackEvent(j(), "Virality", "Invited via WhatsApp");
    }

    @OnClick(R.id.facebookBtn)
    public void onFacebookBtnClick() {
        // getInstance is called with j() before the static sendInvite(k()); its return value is
        // not kept.
        InviteManager.getInstance(j());
        InviteManager.sendInvite(k());
        Analytics.trackEvent(k(), "Virality", "Invited via Facebook");
    }

    @OnClick(R.id.emailBtn)
    public void onEmailBtnClick() {
        // The formatted copy and the doubler_invite string are passed to openIfResolvable with
        // k().
        IntentLauncher.openIfResolvable(k(), String.format(shareText.a(),
                PreferenceStore.getInstance().getReferralLink()), c_(R.string.doubler_invite));
        Analytics.trackEvent(j(), "Virality", "Invited via email");
    }

    @OnClick(R.id.notNowBtn)
    public void onNotNowBtnClick() {
        // Calls a() and logs no analytics event.
        a();
    }
}
