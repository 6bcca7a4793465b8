/*
 * Shows one doubler's chat rooms: a header with the doubler's picture and first name over a
 * vertical list of pairs. The list travels in the arguments as a Serializable under
 * doubler_matches and is read back in a(Bundle). It feeds the header and adapter when the view is
 * created, and x() adds its rooms to the PairAdapter.
 */
package com.jalravik.android.fragment.matches;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalravik.android.R;
import com.jalravik.android.adapter.PairAdapter;
import com.jalravik.android.model.Chatroom;
import com.jalravik.android.view.DoublerMatchesView;
import com.jalravik.android.view.RoomClickListener;

import java.io.Serializable;
import java.util.List;

/**
 * Doubler matches fragment
 */
public class DoublerMatchesFragment extends Fragment {

	private static final String TAG = DoublerMatchesFragment.class.getSimpleName();

	/**
	 * Bind views
	 */
	@Bind(R.id.doublerMatchesView) DoublerMatchesView mDoublerMatchesView;
	@Bind(R.id.doublerMatchesRecyclerView) RecyclerView mDoublerMatchesRecyclerView;

	/**
	 * Chat room pair adapter and click listener
	 */
	private PairAdapter adapter;
	private RoomClickListener listener;

	/**
	 * Static instance
	 */
	public static DoublerMatchesFragment newInstance(List<Chatroom> doublerMatches) {
		// Set arguments
		DoublerMatchesFragment fragment = new DoublerMatchesFragment();
		Bundle args = new Bundle();
		// The cast needs a list implementation that is Serializable, such as ArrayList, or it
		// throws ClassCastException.
		args.putSerializable("doubler_matches", (Serializable) doublerMatches);
		fragment.g(args);
		return fragment;
	}

	private List<Chatroom> chatrooms;

	@Override
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
		if (i() != null && i().containsKey("doubler_matches")) {
			chatrooms = (List<Chatroom>) i().getSerializable("doubler_matches");
		}
	}

	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_doubler_matches, container, false);
		ButterKnife.bind(this, view);

		// Needs a non-empty list: only the first room's doubler is read, both for the header and
		// for the adapter.
		mDoublerMatchesView.setDoublerProfileImageUrl(chatrooms.get(0).getDoubler().getProfilePicture());
		mDoublerMatchesView.setDoublerUserName(chatrooms.get(0).getDoubler().getFirstName());

		setupAdapter();
		setupRecyclerView();

		return view;
	}

	/**
	 * Setup recycler adapter
	 */
	private void setupAdapter() {
		// listener is read here, so setListener must be called before the view is created for room
		// clicks to reach it.
		adapter = new PairAdapter(listener, chatrooms.get(0).getDoubler());
	}

	/**
	 * Setup recycler view
	 */
	private void setupRecyclerView() {
		mDoublerMatchesRecyclerView.setLayoutManager(new LinearLayoutManager(j()));
		mDoublerMatchesRecyclerView.setAdapter(adapter);
	}

	@Override
	public void x() {
		super.x();
		for (Chatroom chatroom : chatrooms) {
			// One addPair call per chatroom, in list order, each time x() runs.
			adapter.addPair(chatroom.getRoomId(), chatroom.getPair(), chatroom.getLastMessage(), chatroom.getUnreadCount(), chatroom.getCreatedAt());
		}
	}

	/**
	 * Set room click listener
	 */
	public void setListener(RoomClickListener roomClickListener) {
		listener = roomClickListener;
	}
}
