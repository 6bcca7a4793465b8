/*
 * Screen that chooses what to show from the user's friend connections: onCreateView starts the
 * loading animation and requests friends through GraphRequests with a DoublesOnlyWorksListener.
 * The friend count then hides the loader and swaps in either the add-doublers screen or a referral
 * invite. The Done action and back press both pop this fragment from its ParentFragment parent.
 */
package com.jalravik.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalravik.android.R;
import com.jalravik.android.facebook.ConnectionType;
import com.jalravik.android.facebook2.GraphRequests;
import com.jalravik.android.fragment.doublers.AddDoublersFragment;
import com.jalravik.android.view.LoadingView;

public class DoubleOnlyWorksWithAFriendFragment extends ParentFragment implements BackPressHandler {
    @Bind(R.id.loadingView)
    LoadingView mLoadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the Done item never appears.
        setHasOptionsMenu(true);
        requestRefresh();
        setListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_double_only_works_with_a_friend, container, false);
        ButterKnife.bind(this, view);

        // The loader starts before the fetch so it is visible while friends load.
        mLoadingView.startAnimation();
        loadFriends();

        return view;
    }

    private void loadFriends() {
        fetchFriends();
    }

    /**
     * Any positive count, e.g. 3, shows the add-doublers screen; zero or less shows the referral
     * invite. The loader becomes GONE in both cases.
     */
    void updateView(int friendsLength) {
        mLoadingView.setVisibility(View.GONE);
        if (friendsLength > 0) {
            showAddDoublers();
        } else {
            showReferralInvite();
        }
    }

    private void fetchFriends() {
        GraphRequests.fetchFriends(ConnectionType.friends, new DoublesOnlyWorksListener(this));
    }

    private void showAddDoublers() {
        AddDoublersFragment addDoublersFragment = AddDoublersFragment.newInstance(false);
        replaceFragment(addDoublersFragment, "add_doublers_fragment");
    }

    private void showReferralInvite() {
        ReferralInviteFragment referralInviteFragment = ReferralInviteFragment.newInstance();
        replaceFragment(referralInviteFragment, "referral_invite_fragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The title is set only when the page becomes visible; hiding it leaves the title alone.
        if (isVisibleToUser) {
            setActionBarTitleRes(R.string.invite);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Clearing first drops items left by other fragments, so only this screen's menu remains.
        menu.clear();
        menuInflater.inflate(R.menu.menu_double_only_works_with_a_friend, menu);

        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Done takes the same path as back and consumes the selection.
        if (id == R.id.action_done) {
            handleBackPress();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean handleBackPress() {
        // The parent must be a ParentFragment for the cast to succeed; the result is whatever
        // popFragment reports.
        ParentFragment parentFragment = (ParentFragment) getParentFragment();
        return parentFragment.popFragment();
    }

}
