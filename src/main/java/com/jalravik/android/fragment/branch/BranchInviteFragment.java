/*
 * Shows an invite from another user, the doubler, with their picture, name and a pronoun for their
 * gender, followed by one of two panels. The logged-in panel has pair-up and no-thanks buttons;
 * the logged-out panel has two sign-in buttons. newInstance puts the logged-in flag and the
 * doubler in a bundle, a(Bundle) reads them back, and the view method inflates the layout, binds
 * the views and fills them. Every button gets the single click listener passed to
 * setClickListener.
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

import com.b.a.h_2;
import com.facebook.AccessToken;
import com.jalravik.android.R;
import com.jalravik.android.activity.PrivacyInfoActivity;
import com.jalravik.android.fragment.BaseFragment;
import com.jalravik.android.model.User;
import com.jalravik.android.util.ActivityNavigator;
import com.jalravik.android.util.SpanUtils;
import com.jalravik.android.view.DoubleButton;
import com.jalravik.android.view.FacebookLoginButton;
import com.jalravik.android.view.LoginState;

import de.hdodenhof.circleimageview.CircleImageView;

public class BranchInviteFragment extends BaseFragment {

    // View.
    @Bind(R.id.userImage)
    CircleImageView mUserImage;
    @Bind(R.id.userNameTextView)
    TextView mUserNameTextView;
    @Bind(R.id.userWantsToDateTextView)
    TextView mUserWantsToDateTextView;
    @Bind(R.id.notLoggedInLayout)
    ViewGroup mNotLoggedInLayout;
    @Bind(R.id.loginWithFacebookAndYouWillBothTextView)
    TextView mLoginWithFacebookAndYouWillBothTextView;
    @Bind(R.id.signInWithButton)
    FacebookLoginButton mSignInWithButton;
    @Bind(R.id.signInWithoutButton)
    FacebookLoginButton mSignInWithoutButton;
    @Bind(R.id.loggedInLayout)
    ViewGroup mLoggedInLayout;
    @Bind(R.id.doubleUpWithTextView)
    TextView mDoubleUpWithTextView;
    @Bind(R.id.doubleUpWithBtn)
    DoubleButton mDoubleUpWithBtn;
    @Bind(R.id.noThanksBtn)
    DoubleButton mNoThanksBtn;

    // Data.
    private boolean loggedIn;
    /**
     * Must be non-null by the time the view is built, because every fill step reads its name,
     * picture or gender.
     */
    private User doubler;

    /**
     * Copied into the buttons while the view is built, so it must be set before then. One instance
     * serves all four buttons and has to tell them apart by the view it receives.
     */
    private View.OnClickListener clickListener;

    /**
     * Create a new instance of the {@link BranchInviteFragment}.
     */
    public static BranchInviteFragment newInstance(boolean loggedIn, User doubler) {
        BranchInviteFragment branchInviteFragment = new BranchInviteFragment();

        Bundle bundle = new Bundle();
        // These keys must match the ones a(Bundle) reads back.
        bundle.putBoolean("LOGGED_IN", loggedIn);
        bundle.putSerializable("DOUBLER", doubler);
        branchInviteFragment.g(bundle);
        return branchInviteFragment;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);

        Bundle args = i();
        // A missing bundle or key leaves the defaults, false and null; with a null doubler, the
        // view step throws as soon as it reads the doubler.
        if (args != null) {
            if (args.containsKey("LOGGED_IN")) {
                loggedIn = args.getBoolean("LOGGED_IN");
            }
            if (args.containsKey("DOUBLER")) {
                doubler = (User) args.getSerializable("DOUBLER");
            }
        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_branch_invte,
                container,
                false);

        // Find views.
        ButterKnife.bind(this, view);

        // These calls use the bound fields, so they have to come after ButterKnife.bind; any
        // earlier and the fields would still be null.
        loadProfilePicture();
        bindUserText();

        // Only the chosen panel is made visible here; the other keeps whatever visibility the
        // layout gives it.
        if (loggedIn) {
            showLoggedInState();
        } else {
            showLoggedOutState();
        }
        return view;
    }

    /**
     * Passes the doubler's picture and the placeholder drawable through the h_2 chain, which ends
     * by targeting mUserImage.
     */
    private void loadProfilePicture() {
        h_2.a(this)
            .a(doubler.getProfilePicture())
            .d()
            .b(R.drawable.profile_photo_placeholder)
            .a(mUserImage);
    }

    private void bindUserText() {
        // Set up user text.
        mUserNameTextView.setText(a(R.string.user_name_value, doubler.getFirstName()));
        // The pronoun comes from genderPronoun, so the doubler's gender must be set.
        mUserWantsToDateTextView.setText(a(R.string.user_gender_wants_to_date_with_you, genderPronoun(doubler.getGender())));
    }

    private void showLoggedInState() {
        mDoubleUpWithTextView.setText(a(R.string.double_up_with_user_pairs_nearby, doubler.getFirstName()));

        bindLoggedInButtons();

        // Ready to show.
        mLoggedInLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Bolds part of the text already in the layout view using the fixed values 38 and 30; if that
     * string's wording or translation changes, the bold range falls on other characters.
     */
    private void showLoggedOutState() {
        // Set up styled TextView.
        mLoginWithFacebookAndYouWillBothTextView.setText(SpanUtils.applyStyle(
                new StyleSpan(Typeface.BOLD),
                String.valueOf(mLoginWithFacebookAndYouWillBothTextView.getText()),
                38,
                30
        ));

        bindSignInButtons();

        // Ready to show.
        mNotLoggedInLayout.setVisibility(View.VISIBLE);
    }

    private void bindLoggedInButtons() {
        mDoubleUpWithBtn.setOnClickListener(clickListener);
        mDoubleUpWithBtn.setText(a(R.string.pair_up_with_user, doubler.getFirstName()));

        mNoThanksBtn.setOnClickListener(clickListener);
    }

    private void bindSignInButtons() {
        mSignInWithButton.setOnClickListener(clickListener);
        mSignInWithButton.setButtonTexts(null, a(R.string.sign_in_with_user, doubler.getFirstName()));

        mSignInWithoutButton.setOnClickListener(clickListener);
        mSignInWithoutButton.setButtonTexts(null, a(R.string.sign_in_without_user, doubler.getFirstName()));

        // Both sign-in buttons get the same LoginState, chosen by whether AccessToken.a() is
        // non-null; this check is separate from the loggedIn argument.
        if (AccessToken.a() != null) {
            mSignInWithButton.setState(LoginState.loggedIn);
            mSignInWithoutButton.setState(LoginState.loggedIn);
        } else {
            mSignInWithButton.setState(LoginState.loggedOut);
            mSignInWithoutButton.setState(LoginState.loggedOut);
        }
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
     * Male maps to he, Female to she, and every other value to they; a null gender throws at the
     * equals call.
     */
    private String genderPronoun(User.Gender gender) {
        String pronoun;
        if (gender.equals(User.Gender.Male)) {
            pronoun = c_(R.string.he);
        } else if (gender.equals(User.Gender.Female)) {
            pronoun = c_(R.string.she);
        } else {
            pronoun = c_(R.string.they);
        }

        return pronoun;
    }

    /**
     * Calling this after the view is built does not reach buttons that are already bound.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
