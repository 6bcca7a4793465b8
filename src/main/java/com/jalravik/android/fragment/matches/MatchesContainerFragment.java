/*
 * Acts as the ParentFragment that holds a MatchesFragment, handing it the arguments this container
 * received and clearing every options-menu item.
 */
package com.jalravik.android.fragment.matches;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import com.jalravik.android.fragment.ParentFragment;

/**
 * Fragment for showing doubler matches.
 */
public class MatchesContainerFragment extends ParentFragment {
    /**
     * The Bundle object is handed once to the next new MatchesFragment.
     */
    private Bundle arguments;

    /**
     * Only constructs a new instance.
     */
    public static MatchesContainerFragment newInstance() {
        return new MatchesContainerFragment();
    }

    public MatchesContainerFragment() {
        f(true);
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        if (i() != null) {
            arguments = i();
        }
    }

    /**
     * A new MatchesFragment replaces the child under the tag "matches_fragment" each time this
     * view is created.
     */
    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        MatchesFragment fragment = MatchesFragment.newInstance();
        if (arguments != null) {
            fragment.g(arguments);
            arguments = null;
        }
        replaceFragment(fragment, "matches_fragment");
    }

    /**
     * Clears after super so that no item added by the parent survives.
     */
    @Override
    public void a(Menu menu, MenuInflater inflater) {
        super.a(menu, inflater);
        menu.clear();
    }
}
