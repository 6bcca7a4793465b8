/*
 * Invite screen for the first pair of users passed under "PAIRS" in the intent. It shows those
 * pending likes, fetches friends through GraphRequests, lists device contacts with a search box,
 * and offers share buttons for Messenger, WhatsApp, Facebook and email. Picked contacts and the
 * Messenger, WhatsApp and email buttons all lead into InviteDispatcher.send through sendInvite,
 * using pairs.get(0) and the current user's details from PreferenceStore. onContactClicked keeps
 * selectedContacts and the send button's visibility in step. onUserClicked records that an
 * existing user was added, and back or home returns that flag to the caller.
 */
package com.jalravik.android.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalravik.android.R;
import com.jalravik.android.adapter.InvitableUserAdapter;
import com.jalravik.android.adapter.SmsDoublerAdapter;
import com.jalravik.android.analytics.Analytics;
import com.jalravik.android.api.response.GetInvitableResponse;
import com.jalravik.android.datalayer.ApiClient;
import com.jalravik.android.facebook.ConnectionType;
import com.jalravik.android.facebook.model.GraphId;
import com.jalravik.android.facebook2.GraphRequests;
import com.jalravik.android.facebook2.InviteManager;
import com.jalravik.android.invite.InviteChannel;
import com.jalravik.android.invite.InviteDispatcher;
import com.jalravik.android.model.SmsDoubler;
import com.jalravik.android.model.User;
import com.jalravik.android.network.ApiCallback;
import com.jalravik.android.prefs.PreferenceStore;
import com.jalravik.android.util.ContactsCallback;
import com.jalravik.android.util.ContactsUtils;
import com.jalravik.android.util.DeviceUtils;
import com.jalravik.android.view.DoubleButton;
import com.jalravik.android.view.InviteOptionView;
import com.jalravik.android.view.PendingLikesView;
import com.jalravik.android.view.referral.ReferralContactListener;
import com.mixpanel.android.mpmetrics.aj;

import java.util.ArrayList;
import java.util.List;

