/*
 * Fills ViralInviteActivity's existing-users list from the invitable-users response. Friends are
 * sorted, then compared by id with the doublers and the pending requests. Doublers are removed,
 * and the remaining friends are tagged friend or request. A non-empty result goes to
 * existingUsersAdapter, and an empty one hides mExistingUsersLayout. Failures get only the base
 * ApiCallback handling.
 */
package com.jalravik.android.activity;

import android.content.Context;
import android.view.View;

import com.jalravik.android.api.response.GetInvitableResponse;
import com.jalravik.android.model.InvitableUser;
import com.jalravik.android.model.InvitableUser.InvitableType;
import com.jalravik.android.network.ApiCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

@SuppressWarnings("rawtypes")
class ViralInviteFetchCallback extends ApiCallback {

	final ViralInviteActivity	activity;

	ViralInviteFetchCallback(ViralInviteActivity viralInviteActivity,
							Context context) {
		super(context);
		activity = viralInviteActivity;
	}

	@Override
	public void success(Object object, Response response) {
		onInvitablesLoaded(((GetInvitableResponse) object), response);
	}

	public void onInvitablesLoaded(GetInvitableResponse getInvitableResponse, Response response)
	{

		super.success(getInvitableResponse, response);
		List<InvitableUser> friends = getInvitableResponse.getFriends();
		// Sorts the list returned by getFriends in place, before filtering, which requires
		// InvitableUser to be Comparable.
		Collections.sort(friends);
		List<InvitableUser> doublers = getInvitableResponse.getDoublers();
		List<InvitableUser> requests = getInvitableResponse.getRequests();
		// A copy is walked, so a friend who is already a doubler can be taken out of the list.
		for (InvitableUser friend : new ArrayList<InvitableUser>(friends)) {
			// match against existing users
			boolean found = false;
			for (InvitableUser doubler : doublers) {
				if (friend.getId().equals(doubler.getId())) {
					found = true;
				}
				if (found) {
					// Example: friends [A, B] with doublers [B] leaves [A]. While A is compared
					// with B, it is tagged friend.
					friends.remove(friend);
				}
				else {
					friend.setInvitableType(InvitableType.friend);
				}
			}

			// match against pending requests
			found = false;
			for (InvitableUser request : requests) {
				if (friend.getId().equals(request.getId())) {
					found = true;
				}
				if (found) {
					// A match with any request sets the tag to request, overriding a friend tag
					// set in the doubler loop.
					friend.setInvitableType(InvitableType.request);
				}
			}

			// default type
			if (friend.getInvitableType() == null) friend
				.setInvitableType(InvitableType.friend);

		}

		// An empty list, including one where every friend was a doubler, hides the section instead
		// of adding users.
		if (friends.size() > 0)
			activity.existingUsersAdapter.addUsers(friends);
		else activity.mExistingUsersLayout.setVisibility(View.GONE);

	}

	@Override
	public void failure(RetrofitError error) {
		super.failure(error);

	}
}
