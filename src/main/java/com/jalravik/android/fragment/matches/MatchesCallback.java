/*
 * Receives the matches request result for a MatchesFragment and writes straight into that
 * fragment's fields and views. On success with at least one match it stores the list, shows the
 * matches layout and builds the pager, and it shows tabs when there is more than one match and
 * hides them otherwise. An empty list, or a failure, shows the no-matches layout instead.
 */
package com.jalravik.android.fragment.matches;

import android.content.Context;
import android.view.View;

import com.jalravik.android.api.response.GetMatchesResponse;
import com.jalravik.android.network.ApiCallback;
import com.jalravik.android.util.ToastUtils;

import retrofit.RetrofitError;
import retrofit.client.Response;

class MatchesCallback extends ApiCallback {
    final MatchesFragment fragment;

    MatchesCallback(MatchesFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void success(Object o, Response response) {
        handleMatches((GetMatchesResponse) o, response);
    }

    /**
     * Does nothing unless fragment.q() is true and fragment.r() is false. When it does run, the
     * loading view is hidden in both branches.
     */
    public void handleMatches(GetMatchesResponse response, Response response1) {
        if (fragment.q() && !fragment.r()) {
            if (response.getMatches().size() > 0) {
                fragment.matches = response.getMatches();
                fragment.mNoMatchesLayout.setVisibility(View.GONE);
                fragment.mMatchesLayout.setVisibility(View.VISIBLE);
                if (fragment.matches.size() >= 1) {
                    fragment.setupViewPager();
                }
                // A single match gets a pager with no tabs.
                if (fragment.matches.size() > 1) {
                    fragment.setupTabs();
                } else {
                    fragment.mMatchesTabLayout.setVisibility(View.GONE);
                }
                if (fragment.pagerAdapter != null) {
                    fragment.pagerAdapter.c();
                }
                if (fragment.savedPosition != -1) {
                    if (fragment.matches.size() > fragment.savedPosition) {
                        fragment.mMatchesViewPager.setCurrentItem(fragment.savedPosition);
                    }
                }
            } else {
                fragment.mMatchesLayout.setVisibility(View.GONE);
                fragment.mNoMatchesLayout.setVisibility(View.VISIBLE);
            }
            fragment.mLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Like success, this updates views only when the q()/r() check passes, and it hides the loading view.
     */
    @Override
    public void failure(RetrofitError retrofitError) {
        super.failure(retrofitError);
        if (fragment.q() && !fragment.r()) {
            fragment.mNoMatchesLayout.setVisibility(View.VISIBLE);
            fragment.mLoadingView.setVisibility(View.GONE);
            ToastUtils.showGenericError(fragment.j());
        }
    }
}
