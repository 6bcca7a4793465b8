/*
 * Tabbed container: onCreate reads an optional start page, and onViewCreated builds a ViewPager
 * with its tabs and then jumps to that page. A DatingPartnerListener callback switches to page 1.
 */
package com.jalravik.android.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import butterknife.Bind;

import com.jalravik.android.R;
import com.jalravik.android.fragment.doublers.DatingPartnerListener;

public class DoublersFragment extends ParentFragment implements DatingPartnerListener {
    private static final String TAG = DoublersFragment.class.getSimpleName();

    @Bind(R.id.tabLayout)
    TabLayout mTabLayout;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    DoublersPagerAdapter pagerAdapter;

    int currentPage = 0;
    /**
     * Stays 0 without arguments; getInt also returns 0 when the key is missing.
     */
    private int defaultPosition;

    public static DoublersFragment newInstance() {
        return new DoublersFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutConfig(true, R.layout.fragment_doublers);

        if (getArguments() != null) {
            defaultPosition = getArguments().getInt("default_viewpager_position");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupViewPager();
        setupTabs();

        // Runs after the adapter is set, so the page exists to select.
        mViewPager.setCurrentItem(defaultPosition);
    }

    private void setupViewPager() {
        // The child fragment manager keeps the pages nested under this fragment instead of mixing
        // them with top-level fragments.
        pagerAdapter = new DoublersPagerAdapter(this, getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);

        DoublersPageChangeListener pageListener = new DoublersPageChangeListener(this);
        mViewPager.a(pageListener);
    }

    private void setupTabs() {
        // Tabs come from the pager's adapter, so setupViewPager must run first.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            refreshOptionsMenu();
            setActionBarTitleRes(R.string.doublers);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);

        // Clearing after super removes every item, so this screen shows no menu.
        menu.clear();
    }

    @Override
    public void onAddDatingPartner() {
        // Index 1 is the second page; page order comes from DoublersPagerAdapter.
        mViewPager.setCurrentItem(1);
    }

}
