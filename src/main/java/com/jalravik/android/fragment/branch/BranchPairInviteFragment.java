/*
 * Shows a pair-up invite: the doubler beside the current user, the two members of another pair,
 * and one of two panels, with pair-up and no-thanks buttons when logged in and two sign-in buttons
 * otherwise. newInstance puts the flag, the doubler and the pair list in a bundle, and a(Bundle)
 * reads them back. The view method inflates the layout, binds the views, then loads photos, sets
 * texts and shows a panel. Every button shares the listener passed to setClickListener.
 */
package com.jalravik.android.fragment.branch;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.jalravik.android.R;
import com.jalravik.android.activity.PrivacyInfoActivity;
import com.jalravik.android.fragment.BaseFragment;
import com.jalravik.android.model.User;
import com.jalravik.android.prefs.PreferenceStore;
import com.jalravik.android.util.ActivityNavigator;
import com.jalravik.android.util.SpanUtils;
import com.jalravik.android.view.DoubleButton;
import com.jalravik.android.view.FacebookLoginButton;
import com.jalravik.android.view.LoginState;
import com.jalravik.android.view.PairProfilesPhotosView;

import java.io.Serializable;
import java.util.List;

public class BranchPairInviteFragment extends BaseFragment {

    // View.
    @Bind(R.id.pairPhotosView)
    PairProfilesPhotosView mPairPhotosView;
    @Bind(R.id.userAndDoublerPhotosView)
    PairProfilesPhotosView mUserAndDoublerPhotosView;
    @Bind(R.id.doublerWantsToPairUpTextView)
    TextView mDoublerWantsToPairUpTextView;
    @Bind(R.id.userAndUserTextView)
    TextView mUserAndUserTextView;
    @Bind(R.id.notLoggedInLayout)
    ViewGroup mNotLoggedInLayout;
    @Bind(R.id.signInWithFacebookToSeeTextView)
    TextView mSignInWithFacebookToSeeTextView;
    @Bind(R.id.signInWithButton)
    FacebookLoginButton mSignInWithButton;
    @Bind(R.id.signInWithoutButton)
    FacebookLoginButton mSignInWithoutButton;
    @Bind(R.id.loggedInLayout)
    ViewGroup mLoggedInLayout;
    @Bind(R.id.pairUpWithToSeeTextView)
    TextView mPairWithToSeeTextView;
    @Bind(R.id.doubleUpWithBtn)
    DoubleButton mDoubleUpWithBtn;
    @Bind(R.id.noThanksBtn)
    DoubleButton mNoThanksBtn;

    // Data.
    private boolean loggedIn;
    private User doubler;
    /**
     * Must hold at least two users before the view is built, because the texts read indexes 0 and
     * 1.
     */
    private List<User> pairUsers;

    /**
     * Copied into the buttons while the view is built, so it must be set before then; it has to
     * tell the buttons apart by the view it receives.
     */
    private View.OnClickListener clickListener;

    /**
     * Create a new instance of the {@link BranchPairInviteFragment}.
     * @param loggedIn user logged in or not.
     * @param doubler the doubler to show.
     * @param pairUsers the users of the pair.
     */
    public static BranchPairInviteFragment newInstance(boolean loggedIn, User doubler, List<User> pairUsers) {
        BranchPairInviteFragment branchPairInviteFragment = new BranchPairInviteFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean("LOGGED_IN", loggedIn);
        bundle.putSerializable("DOUBLER", doubler);
        // The cast throws ClassCastException if the list implementation is not Serializable; the
        // three keys must match the ones read in a(Bundle).
        bundle.putSerializable("PAIR", (Serializable) pairUsers);
        branchPairInviteFragment.g(bundle);
        return branchPairInviteFragment;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);

        Bundle args = i();
        // A missing bundle or key leaves the defaults, false and null, and a null doubler or pair
        // list makes the view step throw.
        if (args != null) {
            if (args.containsKey("LOGGED_IN")) {
                loggedIn = args.getBoolean("LOGGED_IN");
            }
            if (args.containsKey("DOUBLER")) {
                doubler = (User) args.getSerializable("DOUBLER");
            }
            if (args.containsKey("PAIR")) {
                // Read with get and an unchecked cast, so a wrong element type under PAIR only
                // fails when an element is used as a User.
                pairUsers = (List<User>) args.get("PAIR");
            }
        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_branch_pair_invite,
                container,
                false);

        // Find views.
        ButterKnife.bind(this, view);

        // These steps use the bound fields, so they must run after ButterKnife.bind.
        loadPhotos();
        bindTexts();

