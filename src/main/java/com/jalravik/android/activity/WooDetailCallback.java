/*
 * Shows a fetched woo detail inside MainActivity. The detail is put in a Bundle under "woo",
 * turned into a UserProfileFragment and added to the ParentFragment found under the activity's
 * currentFragmentTag. After that the drawer is opened. Failures get only the base ApiCallback
 * handling.
 */
package com.jalravik.android.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.jalravik.android.api.response.GetWooDetailResponse;
import com.jalravik.android.fragment.ParentFragment;
import com.jalravik.android.fragment.UserProfileFragment;
import com.jalravik.android.network.ApiCallback;

import retrofit.RetrofitError;
import retrofit.client.Response;

class WooDetailCallback extends ApiCallback<GetWooDetailResponse> {

    final MainActivity activity;

    @Override
    public void success(GetWooDetailResponse getWooDetailResponse, Response
            response) {
        handleWooDetailSuccess(getWooDetailResponse, response);
    }

    public WooDetailCallback(MainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    public void handleWooDetailSuccess(GetWooDetailResponse
                                               getWooDetailResponse, Response
                                               response) {
        // Base success handling runs first, before the profile fragment is built.
        super.success(getWooDetailResponse, response);
        Bundle args = new Bundle();
        args.putSerializable("woo", getWooDetailResponse
                .getWooDetail());
        UserProfileFragment profileFragment = UserProfileFragment.newInstanceFromArgs(args);

        // The lookup uses the tag current when the response arrives, so if the user switched tabs
        // meanwhile the profile goes to the new tab's fragment.
        Fragment fragmentToShow = activity.getSupportFragmentManager().findFragmentByTag(activity
                .currentFragmentTag);

        // The profile is only added when the current tab's fragment is a ParentFragment; otherwise
        // nothing is shown, but the drawer still closes.
        if (fragmentToShow != null && fragmentToShow instanceof ParentFragment) {
            ParentFragment parentFragment = (ParentFragment)
                    fragmentToShow;
            parentFragment.addFragment(profileFragment, "profile_parent_fragment");
        }
        // Called on every success, whether or not the profile was added.
        activity.openDrawer();
    }

    @Override
    public void failure(RetrofitError error) {
        super.failure(error);
    }
}
