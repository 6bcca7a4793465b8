/*
 * Shows the user's matches in a tabbed pager, with an empty-state layout and loading view bound
 * alongside. Each time h gets true it sets the title, refreshes the menu and asks ApiClient for
 * matches, with results going to matchesCallback. setupViewPager and setupTabs build the pager and
 * tabs from the matches field. A bundle taken in a(Bundle) waits in pendingArgs, and the next x()
 * opens a RoomFragment from it instead of titling the page. Opening a room requires exactly two
 * participants.
 */
package com.jalravik.android.fragment.matches;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalravik.android.R;
import com.jalravik.android.activity.MainActivity;
import com.jalravik.android.analytics.Analytics;
import com.jalravik.android.api.response.GetMatchesResponse;
import com.jalravik.android.datalayer.ApiClient;
import com.jalravik.android.fragment.BaseFragment;
import com.jalravik.android.fragment.ParentFragment;
import com.jalravik.android.model.DoublerMatch;
import com.jalravik.android.model.User;
import com.jalravik.android.network.ApiCallback;
import com.jalravik.android.util.ToastUtils;
import com.jalravik.android.view.LoadingView;
import com.jalravik.android.view.RoomClickListener;

import java.util.List;

public class MatchesFragment extends BaseFragment implements RoomClickListener {

	@Bind(R.id.matchesLayout)
	ViewGroup mMatchesLayout;
	@Bind(R.id.matchesTabLayout)
	TabLayout mMatchesTabLayout;
	@Bind(R.id.matchesViewPager)
	ViewPager mMatchesViewPager;
	@Bind(R.id.noMatchesLayout)
	ViewGroup mNoMatchesLayout;
	@Bind(R.id.loadingView)
	LoadingView mLoadingView;
	/**
	 * -1 until onRoomClick stores the pager page that was current when a room opened.
	 */
	int savedPosition = -1;
	/**
	 * Non-null means the next x() opens a room from it; x() and h(false) both reset it to null.
	 */
	private Bundle pendingArgs;
	List<DoublerMatch> matches;
	MatchesPagerAdapter pagerAdapter;

	/**
	 * One callback object shared by every getMatches request this fragment makes.
	 */
	ApiCallback<GetMatchesResponse> matchesCallback = new MatchesCallback(this, j());

	public static MatchesFragment newInstance() {
		return new MatchesFragment();
	}

	@Override
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
		pendingArgs = i();
	}

	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_matches, container, false);
		ButterKnife.bind(this, v);
		return v;
	}

	@Override
	public void x() {
		super.x();
		if (pendingArgs == null) {
			setActionBarTitleRes(R.string.matches);
			Analytics.trackScreen(k(), "Matches");
		} else {
			// open chatroom
			((ParentFragment) p()).replaceFragment(RoomFragment.newInstanceFromBundle(pendingArgs),
				"room_fragment");
			pendingArgs = null;
		}
	}

	@Override
	public void h(boolean isVisibleToUser) {
		if (isVisibleToUser) {
			setActionBarTitleRes(R.string.matches);
			refreshOptionsMenu();
			subscribeToMatches();
		} else {
			// Leaving the page drops a pending room so it is not opened on a later x().
			pendingArgs = null;
		}
		super.h(isVisibleToUser);
	}

	@Override
	public void a(Menu menu, MenuInflater inflater) {
		super.a(menu, inflater);
		// Clears whatever the superclass added, leaving this page with no menu items.
		menu.clear();
	}

	final void setupViewPager() {
		pagerAdapter = new MatchesPagerAdapter(this, n());
		if (mMatchesViewPager != null)
			mMatchesViewPager.setAdapter(pagerAdapter);
	}

	final void setupTabs() {
		// For example, 3 matches fit as fixed tabs and 4 or more scroll. matches must be set
		// before this runs, or size() throws.
		if (matches.size() <= 3) {
			mMatchesTabLayout.setTabMode(TabLayout.MODE_FIXED);
		} else {
			mMatchesTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
		}
		mMatchesTabLayout.setVisibility(View.VISIBLE);
		mMatchesTabLayout.setupWithViewPager(mMatchesViewPager);
	}

	private void subscribeToMatches() {
		ApiClient.getInstance().getMatches(matchesCallback);
	}

	@Override
	public void onRoomClick(Long roomId, List<User> participants, User clickedUser, String roomName, int position) {
		// Only two-participant rooms open; anything else, including a null list, shows the
		// invalid-match toast.
		if (participants != null && participants.size() == 2) {
			savedPosition = mMatchesViewPager.getCurrentItem();
			((ParentFragment) p()).addFragment(RoomFragment.newInstance(roomId), "room_fragment");
		} else {
			ToastUtils.showToast(this, c_(R.string.invalid_match), Toast.LENGTH_SHORT);
		}
	}

	/**
	 * Switches MainActivity's menu selection to a fixed item id; the host activity must be a
	 * MainActivity or the cast throws.
	 */
	@OnClick(R.id.inviteFriendsBtn)
	public void onInviteFriendsBtnCLick() {
		((MainActivity) k()).selectMenuItem(753476471);
	}
}