public class ViralInviteActivity extends MetricsBaseActivity
        implements ContactsCallback, ReferralContactListener {

    @Bind(R.id.toolbar) Toolbar mToolbar;
    @Bind(R.id.heading) LinearLayout mHeading;
    @Bind(R.id.pendingLikesView) PendingLikesView mPendingLikesView;
    @Bind(R.id.existingUsersLayout) ViewGroup mExistingUsersLayout;
    @Bind(R.id.existingUsersRecyclerView) RecyclerView mExistingUsersRecyclerView;
    @Bind(R.id.smsContactsLayout) ViewGroup mSmsContactsLayout;
    @Bind(R.id.searchView) SearchView mSearchView;
    @Bind(R.id.smsContactsRecyclerView) RecyclerView mSmsContactsRecyclerView;
    @Bind(R.id.sendInviteBtn) DoubleButton mSendInviteBtn;
    @Bind(R.id.facebookMessengerBtn) InviteOptionView mFacebookMessengerBtn;
    @Bind(R.id.whatsappBtn) InviteOptionView mWhatsappBtn;

    /**
     * Built once with this activity and reused by every uploadContacts call.
     */
    private ApiCallback<GetInvitableResponse> inviteCallback = new ViralInviteFetchCallback(this, this);

    InvitableUserAdapter existingUsersAdapter;
    private SmsDoublerAdapter smsContactsAdapter;
    /**
     * Null until the first onContactClicked creates it.
     */
    private ArrayList<SmsDoubler> selectedContacts;
    /**
     * False until onUserClicked; onBackPressed hands it back under EXISTING_USERS_ADDED.
     */
    private boolean existingUsersAdded;

    /**
     * Each element is a list of users. Only pairs.get(0) is read, and buildInviteMessage reads its
     * first two entries.
     */
    private ArrayList<List<User>> pairs;

    /**
     * Order matters here. Fields are bound first, pairs are read before anything that uses them,
     * and the contacts adapter exists before contacts are loaded into it.
     */
    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_viral_invite);
        ButterKnife.bind(this);

        initCopy();
        readIntentPairs();
        setupToolbar();
        setupExistingUsers();
        setupSmsContacts();
        showAvailableShareApps();

        loadFriends();

        requestContactsPermission();
        // Searches come back through the same callbacks as the first contacts load, so they
        // replace the listed contacts.
        setupSearch();
    }

    private void initCopy() {
        metricsTracker = null;
        // metricsTracker.a() later gives the pattern that buildInviteMessage fills with two first
        // names and a link.
        metricsTracker = aj.a("Viral Invite Copy",
                getString(R.string.do_you_wanna_date_user_and_user));
    }

    private void readIntentPairs() {
        final Intent intent = getIntent();
        if (intent != null) {
            // With no intent, pairs stays null and setPairs receives null.
            pairs = (ArrayList<List<User>>) intent.getSerializableExtra("PAIRS");
        }
        mPendingLikesView.setPairs(pairs);
    }

    private void setupToolbar() {
        a(mToolbar);
        if (g() != null) {
            g().a(true);
        }
    }

    private void setupExistingUsers() {
        existingUsersAdapter = new InvitableUserAdapter(this, false);
        mExistingUsersRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mExistingUsersRecyclerView.setAdapter(existingUsersAdapter);
    }

    private void setupSmsContacts() {
        smsContactsAdapter = new SmsDoublerAdapter(this, true);
        mSmsContactsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSmsContactsRecyclerView.setAdapter(smsContactsAdapter);
    }

    private void showAvailableShareApps() {
        // Each button is made visible only when its app's package is installed; otherwise it keeps
        // the visibility set in the layout.
        if (DeviceUtils.isPackageInstalled(this, "com.facebook.orca")) {
            mFacebookMessengerBtn.setVisibility(View.VISIBLE);
        }
        if (DeviceUtils.isPackageInstalled(this, "com.whatsapp")) {
            mWhatsappBtn.setVisibility(View.VISIBLE);
        }
    }

    private void loadFriends() {
        GraphRequests.fetchFriends(ConnectionType.friends, new ViralInviteContactSelectionListener(this));
    }

    void uploadContacts(final List<GraphId> friends) {
        // Sends the given friend ids through ApiClient, with the reply going to inviteCallback.
        ApiClient.getInstance().sendInvitations(friends, inviteCallback);
    }

    private void requestContactsPermission() {
        // Without READ_CONTACTS, requests it with code 209 and waits for
        // onRequestPermissionsResult; otherwise loads now.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_CONTACTS},
                    209);
        } else {
            loadSmsContacts();
        }
    }

    @Override public void onRequestPermissionsResult(int requestCode,
            String[] permissions, int[] grantResults) {
        // Other request codes match no case and are ignored.
        switch (requestCode) {
            case 209: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted, yay!
                    loadSmsContacts();
                } else {
                    // A refusal or a cancelled request hides the whole contacts section.
                    mSmsContactsLayout.setVisibility(View.GONE);
                }
                return;
            }
        }
    }

    private void loadSmsContacts() {
        // Results arrive in onContactsFound or onNoContacts, since this activity is passed as the
        // callback.
        ContactsUtils.loadContacts(this, 0, 10, this);
    }

    private void setupSearch() {
        // Keeps the search field expanded instead of showing only an icon.
        mSearchView.setIconifiedByDefault(false);
        ViralInviteSearchListener listener = new ViralInviteSearchListener(this);
        mSearchView.setOnQueryTextListener(listener);
    }

    void searchContacts(String query) {
        ContactsUtils.searchContacts(this, query, this);
    }

    @Override public void onContactsFound(ArrayList<SmsDoubler> doublers) {
        // An empty result is handled as onNoContacts handles it.
        if (doublers.size() > 0) {
            smsContactsAdapter.setDoublers(doublers);
        } else {
            onNoContacts();
        }
    }

    @Override public void onNoContacts() {
        // A search with no match only empties the list, so the search box stays to change it.
        if (mSearchView.getQuery().length() > 0) {
            smsContactsAdapter.setDoublers(new ArrayList<SmsDoubler>());
        } else {
            // With an empty query the section itself is hidden, as happens on an empty first load.
            mSmsContactsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Mirrors the picks in selectedContacts and the adapter. For example, picking one contact
     * shows the send button and unpicking it hides the button again. remove drops the first equal
     * entry, or nothing if the contact is absent.
     */
    @Override public void onContactClicked(boolean isSelected, SmsDoubler contact) {
        if (selectedContacts == null) {
            selectedContacts = new ArrayList<>();
        }

        if (isSelected) {
            selectedContacts.add(contact);
        } else {
            selectedContacts.remove(contact);
        }
        smsContactsAdapter.setSelected(isSelected, contact.getId().intValue());

        if (selectedContacts.size() > 0) {
            mSendInviteBtn.setVisibility(View.VISIBLE);
        } else {
            mSendInviteBtn.setVisibility(View.GONE);
        }
    }

    @Override public void onUserClicked(User doubler) {
        // Each click adds one to the stored count, so clicking two users adds two. The flag only
        // ever goes from false to true.
        PreferenceStore.getInstance().incrementDoublerCount();
        existingUsersAdded = true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home goes through onBackPressed, so the result is set the same way as for back.
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @OnClick(R.id.sendInviteBtn) public void onClickSendInviteBtn(DoubleButton doubleButton) {
        if (doubleButton.isEnabled()) {
            sendSmsInvites(selectedContacts);
        }
    }

    @OnClick(R.id.facebookMessengerBtn) public void onFacebookMessengerBtnClick() {
        // The arguments are the share action, a platform label and the action type, then the
        // user's first name, gender in lower case, id and picture URL from PreferenceStore, and
        // the first pair.
        sendInvite(new ViralInviteMessengerShareAction(this), "facebook messenger", "invite",
                PreferenceStore.getInstance().getUserFirstName(),
                PreferenceStore.getInstance().getUserGender().toString().toLowerCase(),
                PreferenceStore.getInstance().getUserId(),
                PreferenceStore.getInstance().getProfilePicUrl(),
                pairs.get(0));
        // The event is logged after the dispatch call returns.
        Analytics.trackEvent(this, "Virality",
                "Invited via Facebook Messenger");
    }

    @OnClick(R.id.whatsappBtn) public void onWhatsappBtnClick() {
        sendInvite(new ViralInviteWhatsappShareAction(this), "whatsapp", "invite",
                PreferenceStore.getInstance().getUserFirstName(),
                PreferenceStore.getInstance().getUserGender().toString().toLowerCase(),
                PreferenceStore.getInstance().getUserId(),
                PreferenceStore.getInstance().getProfilePicUrl(),
                pairs.get(0));
        Analytics.trackEvent(this, "Virality",
                "Invited via WhatsApp");
    }

    @OnClick(R.id.facebookBtn) public void onFacebookBtnClick() {
        InviteManager.getInstance(this);
        // Facebook invites go through InviteManager with the first pair instead of through
        // sendInvite.
        InviteManager.sendInviteToUsers(this, pairs.get(0));
        Analytics.trackEvent(this, "Virality",
                "Invited via Facebook");
    }

    @OnClick(R.id.emailBtn) public void onEmailBtnClick() {
        // Takes the same arguments as the other channels, with the generic share action and the
        // platform label "email".
        sendInvite(new ViralInviteGenericShareAction(this), "email", "invite",
                PreferenceStore.getInstance().getUserFirstName(),
                PreferenceStore.getInstance().getUserGender().toString().toLowerCase(),
                PreferenceStore.getInstance().getUserId(),
                PreferenceStore.getInstance().getProfilePicUrl(),
                pairs.get(0));
        Analytics.trackEvent(this, "Virality",
                "Invited via email");
    }

    protected void sendSmsInvites(final ArrayList<SmsDoubler> smsDoublers) {

        // The platform label here is "ViralInvite", and the contacts action receives the given
        // list. Unlike the share buttons, no analytics event is logged.
        sendInvite(new ViralInviteContactsShareAction(this, smsDoublers), "ViralInvite", "invite",
                PreferenceStore.getInstance().getUserFirstName(),
                PreferenceStore.getInstance().getUserGender().toString().toLowerCase(),
                PreferenceStore.getInstance().getUserId(),
                PreferenceStore.getInstance().getProfilePicUrl(),
                pairs.get(0));
    }

    /**
     * Passes everything unchanged to InviteDispatcher.send with this activity as context;
     * Messenger, WhatsApp, email and SMS invites all come through here.
     */
    private void sendInvite(InviteChannel channel, final String platform, final String actionType,
            final String currentUserName, final String currentUserGender, final long currentUserId,
            final String currentUserImageUrl, final List<User> users) {
        InviteDispatcher.send(ViralInviteActivity.this,
                channel, platform, actionType, currentUserName, currentUserGender, currentUserId,
                currentUserImageUrl, users);
    }

    String buildInviteMessage(final String referralLink) {
        final List<User> users = pairs.get(0);
        // For example, a first pair whose users have first names X and Y, with link L, fills the
        // pattern with X, Y and L in that order.
        return String.format(metricsTracker.a(), users.get(0).getFirstName(), users.get(1).getFirstName(), referralLink);
    }

    @Override
    public void onBackPressed() {
        // The caller reads EXISTING_USERS_ADDED. finish follows setResult so the result is
        // delivered.
        Intent result = new Intent();
        result.putExtra("EXISTING_USERS_ADDED", existingUsersAdded);
        setResult(Activity.RESULT_OK, result);
        finish();
    }
}
