/*
 * Supplies one page per DoublerMatch in the MatchesFragment's matches list. Each page is a
 * DoublerMatchesFragment showing that match's chatrooms, with the MatchesFragment set as its
 * listener, and its title is the doubler's first name. The list is read on every call, so the
 * count follows whatever list the fragment holds.
 */
package com.jalravik.android.fragment.matches;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.ah;

import com.jalravik.android.model.DoublerMatch;

class MatchesPagerAdapter extends FragmentStatePagerAdapter {
    final MatchesFragment matchesFragment;

    public MatchesPagerAdapter(MatchesFragment fragment, ah fm) {
        super(fm);
        matchesFragment = fragment;
    }

    /**
     * Builds a new page fragment on every call; every element of matches must be a DoublerMatch or
     * the cast throws.
     */
    @Override
    public Fragment a(int position) {
        DoublerMatchesFragment fragment = DoublerMatchesFragment.newInstance(((DoublerMatch) matchesFragment.matches.get(position)).getChatrooms());
        fragment.setListener(matchesFragment);
        return fragment;
    }

    @Override
    public int b() {
        return matchesFragment.matches.size();
    }

    @Override
    public CharSequence b(int position) {
        return ((DoublerMatch) matchesFragment.matches.get(position)).getDoubler().getFirstName();
    }

    @Override
    public int a(Object object) {
        return -2;
    }

    /**
     * Returns null for every call.
     */
    @Override
    public Parcelable a() {
        return null;
    }
}
