/*
 * Handles the server's invitable-users reply. It sorts the friends and marks each one as an
 * existing doubler, a pending request or a plain friend by matching ids against the reply's
 * doubler and request lists. It then hands the friends to the fragment's adapter.
 */
package com.jalravik.android.fragment.doublers;

import android.content.Context;

import com.jalravik.android.api.response.GetInvitableResponse;
import com.jalravik.android.model.InvitableUser;
import com.jalravik.android.network.ApiCallback;

import java.util.Collections;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

class InvitableFriendsCallback extends ApiCallback<GetInvitableResponse> {
	private final AddDoublersFragment fragment;

	InvitableFriendsCallback(AddDoublersFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override public void success(GetInvitableResponse response, Response response2) {handleInvitableResponse(response, response2); }

	public void handleInvitableResponse(GetInvitableResponse response, Response response2) {
		super.success(response, response2);
		List<InvitableUser> friends = response.getFriends();
		// Sorts in place by InvitableUser's natural order, so the adapter receives the friends
		// already ordered.
		Collections.sort(friends);
		List<InvitableUser> doublers = response.getDoublers();
		List<InvitableUser> requests = response.getRequests();

		// Mark each friend as an existing doubler, a pending request or a plain friend
		for (InvitableUser friend : friends) {
			boolean hasDoubler = false;
			// The type is set on every pass of this loop, so a friend stays doubler once matched
			// and is plain friend if never matched.
			for (InvitableUser doubler : doublers) {
				if (friend.getId().equals(doubler.getId())) hasDoubler = true;
				if (hasDoubler) friend.setInvitableType(InvitableUser.InvitableType.doubler);
				else friend.setInvitableType(InvitableUser.InvitableType.friend);
			}

			boolean hasRequestSent = false;
			// A matching request id overrides any earlier type, so request wins over doubler.
			for (InvitableUser request : requests) {
				if (friend.getId().equals(request.getId())) hasRequestSent = true;
				if (hasRequestSent) friend.setInvitableType(InvitableUser.InvitableType.request);
			}
			// Covers friends still untyped, such as when both the doubler and request lists are
			// empty.
			if (friend.getInvitableType() == null) {
				friend.setInvitableType(InvitableUser.InvitableType.friend);
			}
		}

		// An empty friends list leaves the adapter's current invitable users in place.
		if (friends.size() > 0) {
			fragment.adapter.setInvitableUsers(friends);
		}
	}

	@Override public void failure(RetrofitError error) {
		super.failure(error);
	}
}
