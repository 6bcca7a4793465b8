/*
 * Completes the single-user profile flow. On a successful fetch by ID it stores the user on the
 * fragment and hands a ViewProfileFragment for it to replaceFragment. On failure it calls
 * ToastUtils.showGenericError after the base ApiCallback handling.
 */
package com.jalravik.android.fragment;

import android.content.Context;

import com.jalravik.android.api.response.GetUserResponse;
import com.jalravik.android.fragment.profile.ViewProfileFragment;
import com.jalravik.android.network.ApiCallback;
import com.jalravik.android.util.ToastUtils;

import retrofit.RetrofitError;
import retrofit.client.Response;

class SingleUserFetchCallback extends ApiCallback<GetUserResponse> {
  final UserProfileFragment mFragment;

  SingleUserFetchCallback(UserProfileFragment mFragment, Context context) {
    super(context);
    this.mFragment = mFragment;
  }

  @Override public void success(GetUserResponse response, Response response2) {
    onUserFetched(response, response2);
  }

  public void onUserFetched(GetUserResponse response, Response response2) {
    // A response arriving while isActive is false is dropped, so mUser stays unset and the edit
    // menu action stays inert.
    if (mFragment.isActive()) {

      mFragment.mUser = response.getUser();

      // Unlike the pair callback, this replace has no lookup of an existing view_profile_fragment
      // guarding it.
      mFragment.replaceFragment(ViewProfileFragment.newInstance(mFragment.mUser, true,
          mFragment.mProfileType), "view_profile_fragment");
    }
  }

  @Override public void failure(RetrofitError error) {
    super.failure(error);
    ToastUtils.showGenericError(mFragment.j());
  }
}
