/*
 * Forwards a debounced click to the held MatchesFragment's onInviteFriendsBtnCLick; the stored
 * binder is not read here.
 */
package com.jalravik.android.fragment.matches;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InviteFriendsClickListener extends DebouncingOnClickListener {
    final MatchesFragment$$ViewBinder binder;
    final MatchesFragment fragment;

    InviteFriendsClickListener(MatchesFragment$$ViewBinder binder, MatchesFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onInviteFriendsBtnCLick();
    }
}
