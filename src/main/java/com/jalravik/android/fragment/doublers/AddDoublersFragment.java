/*
 * Shows the people the user can invite: friends from the social graph, which are sent to the
 * server, and phone contacts that can be invited by SMS. Each time the fragment resumes or becomes
 * visible, it builds a new adapter, attaches it to the list and starts the friend fetch. The
 * server's reply then fills that adapter through InvitableFriendsCallback. Contacts are read only
 * once: smsDoublers caches them, and later passes reuse the cache instead of asking for the
 * permission again. Taps on SMS rows go through InviteDispatcher, whose callback opens the message
 * and hides the progress dialog.
 */
package com.jalravik.android.fragment.doublers;

import static android.Manifest.permission.READ_CONTACTS;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalravik.android.R;
import com.jalravik.android.activity.MainActivity;
import com.jalravik.android.adapter.doubler.InviteAdapter;
import com.jalravik.android.analytics.Analytics;
import com.jalravik.android.api.response.GetInvitableResponse;
import com.jalravik.android.datalayer.ApiClient;
import com.jalravik.android.facebook.ConnectionType;
import com.jalravik.android.facebook.model.GraphId;
import com.jalravik.android.facebook2.GraphRequests;
import com.jalravik.android.fragment.BaseFragment;
import com.jalravik.android.invite.InviteDispatcher;
import com.jalravik.android.model.InvitableUser;
import com.jalravik.android.model.SmsDoubler;
import com.jalravik.android.network.ApiCallback;
import com.jalravik.android.prefs.PreferenceStore;
import com.jalravik.android.util.ContactsCallback;
import com.jalravik.android.util.ContactsUtils;
import com.jalravik.android.util.ToastUtils;
import com.jalravik.android.view.holder.InvitableUserClickListener;
import com.jalravik.android.view.holder.SmsDoublerClickListener;

import java.util.ArrayList;
import java.util.List;

public class AddDoublersFragment extends BaseFragment implements ContactsCallback, InvitableUserClickListener, SmsDoublerClickListener {

	/**
	 * Request code passed to requestPermissions; onRequestPermissionsResult acts only on results
	 * that carry this same code.
	 */
	private static final int CONTACTS_PERMISSION = 209;

	@Bind(R.id.addDoublersRecyclerView) public RecyclerView mDoublersList;
	@Bind(R.id.inviteFriendsLayout) public ViewGroup mInviteFriendsLayout;

	/**
	 * Contacts from the last successful load, kept across adapter rebuilds so a new adapter can be
	 * refilled without reading contacts again.
	 */
	private ArrayList<SmsDoubler> smsDoublers;
	/**
	 * Defaults to true, so the invite layout stays visible unless the arguments say otherwise.
	 */
	private boolean showInviteButton = true;

	/**
	 * Package-visible so InvitableFriendsCallback can push the server's list into it; replaced on
	 * every resume and each time the fragment becomes visible.
	 */
	InviteAdapter adapter;
	/**
	 * One callback instance is shared by every invitations request, and it always writes to
	 * whatever adapter the fragment holds at that moment.
	 */
	private ApiCallback<GetInvitableResponse> invitableCallback = new InvitableFriendsCallback(this, getContext());

