/*
 * Stand-in for the Facebook SDK's FacebookActivity, the login screen (sign-in service, not
 * rebuilt): the account signed in on this device (Accounts) approves what the app asks, so the
 * screen closes at once with RESULT_OK, and the login manager then has the grant issued.
 */
package com.facebook;

import android.app.Activity;
import android.os.Bundle;

import java.util.Collection;

public class FacebookActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK);
        finish();
    }

    /** The approved login: a new token for this device's account with the permissions asked. */
    public static AccessToken grant(Collection<String> permissions) {
        return AccessToken.issue(Accounts.deviceAccount(), permissions);
    }
}
