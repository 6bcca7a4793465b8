/*
 * Completes the doubler profile flow. When ApiClient.getUser succeeds and the fragment is still
 * active, it builds the two-user list and hands a ViewProfileFragment for it to replaceFragment.
 * On failure it calls ToastUtils.showGenericError after the base ApiCallback handling runs.
 */
package com.jalravik.android.fragment;

import android.content.Context;

import com.jalravik.android.api.response.GetUserResponse;
import com.jalravik.android.fragment.profile.ViewProfileFragment;
import com.jalravik.android.network.ApiCallback;
import com.jalravik.android.util.ToastUtils;

import retrofit.RetrofitError;
import retrofit.client.Response;

class PairUserFetchCallback extends ApiCallback<GetUserResponse> {
  final UserProfileFragment mFragment;

  PairUserFetchCallback(UserProfileFragment mFragment, Context context) {
    super(context);
    this.mFragment = mFragment;
  }

  @Override public void success(GetUserResponse response, Response response2) {
    onPairUserFetched(response, response2);
  }

  public void onPairUserFetched(GetUserResponse response, Response response2) {
    // isActive turns false once BaseFragment.z() has set mPaused, so a response arriving after a
    // pause is dropped.
    if (mFragment.isActive()) {

      // The fetched user comes first and the doubler second. Each successful call appends both
      // again.
      mFragment.mPairUsers.add(response.getUser());
      mFragment.mPairUsers.add(mFragment.mDoublerUser);

      // Skips the replace while o().a returns something for the view_profile_fragment tag.
      if (mFragment.o().a("view_profile_fragment") == null) {
        mFragment.replaceFragment(ViewProfileFragment.newInstance(mFragment.mPairUsers, true,
            mFragment.mProfileType), "view_profile_fragment");
      }
    }
  }

  @Override public void failure(RetrofitError error) {
    super.failure(error);
    ToastUtils.showGenericError(mFragment.j());
  }
}
