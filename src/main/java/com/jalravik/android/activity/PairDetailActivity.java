/*
 * Shows a pager with two tabs for a pair of users, plus a close control. onCreate reads the user
 * list and the starting indices from the launch extras, then sets up the pager and the tabs. Tab
 * clicks move the pager to position 0 or 1 and select only the clicked tab. Image clicks toggle
 * the controls between visible and invisible.
 */
package com.jalravik.android.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalravik.android.R;
import com.jalravik.android.adapter.ImageClickListener;
import com.jalravik.android.model.User;
import com.jalravik.android.view.SquareTextViewTab;

import java.util.List;

public class PairDetailActivity extends android.support.v7.app.AppCompatActivity implements ImageClickListener {

    @Bind(R.id.userViewPager)
    ViewPager mUserViewPager;

    @Bind(R.id.controlsParent)
    ViewGroup mControlsParent;

    @Bind(R.id.userOneTab)
    SquareTextViewTab mUserOneTab;

    @Bind(R.id.userTwoTab)
    SquareTextViewTab mUserTwoTab;

    /**
     * Must hold at least two users, since setupTabs reads indices 0 and 1.
     */
    List<User> users;
    int userIndex;
    int photoIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pair_detail);
        ButterKnife.bind(this);
        // Assumes the launching intent has extras. USERS must be a serialized list of User, and a
        // missing USER_INDEX or PHOTO_INDEX reads as 0.
        Bundle extras = getIntent().getExtras();
        users = (List<User>) extras.getSerializable("USERS");
        userIndex = extras.getInt("USER_INDEX");
        photoIndex = extras.getInt("PHOTO_INDEX");

        setupViewPager();
        setupTabs();
    }

    private void setupViewPager() {
        mUserViewPager.setAdapter(new ImagePagerAdapter(this, f(), this));
        mUserViewPager.a(new TabPageChangeListener(this));
        // The pager starts at userIndex, which setupTabs also uses to choose the selected tab; an
        // index other than 0 or 1 leaves both tabs unselected.
        mUserViewPager.setCurrentItem(userIndex);
    }

    private void setupTabs() {
        mUserOneTab.setText(users.get(0).getFirstName());
        mUserTwoTab.setText(users.get(1).getFirstName());
        mUserOneTab.setSelected(userIndex == 0);
        mUserTwoTab.setSelected(userIndex == 1);
    }

    @OnClick({R.id.userOneTab, R.id.userTwoTab})
    public void onTabClick(View view) {
        // Selects the clicked view first, then deselects the other tab and moves the pager. For
        // example, clicking userTwoTab leaves it selected, userOneTab not, and the pager at 1.
        view.setSelected(true);
        switch (view.getId()) {
            case R.id.userOneTab :
                mUserTwoTab.setSelected(false);
                mUserViewPager.setCurrentItem(0);
                break;
            case R.id.userTwoTab :
                mUserOneTab.setSelected(false);
                mUserViewPager.setCurrentItem(1);
                break;
        }
    }

    @OnClick(R.id.backCross)
    public void onBackCrossClick() {
        finish();
    }

    @Override
    public void onImageClicked() {
        // Only INVISIBLE switches to VISIBLE; any other state, including GONE, switches to
        // INVISIBLE.
        if (mControlsParent.getVisibility() == View.INVISIBLE) {
            mControlsParent.setVisibility(View.VISIBLE);
        } else {
            mControlsParent.setVisibility(View.INVISIBLE);
        }
    }
}
