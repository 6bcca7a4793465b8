/*
 * Lists the user's current doublers and lets the user select rows to remove or block. The list is
 * fetched on resume and each time the fragment becomes visible, and DoublersCallback fills the
 * adapter and switches between the loading, list and empty views. The doublers field holds the
 * selection, which drives edit mode, the action bar title and the options menu. Removal sends one
 * request per selected doubler through DeleteDoublerCallback. Blocking first sets the user's
 * status, after which RefreshCallback runs the same removal.
 */
package com.jalravik.android.fragment.doublers;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalravik.android.R;
import com.jalravik.android.adapter.doubler.BaseDoublerAdapter;
import com.jalravik.android.api.response.GetDoublerRequestsResponse;
import com.jalravik.android.api.response.GetDoublersResponse;
import com.jalravik.android.api.response.SimpleMessageResponse;
import com.jalravik.android.datalayer.ApiClient;
import com.jalravik.android.fragment.BaseFragment;
import com.jalravik.android.fragment.ParentFragment;
import com.jalravik.android.fragment.UserProfileFragment;
import com.jalravik.android.model.Doubler;
import com.jalravik.android.model.User;
import com.jalravik.android.network.ApiCallback;
import com.jalravik.android.view.LoadingView;
import com.jalravik.android.view.holder.DoublerSelectListener;
import com.jalravik.android.view.holder.UserSelectListener;
import logging.core.Logger;

import java.util.ArrayList;

public class MyDoublersFragment extends BaseFragment implements UserSelectListener, DoublerSelectListener {

	@Bind(R.id.doublersList) RecyclerView mDoublersList;
	@Bind(R.id.emptyView) View mEmptyView;
	@Bind(R.id.loadingView) LoadingView mLoadingView;

	/**
	 * Holds only the selected doublers, not the whole list; it is null when nothing has been
	 * selected, and DeleteDoublerCallback shrinks it.
	 */
	ArrayList<Doubler> doublers;
	/**
	 * True while a selection exists; decides whether onCreateOptionsMenu shows the remove and
	 * block actions.
	 */
	private boolean editMode;
	BaseDoublerAdapter adapter;
	/**
	 * Package-visible, like the adapter and views that DoublersCallback updates.
	 */
	ApiCallback<GetDoublersResponse> doublersCallback = new DoublersCallback(this, getContext());
	private ApiCallback<GetDoublerRequestsResponse> requestsCallback = new DoublerRequestsCallback(this, getContext());
	private ApiCallback<SimpleMessageResponse> removeCallback = new RefreshCallback(this, getContext());

	private DatingPartnerListener partnerListener;

	public static MyDoublersFragment newInstance() {
		MyDoublersFragment fragment = new MyDoublersFragment();
		return fragment;
	}

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {

		View view = inflater.inflate(R.layout.fragment_my_doublers, container, false);
		ButterKnife.bind(this, view);
		// Starts before any request, so the loading view shows until DoublersCallback hides it.
		mLoadingView.startAnimation();
		initAdapter();
		setupRecyclerView();

		return view;
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needed so the host calls onCreateOptionsMenu and onOptionsItemSelected for this
		// fragment.
		setHasOptionsMenu(true);
	}

	private void initAdapter() {
		adapter = new BaseDoublerAdapter(this, this);
	}

	private void setupRecyclerView() {
		if (mDoublersList != null) {
			mDoublersList.setLayoutManager(new LinearLayoutManager(getContext()));
			mDoublersList.setAdapter(adapter);
		}
	}