        if (loggedIn) {
            showLoggedInState();
        } else {
            showLoggedOutState();
        }

        return view;
    }

    /**
     * The choice of images follows PreferenceStore's login state, not the loggedIn argument. When
     * logged in, the doubler appears beside the stored profile picture URL; otherwise beside the
     * bundled you drawable.
     */
    private void loadPhotos() {
        if (PreferenceStore.getInstance().isLoggedIn()) {
            mUserAndDoublerPhotosView.setProfileUrls(doubler.getProfilePicture(), PreferenceStore.getInstance().getProfilePicUrl());
        } else {
            mUserAndDoublerPhotosView.setProfileImages(doubler.getProfilePicture(), R.drawable.you);
        }

        mPairPhotosView.setProfilePictures(pairUsers);
    }

    /**
     * The bold range starts at 0 and covers the doubler's first-name length, so the formatted
     * string has to begin with that name: for Sam, characters 0 to 2 are bold.
     */
    private void bindTexts() {
        // Setup user texts.
        mDoublerWantsToPairUpTextView.setText(SpanUtils.applyStyle(
                new StyleSpan(Typeface.BOLD),
                a(R.string.doubler_wants_to_pair_up_so, doubler.getFirstName()),
                0,
                doubler.getFirstName().length()
        ));

        // Throws IndexOutOfBoundsException if pairUsers has fewer than two entries; any entries
        // after the second are ignored.
        mUserAndUserTextView.setText(a(R.string.user_and_user, pairUsers.get(0).getFirstName(), pairUsers.get(1).getFirstName()));
    }

    /**
     * Passes start 29 and the length of the first name plus 3 plus the length of the second name;
     * for Ana and Bo that is 3 + 3 + 2 = 8. The fixed start ties the bold range to the resource
     * string's current wording.
     */
    private void showLoggedOutState() {
        // Setup styled TextView.
        mSignInWithFacebookToSeeTextView.setText(SpanUtils.applyStyle(
                new StyleSpan(Typeface.BOLD),
                a(R.string.sign_in_with_facebook_to_see_user_and_user, pairUsers.get(0).getFirstName(), pairUsers.get(1).getFirstName()),
                29,
                pairUsers.get(0).getFirstName().length() + 3 + pairUsers.get(1).getFirstName().length()
        ));

        bindSignInButtons();

        mNotLoggedInLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Same scheme with start 15; for Ana and Bo the second value is again 8.
     */
    private void showLoggedInState() {
        // Setup styled TextView.
        mPairWithToSeeTextView.setText(SpanUtils.applyStyle(
                new StyleSpan(Typeface.BOLD),
                a(R.string.pair_up_to_see_user_and_user, pairUsers.get(0).getFirstName(), pairUsers.get(1).getFirstName()),
                15,
                pairUsers.get(0).getFirstName().length() + 3 + pairUsers.get(1).getFirstName().length()
        ));

        bindLoggedInButtons();

        // Ready to show.
        mLoggedInLayout.setVisibility(View.VISIBLE);
    }

    private void bindSignInButtons() {
        mSignInWithButton.setOnClickListener(clickListener);
        mSignInWithButton.setButtonTexts(null, a(R.string.sign_in_with_user, doubler.getFirstName()));

        mSignInWithoutButton.setOnClickListener(clickListener);
        mSignInWithoutButton.setButtonTexts(null, a(R.string.sign_in_without_user, doubler.getFirstName()));

        // Both sign-in buttons get the same LoginState, chosen by whether AccessToken.a() is
        // non-null, independent of the loggedIn argument.
        if (AccessToken.a() != null) {
            mSignInWithButton.setState(LoginState.loggedIn);
            mSignInWithoutButton.setState(LoginState.loggedIn);
        } else {
            mSignInWithButton.setState(LoginState.loggedOut);
            mSignInWithoutButton.setState(LoginState.loggedOut);
        }
    }

    private void bindLoggedInButtons() {
        mDoubleUpWithBtn.setOnClickListener(clickListener);
        mDoubleUpWithBtn.setText(a(R.string.pair_up_with_user, doubler.getFirstName()));

        mNoThanksBtn.setOnClickListener(clickListener);
    }

    /**
     * Runs on taps of the promise layout through the listener the binder attaches, and opens
     * PrivacyInfoActivity with no extras.
     */
    @OnClick(R.id.doublePromiseLayout)
    public void handlePromiseLayoutOnClick() {
        ActivityNavigator.startActivity(j(), PrivacyInfoActivity.class, null);
    }

    /**
     * Calling this after the view is built does not reach buttons that are already bound.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
