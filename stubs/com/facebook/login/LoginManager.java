/*
 * Stand-in for the Facebook SDK's LoginManager (sign-in service, not rebuilt). Logging in opens
 * the login screen (FacebookActivity) for a result under the SDK's request code; the activity
 * hands that result to its CallbackManager, and then the login ends here: approved (RESULT_OK)
 * issues a token for this device's account holding every permission asked, makes it current and
 * reports success; cancelled reports a cancel; any other result code an error.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LoginManager extends r {

    /** The request code the SDK starts its login screen with. */
    public static final int LOGIN_REQUEST_CODE = 0xface;

    private static LoginManager instance;

    private final List<String> pendingPermissions = new ArrayList<String>();

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.registerHandler(LOGIN_REQUEST_CODE, new CallbackManager.ResultHandler() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                finishLogin(resultCode, callback);
            }
        });
    }

    /** logInWithReadPermissions(Activity, Collection). */
    public void a(Activity activity, Collection<String> permissions) {
        pendingPermissions.clear();
        pendingPermissions.addAll(permissions);
        activity.startActivityForResult(new Intent(activity, FacebookActivity.class), LOGIN_REQUEST_CODE);
    }

    private void finishLogin(int resultCode, FacebookCallback<LoginResult> callback) {
        if (resultCode == Activity.RESULT_OK) {
            AccessToken accessToken = FacebookActivity.grant(pendingPermissions);
            AccessToken.setCurrentAccessToken(accessToken);
            if (callback != null) {
                callback.onSuccess(new LoginResult(accessToken));
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (callback != null) {
                callback.onCancel();
            }
        } else if (callback != null) {
            callback.onError(new FacebookException("Login failed with result code " + resultCode));
        }
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
