/*
 * Hosts a user profile screen in one of three modes chosen from its arguments: a single user
 * fetched by ID, a doubler paired with the user from ApiClient.getUser, or a given pair of users.
 * a(Bundle) reads the arguments into fields and mProfileType. x() then either starts the matching
 * ApiClient fetch, whose callback fills the fields and shows a ViewProfileFragment, or shows that
 * fragment directly for pairs. The options menu opens the profile editor once mUser is set, and
 * back presses are handled through MainActivity.
 */
package com.jalravik.android.fragment;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.jalravik.android.R;
import com.jalravik.android.activity.MainActivity;
import com.jalravik.android.api.response.GetUserResponse;
import com.jalravik.android.fragment.profile.EditProfileFragment;
import com.jalravik.android.fragment.profile.ViewProfileFragment;
import com.jalravik.android.model.User;
import com.jalravik.android.model.WooDetail;
import com.jalravik.android.datalayer.ApiClient;
import com.jalravik.android.network.ApiCallback;

import java.util.ArrayList;

/**
 * Parent fragment for user profile
 */

public class UserProfileFragment extends ParentFragment implements BackPressHandler {

  /**
   * Set by SingleUserFetchCallback; a(MenuItem) requires it before opening the editor.
   */
  User mUser;

  /**
   * Each argument key matched in a(Bundle) overwrites this value. It stays null when none of those
   * keys is present.
   */
  ProfileType mProfileType;

  /** Doubler user when {@link #mProfileType} == {@link ProfileType#doublerProfile} */
  User mDoublerUser;

  /**
   * Pair arguments or a woo fill this list in a(Bundle); in doubler mode PairUserFetchCallback
   * fills it.
   */
  ArrayList<User> mPairUsers = new ArrayList<>();

  /** ID for user requested in a new profile instance when {@link #mProfileType} == {@link ProfileType#singleUser} */
  private long mSingleUserId = -1L;

  /** Card ID, when given in the arguments */
  private int mCardId = -1;

  private WooDetail mWooDetail;

  private boolean mFromWoo;

  /**
   * Both callbacks are built during field initialization, using whatever j() returns while the
   * constructor runs.
   */
  ApiCallback<GetUserResponse> mSingleUserCallback = new SingleUserFetchCallback(this, j());

  ApiCallback<GetUserResponse> mPairUserCallback = new PairUserFetchCallback(this, j());

  /**
   * Each factory writes keys that a(Bundle) checks: single_user_id here, doubler below, or
   * user_one_id and user_two_id with an optional card_id.
   */
  public static UserProfileFragment newInstanceForUserId(long userId) {
    UserProfileFragment fragment = new UserProfileFragment();
    Bundle args = new Bundle();
    args.putLong("single_user_id", userId);
    fragment.g(args);
    return fragment;
  }

  public static UserProfileFragment newInstanceForDoubler(User doublerUser) {
    UserProfileFragment fragment = new UserProfileFragment();
    Bundle args = new Bundle();
    args.putSerializable("doubler", doublerUser);
    fragment.g(args);
    return fragment;
  }

  public static UserProfileFragment newInstanceForPair(User userOne, User userTwo) {
    UserProfileFragment fragment = new UserProfileFragment();
    Bundle args = new Bundle();
    args.putSerializable("user_one_id", userOne);
    args.putSerializable("user_two_id", userTwo);
    fragment.g(args);
    return fragment;
  }

  public static UserProfileFragment newInstanceForPairWithCard(User userOne, User userTwo,
      int cardId) {
    UserProfileFragment fragment = new UserProfileFragment();
    Bundle args = new Bundle();
    args.putSerializable("user_one_id", userOne);
    args.putSerializable("user_two_id", userTwo);
    args.putInt("card_id", cardId);

    fragment.g(args);
    return fragment;
  }

  /**
   * Uses a prepared bundle as is. No other factory here writes the woo key, so a WooDetail can
   * arrive only this way.
   */
  public static UserProfileFragment newInstanceFromArgs(Bundle args) {
    UserProfileFragment fragment = new UserProfileFragment();
    fragment.g(args);
    return fragment;
  }

  @Override
  public void a(Bundle savedInstanceState) {
    super.a(savedInstanceState);

    if (i() != null) {
      // The checks run in order and each match overwrites mProfileType. A bundle with both doubler
      // and pair keys therefore ends as pairProfile.
      if (i().containsKey("single_user_id")) {
        mSingleUserId = i().getLong("single_user_id");
        mProfileType = ProfileType.singleUser;
      }

      if (i().containsKey("doubler")) {
        mDoublerUser = (User) i().getSerializable("doubler");
        mProfileType = ProfileType.doublerProfile;
      }

      if (i().containsKey("user_one_id") &&
          i().containsKey("user_two_id")) {
        mPairUsers.add((User) i().getSerializable("user_one_id"));
        mPairUsers.add((User) i().getSerializable("user_two_id"));

        mProfileType = ProfileType.pairProfile;
      }

      // A woo appends its pair to any users already added and sets mFromWoo.
      if (i().containsKey("woo")) {
        mWooDetail = (WooDetail) i().getSerializable("woo");
        mPairUsers.addAll(mWooDetail.getPair());
        mProfileType = ProfileType.pairProfile;
        mFromWoo = true;
      }

      if (i().containsKey("card_id")) {
        mCardId = i().getInt("card_id");
      }
    }

    // Passes true for an id of 0 or more. Without single_user_id the id stays -1 and false is
    // passed.
    f(mSingleUserId > -1);
    // requestRefresh sets BaseFragment.mNeedsRefresh; setListener then stores this fragment in
    // mListener as the BackPressHandler.
    requestRefresh();

    setListener(this);
  }

  @Override
  public void x() {
    super.x();

    // The mUser check keeps a later x() from fetching again once the user has loaded.
    if (mProfileType.equals(ProfileType.singleUser) && mUser == null) {
      getFragmentContainer();
    } else if (mProfileType.equals(ProfileType.doublerProfile) && mPairUsers.size() < 2) {
      registerBackStackListener();
    } else if (mProfileType.equals(ProfileType.pairProfile) &&
        o().a("view_profile_fragment") == null) {
      replaceFragment(ViewProfileFragment.newInstance(mPairUsers, true, mCardId,
          mFromWoo, mWooDetail, mProfileType), "view_profile_fragment");
    }
  }

  @Override
  public void a(final Menu menu, final MenuInflater inflater) {
    inflater.inflate(R.menu.menu_profile, menu);
    super.a(menu, inflater);
  }

  @Override
  public boolean a(final MenuItem item) {
    // Edit profile.
    boolean res = false;

    // Returns true only for the edit item once a user is loaded; every other item returns false
    // without reaching the superclass.
    if (item.getItemId() == R.id.action_profile_edit && mUser != null) {
      res = true;
      replaceFragment(EditProfileFragment.newInstance(mUser),
          "edit_profile_fragment");
    }

    return res;
  }

  private void getFragmentContainer() {
    // The result arrives in SingleUserFetchCallback, which sets mUser.
    ApiClient.getInstance().getUserById(mSingleUserId, mSingleUserCallback);
  }

  public void registerBackStackListener() {
    // The result arrives in PairUserFetchCallback, which pairs the returned user with
    // mDoublerUser.
    ApiClient.getInstance().getUser(mPairUserCallback);
  }

  @Override
  public boolean handleBackPress() {
    ((MainActivity) k()).selectMenuItem(511785768);
    // Casts what k() returns to MainActivity, selects a fixed menu item and reports the press as
    // consumed. Any other host type throws ClassCastException.
    return true;
  }
}