	/**
	 * Stores the flag in the arguments bundle so it survives recreation; onCreate reads it back.
	 */
	public static AddDoublersFragment newInstance(boolean showInviteButton) {
		AddDoublersFragment fragment = new AddDoublersFragment();
		Bundle args = new Bundle();
		args.putBoolean("should_show_invite_button", showInviteButton);
		fragment.setArguments(args);
		return fragment;
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Missing arguments or a missing key leave the default of true.
		if (getArguments() != null && getArguments().containsKey("should_show_invite_button")) {
			showInviteButton = getArguments().getBoolean("should_show_invite_button");
		}
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		View view = inflater.inflate(R.layout.fragment_add_doublers, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// When the fragment is hidden, only the adapter is detached; the list view and the
		// contacts cache stay, and becoming visible again builds a new adapter.
		if (!isVisibleToUser) {
			if (mDoublersList != null) {
				mDoublersList.setAdapter(null);
			}
		} else {
			initAdapter();
			setupRecyclerView();
			updateInviteVisibility();
			loadInvitableUsers();
			// Unlike onResume, this path never asks for the contacts permission; it only reuses
			// contacts already cached.
			if (smsDoublers != null && smsDoublers.size() > 0) {
				adapter.setSmsDoublers(smsDoublers);
			}
		}
	}

	@Override public void onResume() {
		super.onResume();

		// The adapter must exist before setupRecyclerView attaches it and before cached contacts
		// are handed to it.
		initAdapter();
		setupRecyclerView();
		updateInviteVisibility();
		loadInvitableUsers();
		// An empty or absent cache starts the contacts path, which may show the system permission
		// prompt.
		if (smsDoublers != null && smsDoublers.size() != 0) {
			adapter.setSmsDoublers(smsDoublers);
		} else {
			checkContactsPermission();
		}
	}

	private void initAdapter() {
		adapter = new InviteAdapter(this, this);
	}

	private void setupRecyclerView() {
		if (mDoublersList != null) {
			mDoublersList.setLayoutManager(new LinearLayoutManager(getContext()));
			mDoublersList.setAdapter(adapter);
		}
	}

	private void updateInviteVisibility() {
		if (!showInviteButton && mInviteFriendsLayout != null) {
			mInviteFriendsLayout.setVisibility(View.GONE);
		}
	}

	private void checkContactsPermission() {

		// From API 23 on, contacts need a runtime grant, so this goes through the permission flow;
		// older versions load directly.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			requestContactsPermission();
		} else {
			loadContacts();
		}
	}

	private void loadInvitableUsers() {
		// FriendsLoadCallback passes the fetched friend ids on to uploadContacts.
		GraphRequests.fetchFriends(ConnectionType.friends, new FriendsLoadCallback(this));
	}

	/**
	 * The reply goes to invitableCallback, which sorts and types the friends before handing them
	 * to the adapter.
	 */
	void uploadContacts(List<GraphId> friends) {

		ApiClient.getInstance().sendInvitations(friends, invitableCallback);
	}

	private void requestContactsPermission() {
		// Read Contacts permission has not been granted yet. Request it directly.
		if (ContextCompat.checkSelfPermission(getActivity(), READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
			// When the system says a rationale should be shown, no request is made and no contacts
			// load in this pass.
			if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), READ_CONTACTS)) {
				ActivityCompat.requestPermissions(getActivity(), new String[] { READ_CONTACTS }, CONTACTS_PERMISSION);
			}
		} else {
			loadContacts();
		}
	}

	@Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case CONTACTS_PERMISSION:
				// Only a grant loads contacts; a denial, or an empty result array from an
				// interrupted request, leaves the list without them.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					loadContacts();
				}

				break;
		}
	}

	private void loadContacts() {
		// The activity serves as the context; if the fragment is already detached, the load is
		// skipped.
		if (getActivity() != null) {
			ContactsUtils.loadContacts(getActivity(), 0, 10, this);
		}
	}

	@Override public void onContactsFound(ArrayList<SmsDoubler> doublers) {
		// Caching here makes later resumes skip the permission check and reuse these contacts.
		smsDoublers = doublers;
		adapter.setSmsDoublers(doublers);
	}

	@Override public void onNoContacts() {
		ToastUtils.showToast(this, getString(R.string.no_contacts_found), 0);
	}

	@Override public void onSmsClick(final SmsDoubler doubler) {

		// SmsInviteCallback hides this dialog once the invite URL is ready and the message is
		// opened; name, gender, id and picture URL come from the stored preferences.
		showProgressDialog();
		final PreferenceStore preferenceStore = PreferenceStore.getInstance();
		InviteDispatcher.send(getContext(), new SmsInviteCallback(this, doubler), "sms", "invite", preferenceStore.getUserFirstName(), preferenceStore.getUserGender().toString().toLowerCase(), preferenceStore.getUserId(), preferenceStore.getProfilePicUrl());
	}

	/**
	 * Casts the host to MainActivity, so this fragment has to be shown inside that activity.
	 */
	@OnClick(R.id.inviteFriendsBtn)
	public void onInviteFriendsBtnClick() {
		((MainActivity)getActivity()).selectMenuItem(753476471);
	}

	/**
	 * Only records an analytics event; no request is sent from here.
	 */
	@Override public void onInvitableClick(InvitableUser user) {
		Analytics.trackEvent(getActivity(), "Doubling", "Sent Doubler request");
	}
}