	@Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		// Outside edit mode the menu is cleared, so no actions show.
		if (editMode) {
			inflater.inflate(R.menu.menu_my_doublers, menu);
			// Block acts on a single doubler, so it is hidden when more than one is selected; with
			// two selected, only remove remains.
			if (doublers.size() > 1) {
				MenuItem blockItem = menu.findItem(R.id.action_my_doublers_block);
				if (blockItem != null) {
					blockItem.setVisible(false);
				}
			}
			super.onCreateOptionsMenu(menu, inflater);
		} else {
			menu.clear();
		}
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_my_doublers_remove:
				removeSelectedDoublers();
				return true;
			case R.id.action_my_doublers_block:
				blockDoubler();
		}

		return super.onOptionsItemSelected(item);
	}

	@Override public void onResume() {
		super.onResume();

		cancelDoublersRequest();
	}

	private void cancelDoublersRequest() {
		// Requests the full doublers list; the reply goes to DoublersCallback.
		ApiClient.getInstance().getDoublers(doublersCallback);
	}

	/**
	 * Asked once the doublers have come, so the requests' rows show even when there are no
	 * doublers.
	 */
	void loadDoublerRequests() {
		ApiClient.getInstance().getDoublerRequests(requestsCallback);
	}

	/**
	 * Null views are logged and skipped, so callbacks can call this whether or not views are
	 * bound.
	 */
	void setViewVisibility(View view, int visibility) {
		if (view != null) {
			view.setVisibility(visibility);
		} else {
			Logger.warn("View null");
		}
	}

	/**
	 * Selecting a row adds it and enters edit mode, and deselecting removes it. At zero the list
	 * becomes null and resetTitle leaves edit mode; otherwise the title shows the count, so two
	 * selected rows give the title 2.
	 */
	@Override public void onSelect(boolean selected, Doubler doubler) {
		if (doublers == null) doublers = new ArrayList<>();
		if (selected) {
			editMode = true;
			doublers.add(doubler);
		} else {
			doublers.remove(doubler);
		}
		if(0 == doublers.size()){
			doublers = null;
			resetTitle();
		} else {
			setActionBarTitle(String.valueOf(doublers.size()));
		}

		// The menu is rebuilt only while the fragment is attached and on screen.
		if (isAdded() && !isHidden() && isVisible()) {
			getActivity().invalidateOptionsMenu();
		}
	}

	@Override public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Leaving the tab detaches the adapter and empties the selection, so coming back starts
		// outside edit mode with a new adapter and a new list request.
		if (!isVisibleToUser) {
			if (mDoublersList != null) {
				mDoublersList.setAdapter(null);
			}
			if (doublers != null) {
				doublers.clear();
			}
			refreshOptionsMenu();
		} else {
			editMode = false;
			initAdapter();
			setupRecyclerView();
			cancelDoublersRequest();
		}
	}

	final void removeSelectedDoublers() {
		// One request per selected doubler; each callback removes its own doubler from this list
		// and from the adapter when it succeeds.
		for (Doubler doubler : doublers) {
			ApiClient.getInstance().removeMatch((long) doubler.getId().intValue(), new DeleteDoublerCallback(this, getContext(), doubler));
		}
	}

	private void blockDoubler() {
		// Uses the first selected doubler; the menu shows block only when exactly one is selected.
		Doubler doubler = doublers.get(0);
		ApiClient.getInstance().setUserStatus(doubler.getId().intValue(), removeCallback);
	}

	@Override public void onUserSelect(User user) {
		((ParentFragment)getParentFragment()).replaceFragment(UserProfileFragment.newInstanceForDoubler(user), "profile_parent_fragment");
	}

	/**
	 * Restores the default title, leaves edit mode and rebuilds the menu so its actions disappear.
	 */
	final void resetTitle() {
		setActionBarTitleRes(R.string.doublers);
		editMode = false;
		refreshOptionsMenu();
	}

	@OnClick(R.id.addDoubleDatingPartnerBtn)
	public void onAddDoubleDatingPartnerBtnClick() {
		// Without a listener set through setPartnerListener, the tap does nothing.
		if (partnerListener != null) {
			partnerListener.onAddDatingPartner();
		}
	}

	public void setPartnerListener(DatingPartnerListener partnerListener) {
		this.partnerListener = partnerListener;
	}
}
