/*
 * Drives a two-stage login: first a Facebook login through LoginManager, then a login to double
 * through ApiClient. onCreate registers a FacebookLoginCallback on a CallbackManager, and
 * onActivityResult must forward results to that manager for that callback to run. Once the profile
 * is loaded, loginToDouble sends the token with loginCallback. On success, LoginRequestCallback
 * stores the user id and calls back into fetchDoubleUser, whose userCallback ends the flow.
 * Subclasses follow progress through the nullable loginListener and facebookListener fields, and
 * each callback checks for null before using them.
 */
package com.jalravik.android.activity;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.jalravik.android.R;
import com.jalravik.android.analytics.Analytics;
import com.jalravik.android.api.response.GetUserResponse;
import com.jalravik.android.api.response.LoginResponse;
import com.jalravik.android.datalayer.ApiClient;
import com.jalravik.android.facebook.AccessTokenWatcher;
import com.jalravik.android.facebook.LogoutListener;
import com.jalravik.android.facebook.response.UserProfile;
import com.jalravik.android.facebook2.ProfileListener;
import com.jalravik.android.network.ApiCallback;
import com.jalravik.android.prefs.PreferenceStore;

import java.util.Arrays;

/**
 * Base activity for facebook login. Include call send off request to
 * double for login.
 */
public abstract class FacebookLoginActivity extends BaseBillingActivity
        implements LogoutListener, ProfileListener {

    protected LoginListener loginListener;
    protected FacebookLoginListener facebookListener;

    /**
     * Sentinel -1 means no known user, so loginToDouble uses the plain login call instead of
     * sendDoublerResponse.
     */
    protected long userId = -1;
    /**
     * Only sent along, to sendDoublerResponse, when userId is set.
     */
    protected boolean fromCache;

    /**
     * Set true by FacebookLoginCallback.onError and false on a fully permitted success, but only
     * while facebookListener is non-null; otherwise it keeps its last value.
     */
    protected boolean loginFailed;
    private CallbackManager callbackManager;

    private AccessTokenWatcher sessionTracker;

    /**
     * Both callbacks are built at construction with this activity as owner and context, so they
     * share its listener fields and progress UI.
     */
    private ApiCallback<LoginResponse> loginCallback =
            new LoginRequestCallback(this, this);

    private ApiCallback<GetUserResponse> userCallback =
            new UserRequestCallback(this, this);

    // Lets the login callback start the user request
    static void fetchDoubleUserFor(FacebookLoginActivity activity) {
        activity.fetchDoubleUser();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keep track of facebook session
        callbackManager = CallbackManager.Factory.create();
        // Tracking starts here and is stopped in onDestroy before the superclass teardown.
        sessionTracker = new AccessTokenWatcher(this);
        sessionTracker.startTracking();

        // Listen to the response of login
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookLoginCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent
            data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This forwarding is what delivers the Facebook login result to the registered
        // FacebookLoginCallback; without it no success, cancel or error callback runs.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Request user for facebook permissions
     */
    public void requestFacebookPermissions() {
        // Passes the fb_permissions resource array as a list; FacebookLoginCallback calls this
        // again whenever a login lacks any of these permissions.
        LoginManager.getInstance().a(this, Arrays.asList(getResources()
                .getStringArray(R.array.fb_permissions)));
    }

    /**
     * Send off login request to double.
     */
    public void loginToDouble(String accessToken) {
        // For example userId 42 sends the token with fromCache and 42 to sendDoublerResponse,
        // while the default -1 goes to login; either way loginCallback handles the answer.
        if (userId != -1L) {
            ApiClient.getInstance().setContext(this)
                    .sendDoublerResponse(accessToken, fromCache, userId,
                            loginCallback);
        } else {
            ApiClient.getInstance().setContext(this)
                    .login(accessToken, loginCallback);
        }
    }

    /**
     * Request the double user for the current facebook token.
     */
    private void fetchDoubleUser() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();

        if (accessToken != null) {
            // Initializes the client with the token's c() value and the user id that
            // LoginRequestCallback stored just before calling this; userCallback then saves the
            // user and ends the flow.
            ApiClient.getInstance().initialize(this, accessToken.c(),
                    PreferenceStore.getInstance().getUserId()).getUser
                    (userCallback);
        } else {
            // With no token, the failure is reported and tracked only if a facebookListener
            // exists; otherwise nothing happens here and progress is left as it was.
            if (facebookListener != null) {
                String messageText = "Access token is null";
                FacebookException facebookException = new FacebookException(messageText);
                facebookListener.onLoginError(facebookException);
                Analytics.trackEventWithLabel(this, "Login", "Login to Facebook Failure",
                        facebookException.getMessage());
            }
        }
    }

    /**
     * Check current session for all required permissions.
     *
     * @return true if user has all permissions.
     */
    protected boolean hasAllPermissions() {
        AccessToken acessToken = AccessToken.getCurrentAccessToken();
        // True only when a token exists, is unexpired, and the collection from e() holds every
        // fb_permissions entry; extra granted permissions don't matter, but one missing entry
        // gives false.
        return (acessToken != null) && !acessToken.isExpired() &&
                acessToken.e().containsAll(
                        Arrays.asList(getResources().getStringArray(R.array
                                .fb_permissions)));
    }

    /**
     * Detect logout of user
     */
    @Override
    public void onLoggedOut() {
        // Marks the user logged out, then clears all stored preferences.
        PreferenceStore.getInstance().setLoggedIn(false);
        PreferenceStore.getInstance().clearAll();
    }

    /**
     * Detect profile loading
     */
    @Override
    public void onProfileLoaded(UserProfile profile) {
        // Stuff in preference
        PreferenceStore.getInstance().saveUserProfile(profile);

        // The profile is saved first, then the backend login starts with the current token's c()
        // value.
        loginToDouble(AccessToken.getCurrentAccessToken().c());
    }

    @Override
    public void onProfileError() {
        FacebookException facebookError =
                new FacebookException("Unable to obtain User via OpenGraph");
        // PrivacyInfoActivity registers no facebookListener.
        if (facebookListener != null)
            facebookListener.onLoginError(facebookError);
        // Progress is hidden even when no facebookListener is set to receive the error.
        hideProgress();
    }

    @Override
    protected void onDestroy() {
        // Stopped before super.onDestroy, pairing with startTracking in onCreate.
        sessionTracker.stopTracking();
        super.onDestroy();
    }

}
