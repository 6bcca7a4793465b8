/*
 * Shows an invite screen built from invite JSON carried in the launching intent, then sends the
 * user to MainActivity once onLoggedIn fires. onCreate must run parseInvite before initInviteState
 * and showInviteFragment, since both read the parsed invite. A pair invite gets a
 * BranchPairInviteFragment holding two partner users, and any other invite gets a
 * BranchInviteFragment; both are given this activity as their click listener. Each handled button
 * id in onClick sets the inherited fromCache flag before a permission request or login, and
 * openMainScreen forwards the partner list when there is one.
 */
package com.jalravik.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.AccessToken;
import com.facebook.login.r;
import com.facebook.login.y;
import com.facebook.u;
import com.google.gson.Gson;
import com.jalravik.android.R;
import com.jalravik.android.analytics.Analytics;
import com.jalravik.android.fragment.branch.BranchInviteFragment;
import com.jalravik.android.fragment.branch.BranchPairInviteFragment;
import com.jalravik.android.invite.InviteData;
import com.jalravik.android.model.User;
import com.jalravik.android.prefs.PreferenceStore;
import com.jalravik.android.util.ActivityNavigator;
import com.jalravik.android.util.ToastUtils;
import com.jalravik.android.view.FacebookLoginButton;
import com.jalravik.android.view.LoginState;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;

public class BranchInviteActivity extends FacebookLoginActivity implements View.OnClickListener, LoginListener, FacebookLoginListener {
    @Bind(R.id.fragmentContainer)
    FrameLayout mFragmentContainer;

    private InviteData invite;
    private List<User> pairUsers;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branch_invite);
        ButterKnife.bind(this);
        // loginListener and facebookListener are inherited fields; this activity implements both
        // interfaces, so it fills them with itself.
        loginListener = this;
        facebookListener = this;
        parseInvite();
        initInviteState();
        showInviteFragment();
    }

    private void parseInvite() {
        // Without an "invite" extra, invite stays null; otherwise Gson maps the JSON string onto
        // InviteData by matching field names.
        if (getIntent() != null && getIntent().hasExtra("invite")) {
            Gson gson = new Gson();
            invite = gson.fromJson(getIntent().getStringExtra("invite"), InviteData.class);
        }
    }

    private void initInviteState() {
        userId = invite.getInviterId();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only the first, so the first-run flag is set back to true
        // each time the screen returns.
        PreferenceStore.getInstance().setFirstRun(true);
        Analytics.trackScreen(this, "Intro");
    }

    private void showInviteFragment() {
        // The inviter becomes a temporary User with gender, and its id is narrowed by an int cast;
        // the partners below use the three-argument tempUser, without gender.
        User newUser = User.tempUser((int) invite.getInviterId(), invite.getInviterName(), invite.getInviterPictureUrl(), invite.getInviterGender());

        // pairUsers is only assigned here, so a non-null pairUsers later means a pair invite was
        // shown; it always holds exactly two users, first partner then second.
        if (invite.isPairInvite()) {
            pairUsers = new ArrayList<>();
            pairUsers.add(User.tempUser((int) invite.getFirstPartnerId(), invite.getFirstPartnerName(), invite.getFirstPartnerPictureUrl()));
            pairUsers.add(User.tempUser((int) invite.getSecondPartnerId(), invite.getSecondPartnerName(), invite.getSecondPartnerPictureUrl()));
            // The logged-in flag is read once here, so the fragment gets the state as it was when
            // it was created.
            BranchPairInviteFragment fragment = BranchPairInviteFragment.newInstance(PreferenceStore.getInstance().isLoggedIn(), newUser, pairUsers);
            fragment.setClickListener(this);
            f().a()
                    .b(R.id.fragmentContainer, fragment, "branch_pair_invite_fragment")
                    .a();
        } else {
            BranchInviteFragment fragment = BranchInviteFragment.newInstance(PreferenceStore.getInstance().isLoggedIn(), newUser);
            fragment.setClickListener(this);
            f().a()
                    .b(R.id.fragmentContainer, fragment, "branch_invite_fragment")
                    .a();
        }
    }

    /*
    * Facebook/Login Callbacks *
    */

    @Override
    public void onLoggedIn() {
        openMainScreen();
    }

    @Override
    public void onLoginFailed(String userId) {
        // The parameter named userId is logged as an error; nothing is shown to the user and the
        // screen stays open.
        Timber.e(userId);
    }

    @Override
    public void onLoginSuccess(y yy) {

    }

    @Override
    public void onLoginCancel() {

    }

    @Override
    public void onLoginError(u exception) {
        // Login errors are logged and a generic error is shown; nothing finishes the activity, so
        // the user can try again.
        Timber.e(exception.getMessage());
        ToastUtils.showGenericError(this);
    }

    @Override
    public void onLoggedOut() {
        super.onLoggedOut();
    }

    private void openMainScreen() {
        Bundle bundle = null;
        // Single invites pass a null bundle; the (Serializable) cast holds because pairUsers is
        // only ever assigned an ArrayList.
        if (pairUsers != null) {
            bundle = new Bundle();
            bundle.putSerializable("SHARED_PAIR", (Serializable) pairUsers);
        }
        ActivityNavigator.startFresh(this, MainActivity.class, bundle);
    }


    /*
    * Click Handling
    */

    @Override
    public void onClick(View view) {
        // Ids not listed fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.signInWithButton:
                // The cast assumes this id belongs to a FacebookLoginButton; any other view type
                // would throw ClassCastException. In the loggedOut state fromCache becomes true
                // before permissions are requested; otherwise r.a().b() runs and fromCache is left
                // as it was.
                if ((((FacebookLoginButton) view).getState()) == LoginState.loggedOut) {
                    fromCache = true;
                    requestFacebookPermissions();
                } else {
                    r.a().b();
                }
                break;
            case R.id.signInWithoutButton:
                // Same as the case above, except that fromCache is set to false.
                if (((FacebookLoginButton) view).getState() == LoginState.loggedOut) {
                    fromCache = false;
                    requestFacebookPermissions();
                } else {
                    r.a().b();
                }
                break;
            case R.id.doubleUpWithBtn:
                // Unlike the two sign-in cases, these ignore any button state and decide by
                // hasAllPermissions: missing permissions start a request, otherwise loginToDouble
                // gets the value from AccessToken.a().c(). fromCache is set first either way.
                fromCache = true;
                if (!hasAllPermissions())
                    requestFacebookPermissions();
                else
                    loginToDouble(AccessToken.a().c());
                break;
            case R.id.noThanksBtn:
                // Same as doubleUpWithBtn, but with fromCache false.
                fromCache = false;
                if (!hasAllPermissions())
                    requestFacebookPermissions();
                else
                    loginToDouble(AccessToken.a().c());
                break;
        }
    }
}
