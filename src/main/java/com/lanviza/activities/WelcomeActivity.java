/*
 * Shows a privacy notice, identifies the tester, then hands off to the app's real main activity.
 * onCreate initializes the shared Bootstrap singleton and runs an expire action if one was passed
 * in. onResume either shows the notice or goes straight to resolveAccountAndProceed. That method
 * picks a route: server verification of hashed device account emails, an existing tester id, an
 * anonymous option, or creating a tester from one account. Every route that goes on ends in
 * uploadPendingEvents and then launchMainActivity. Any credentials the server returns are written
 * into the session asset held by Bootstrap, which is reloaded before moving on.
 */
package com.lanviza.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ArrayAdapter;

import com.lanviza.SessionConfig2;
import com.lanviza.Strings;
import com.lanviza.actions.ExpireAction;
import com.lanviza.api.ApiClient;
import com.lanviza.http.ApiCallback;
import com.lanviza.http.RequestParams;
import com.lanviza.internal.Bootstrap;
import com.lanviza.upload.BackgroundUploader;
import com.lanviza.utils.AccountUtils;
import com.lanviza.utils.DialogUtils;
import com.lanviza.utils.NetworkUtils;

import java.io.ByteArrayInputStream;
import java.net.ConnectException;
import java.security.MessageDigest;
import java.util.List;

import org.json.JSONObject;

/**
 * Entry activity that runs before the app's own main activity and starts it via launchMainActivity
 * once the notice and tester steps finish.
 */
public class WelcomeActivity extends Activity {

    private static final String TAG = "TESTFAIRYSDK";
    /**
     * Body of the welcome dialog; answering Yes continues the flow, while No or cancelling ends
     * the whole process.
     */
    private static final String PRIVACY_NOTICE = "This application is used for testing purposes only and its use is monitored. Please read Brightpath's full privacy policy at http://brightpath.example/tester-tos-privacy.\n\nDid you read the privacy policy and would like to participate in the testing?";
    private static final String TITLE_NOTICE = "NOTICE";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onResume, because every later step reads the session asset or options
        // through Bootstrap.getInstance().
        Bootstrap.getInstance().initialize(this);

        // if this activity is already running, then finish immediately
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String action = intent.getAction();
            // A MAIN/LAUNCHER intent that does not arrive as task root means the app's task is
            // already running, so finishing here returns the user to it instead of starting a
            // second welcome flow.
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                Log.w(TAG, "isTaskRoot returned false, finishing early");
                finish();
                return;
            }
        }


        // The "expire" extra carries a serializable ExpireAction; onResume checks the same extra
        // and returns early, so this activity's own welcome and launch flow never starts for such
        // an intent.
        if (getIntent().hasExtra("expire")) {
            final ExpireAction expireAction = (ExpireAction) getIntent().getSerializableExtra("expire");
            expireAction.execute(this);
        }
    }

    /**
     * True when the session asset has the "no-tos" option enabled, which lets onResume skip the
     * notice dialog entirely.
     */
    private boolean isTosAccepted() {
        return Bootstrap.getInstance().getSessionAsset().isOptionEnabled(NO_TOS_KEY);
    }

    /**
     * When this is true, resolveAccountAndProceed verifies the tester with the server before
     * looking at any stored tester id.
     */
    private boolean isEmailVerificationEnabled() {
        return Bootstrap.getInstance().getOptions().isTesterEmailVerifyNeeded();
    }

    @Override
    protected void onResume() {

        // onResume also runs when the user comes back from the add-account settings screen opened
        // by openAddAccountSettings, so the whole flow below is re-evaluated then.
        super.onResume();


        // if activity is expiring, then we'd skip the welcome dialog stuff
        if (getIntent().hasExtra("expire")) {
            return;
        }

        // The flag under Strings.KEY_WELCOME_SEEN is written by markWelcomeSeen into this
        // activity's private preferences, so the notice is shown until the user answers Yes once.
        if (isTosAccepted() || getPreferences(Context.MODE_PRIVATE).getBoolean(Strings.KEY_WELCOME_SEEN, false)) {
            resolveAccountAndProceed();
            return;
        }

        showWelcomeDialog();
    }
    /**
     * Option keys looked up in the session asset by isTosAccepted and resolveAccountAndProceed.
     */
    private static final String NO_TOS_KEY = "no-tos";
    private static final String ANONYMOUS_KEY = "anonymous";

    /**
     * Used after createTester fails; its only button still calls uploadPendingEvents, so the main
     * activity launches anyway without a tester id being stored.
     */
    private void showMessageDialog(final String message) {
        AlertDialog.Builder builder = DialogUtils.createDialogBuilder(this);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                DialogUtils.dismissDialog(dialogInterface);
                uploadPendingEvents();
            }
        });

        final AlertDialog dialog = builder.create();
        // Creation happens on the caller's thread, but showing is posted to the UI thread and
        // skipped if the activity is finishing, so the ApiCallback handlers can call this
        // directly.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) dialog.show();
            }
        });
    }



    /**
     * Used when verification fails; its only button finishes the activity without launching the
     * main activity, so the app cannot be entered this way.
     */
    final void showExitDialog(final String message) {
        AlertDialog.Builder builder = DialogUtils.createDialogBuilder(this);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                DialogUtils.dismissDialog(dialogInterface);
                finish();
            }
        });

        final AlertDialog dialog = builder.create();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) dialog.show();
            }
        });
    }

    /**
     * Clearing the field after dismissal means the next showProgressAndCreateTester call builds a
     * new dialog rather than reusing a dismissed one.
     */
    final void dismissProgressDialog() {
        DialogUtils.dismissDialog(progressDialog);
        progressDialog = null;
    }

    /**
     * Handles verifyTester replies. A JSON body whose "testerId" is present is a pass: for
     * {"testerId":42,"secret":"s"} the pair 42/"s" is stored and the flow continues. Without
     * "testerId" the server's "message" is shown in an exit dialog.
     */
    private ApiCallback verifyCallback = new ApiCallback() {
        @Override
        public void onSuccess(String response) {
            super.onSuccess(response);

            Log.v(TAG, "verifyTester returned " + response);

            try {

                JSONObject jsonObject = new JSONObject(response);

                // optInt yields -1 when the key is absent or not a number, and -1 is the sentinel
                // for a rejected tester.
                int testerId = jsonObject.optInt("testerId", -1);
                String secret = jsonObject.optString("secret");

                if (testerId != -1) {

                    // store the provided tester credentials and reload the session asset
                    Bootstrap.getInstance().getSessionAsset().setTester(testerId, secret);
                    // Reloading right after setTester makes the session asset reflect the new
                    // credentials before pending events are uploaded.
                    Bootstrap.getInstance().reloadSessionAsset(WelcomeActivity.this);

                    uploadPendingEvents();

                } else {

                    // getString throws if "message" is missing, which falls into the catch below
                    // and shows the generic error instead.
                    String baseMessage = jsonObject.getString("message");

                    // Looked up the same way as in verifyTesterByEmails, so the addresses listed
                    // in the error match the ones whose hashes were sent.
                    List<String> emails = AccountUtils.getAccounts(WelcomeActivity.this, "com.lanviza.app");
                    if (emails.isEmpty()) emails = AccountUtils.getAccounts(WelcomeActivity.this, null);

                    String message = baseMessage + "\nEmails on device: \n";
                    for (final String email : emails) {
                        message += "\t* " + email + "\n";
                    }

                    Log.i(TAG, "verifyTester response with error message " + message);

                    showExitDialog(message);
                }
            } catch (Exception e) {
                // Any parse or lookup failure ends in an exit dialog, so a malformed reply never
                // lets the flow continue.
                Log.e(TAG, "Something died", e);
                showExitDialog(Strings.GENERIC_ERROR_MESSAGE);
            }

        }

        @Override
        public void onFailure(java.lang.Throwable e, String response) {
            super.onFailure(e, response);
            Log.e(TAG, "verifyTester failed with " + response, e);
            String message = Strings.GENERIC_ERROR_MESSAGE;
            // Only a ConnectException gets the connection-specific text; every other failure shows
            // the generic message.
            if (e instanceof ConnectException) {
                message = Strings.CONNECTION_ERROR_MESSAGE;
            }
            showExitDialog(message);
        }
    };

    /**
     * Handles createTester replies. Unlike verifyCallback, both "testerId" and "secret" are
     * required via getInt/getString, so a reply missing either throws into the catch. Every
     * failure here leads to showMessageDialog, whose button still continues the flow.
     */
    private ApiCallback createCallback = new ApiCallback() {
        @Override
        public void onSuccess(String response) {
            super.onSuccess(response);

            // Dismissed before anything else so the spinner opened by showProgressAndCreateTester
            // closes on the success path too, including when parsing then fails.
            dismissProgressDialog();

            Log.v(TAG, "createTester returned " + response);

            try {
                JSONObject jsonObject = new JSONObject(response);
                int testerId = jsonObject.getInt("testerId");
                String secret = jsonObject.getString("secret");
                // store the provided tester credentials and reload the session asset
                Bootstrap.getInstance().getSessionAsset().setTester(testerId, secret);
                Bootstrap.getInstance().reloadSessionAsset(WelcomeActivity.this);

                uploadPendingEvents();

            } catch (Exception e) {
                Log.e(TAG, "Something died", e);
                showMessageDialog(Strings.GENERIC_ERROR_MESSAGE);
            }

        }

        @Override
        public void onFailure(java.lang.Throwable e, String response) {
            super.onFailure(e, response);
            dismissProgressDialog();
            Log.e(TAG, "createTester failed with " + response, e);
            String message = Strings.GENERIC_ERROR_MESSAGE;
            if (e instanceof ConnectException) {
                message = Strings.CONNECTION_ERROR_MESSAGE;
            }
            showMessageDialog(message);
        }
    };

    /**
     * Prefers accounts of the app's own account type and falls back to all accounts (null type)
     * only when there are none. The hashed list and the project and build ids go to verifyTester,
     * and the reply arrives in verifyCallback.
     */
    private void verifyTesterByEmails() {
        List<String> emails = AccountUtils.getAccounts(this, "com.lanviza.app");

        if (emails.isEmpty()) {
            emails = AccountUtils.getAccounts(this, null);
        }

        final SessionConfig2 sessionAsset = Bootstrap.getInstance().getSessionAsset();
        final String serverEndpoint = sessionAsset.getServerEndpoint();
        final ApiClient apiClient = new ApiClient(serverEndpoint);

        // An empty account list yields an empty string here, and it is still sent.
        String hashedEmails = hashEmails(emails);
        String buildId = String.valueOf(sessionAsset.getBuildId());
        String projectId = String.valueOf(sessionAsset.getProjectId());

        RequestParams params = new RequestParams();
        params.put("hashedEmails", hashedEmails);
        params.put("projectId", projectId);
        params.put("buildId", buildId);

        apiClient.verifyTester(params, verifyCallback);

    }

    /**
     * The token joins tester id, project id, build id and secret with hyphens. For example tester
     * id 0, project 7, build 3 and secret "abc" give "0-7-3-abc". The reply is handled by
     * createCallback.
     */
    private void createTester(String email) {
        final SessionConfig2 sessionAsset = Bootstrap.getInstance().getSessionAsset();
        final String serverEndpoint = sessionAsset.getServerEndpoint();
        final ApiClient apiClient = new ApiClient(serverEndpoint);


        String sessionId = sessionAsset.getTesterId() + "-" + sessionAsset.getProjectId() + "-" + sessionAsset.getBuildId() + "-" + sessionAsset.getSecret();
        RequestParams params = new RequestParams();
        params.put("email", email);
        params.put("token", sessionId);

        apiClient.createTester(params, createCallback);
    }


    /**
     * The progress dialog is assigned before createTester starts, because createCallback dismisses
     * it through this field. It is non-cancelable, so the user cannot leave while the request
     * runs.
     */
    final void showProgressAndCreateTester(final String email) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMax(0);
        progressDialog.setIcon(loadIconDrawable());
        progressDialog.setMessage("Please Wait..");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        if (!isFinishing()) progressDialog.show();
        createTester(email);
    }

    private String hashEmails(List<String> emails) {
        String result = "";
        if (emails.size() > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(md5Hex(emails.get(0).toLowerCase()));
            for (int i = 1; i < emails.size(); i++) {
                sb.append(",");
                sb.append(md5Hex(emails.get(i).toLowerCase()));
            }
            result = sb.toString();
        }
        return result;
    }

    /**
     * Lowercase hex of the MD5 digest of the string's default-charset bytes, 32 characters for the
     * 16-byte digest. On any failure it logs and returns an empty string.
     */
    private String md5Hex(String str) {
        try {
            java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
            byte[] array = md.digest(str.getBytes());
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < array.length; ++i) {
                // Masking with 0xFF makes the byte 0..255, and OR 0x100 forces three hex digits so
                // substring(1, 3) keeps a leading zero. For example byte 0x0A becomes 0x10A, then
                // "10a", then "0a".
                sb.append(Integer.toHexString((array[i] & 0xFF) | 0x100).substring(1, 3));
            }
            return sb.toString();
        } catch (Throwable e) {
            Log.e(TAG, "md5 Exception " + e.getMessage());
            return "";
        }
    }

    /**
     * Checks run in a fixed order: server email verification when enabled, then an existing
     * positive tester id, then the anonymous option, then the number of device accounts. Only the
     * last branch can wait on user input.
     */
    final void resolveAccountAndProceed() {
        final SessionConfig2 sessionAsset = Bootstrap.getInstance().getSessionAsset();

        if (isEmailVerificationEnabled()) {
            verifyTesterByEmails();
        } else if (sessionAsset.getTesterId() > 0) {
            uploadPendingEvents();
        } else {

            Log.v(TAG, "This is an anonymous build, checking accounts");
            if (sessionAsset.isOptionEnabled(ANONYMOUS_KEY)) {
                uploadPendingEvents();
                return;
            }

            // These names are sent as the tester's email by showProgressAndCreateTester.
            final List<String> accounts = AccountUtils.getAccounts(this);
            // One account is used without asking; none continues as an anonymous session; two or
            // more open a chooser.
            if (accounts.size() == 1) {
                Log.d(TAG, Strings.SINGLE_ACCOUNT_MESSAGE);
                showProgressAndCreateTester(accounts.get(0));
            } else if (accounts.size() == 0) {
                Log.d(TAG, "No accounts available on the device, continuing as an anonymous session");
                uploadPendingEvents();
            } else {
                // create builder
                AlertDialog.Builder builder = DialogUtils.createDialogBuilder(this);
                builder.setTitle(Strings.CHOOSE_ACCOUNT_TITLE);
                builder.setCancelable(false);

                // instantiate array adapter
                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item);
                for (String account : accounts) {
                    adapter.add(account);
                }

                // add an entry that callbacks to the add account settings activity
                List<ResolveInfo> addAccountActivities = Bootstrap.getInstance().resolveIntentActivities(this, new Intent(Settings.ACTION_ADD_ACCOUNT));
                // The add-account entry is appended only when some activity can handle
                // ACTION_ADD_ACCOUNT, so tapping it always has a target.
                if (addAccountActivities.size() > 0) {
                    adapter.add(Strings.ADD_ACCOUNT_OPTION);
                }

                builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // Any index at or beyond the account count is the appended add-account
                        // entry; with two accounts it is index 2. When the user comes back from
                        // settings, onResume runs the account check again.
                        if (i >= accounts.size()) {
                            openAddAccountSettings();
                        } else {

                            String accountName = adapter.getItem(i);
                            Log.v(TAG, "You have selected email " + accountName);
                            showProgressAndCreateTester(accountName);

                        }

                        DialogUtils.dismissDialog(dialogInterface);
                    }
                });

                // builder.show() creates and shows the chooser in one step, skipped if the
                // activity is already finishing.
                if (!isFinishing()) builder.show();
            }

        }
    }

    /**
     * Set by showProgressAndCreateTester and cleared by dismissProgressDialog.
     */
    private ProgressDialog progressDialog = null;

    final void markWelcomeSeen() {
        SharedPreferences preferences = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(Strings.KEY_WELCOME_SEEN, true);
        // commit writes synchronously, so the flag is stored before resolveAccountAndProceed
        // starts and the notice stays hidden on later resumes.
        editor.commit();
    }

    final void openAddAccountSettings() {
        startActivity(new Intent(Settings.ACTION_ADD_ACCOUNT));
    }

    private DialogInterface.OnClickListener welcomeOkListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // Marked seen before continuing, so the notice is not shown again even if verification
            // later ends in the exit dialog.
            markWelcomeSeen();
            DialogUtils.dismissDialog(dialogInterface);
            resolveAccountAndProceed();
        }
    };

    private DialogInterface.OnClickListener welcomeNoListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // Declining ends the whole process rather than just this activity, so no app screen
            // can be reached.
            System.exit(0);
        }
    };

    private DialogInterface.OnCancelListener welcomeCancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialogInterface) {
            // Back or touching outside cancels the cancelable welcome dialog, and that exits the
            // process the same way as No.
            System.exit(0);
        }
    };

    /**
     * Encoded icon images; loadIconDrawable picks one by screen density and decodes it at runtime.
     */
    private static final String logoLargeBase64 = "iVBORw0KGgoAAAANSUhEUgAAAHgAAAB4CAIAAAC2BqGFAAAACXBIWXMAAAAAAAAAAAHqZRakAAAEJGlDQ1BJQ0MgUHJvZmlsZQAAOBGFVd9v21QUPolvUqQWPyBYR4eKxa9VU1u5GxqtxgZJk6XtShal6dgqJOQ6N4mpGwfb6baqT3uBNwb8AUDZAw9IPCENBmJ72fbAtElThyqqSUh76MQPISbtBVXhu3ZiJ1PEXPX6yznfOec7517bRD1fabWaGVWIlquunc8klZOnFpSeTYrSs9RLA9Sr6U4tkcvNEi7BFffO6+EdigjL7ZHu/k72I796i9zRiSJPwG4VHX0Z+AxRzNRrtksUvwf7+Gm3BtzzHPDTNgQCqwKXfZwSeNHHJz1OIT8JjtAq6xWtCLwGPLzYZi+3YV8DGMiT4VVuG7oiZpGzrZJhcs/hL49xtzH/Dy6bdfTsXYNY+5yluWO4D4neK/ZUvok/17X0HPBLsF+vuUlhfwX4j/rSfAJ4H1H0qZJ9dN7nR19frRTeBt4Fe9FwpwtN+2p1MXscGLHR9SXrmMgjONd1ZxKzpBeA71b4tNhj6JGoyFNp4GHgwUp9qplfmnFW5oTdy7NamcwCI49kv6fN5IAHgD+0rbyoBc3SOjczohbyS1drbq6pQdqumllRC/0ymTtej8gpbbuVwpQfyw66dqEZyxZKxtHpJn+tZnpnEdrYBbueF9qQn93S7HQGGHnYP7w6L+YGHNtd1FJitqPAR+hERCNOFi1i1alKO6RQnjKUxL1GNjwlMsiEhcPLYTEiT9ISbN15OY/jx4SMshe9LaJRpTvHr3C/ybFYP1PZAfwfYrPsMBtnE6SwN9ib7AhLwTrBDgUKcm06FSrTfSj187xPdVQWOk5Q8vxAfSiIUc7Z7xr6zY/+hpqwSyv0I0/QMTRb7RMgBxNodTfSPqdraz/sDjzKBrv4zu2+a2t0/HHzjd2Lbcc2sG7GtsL42K+xLfxtUgI7YHqKlqHK8HbCCXgjHT1cAdMlDetv4FnQ2lLasaOl6vmB0CMmwT/IPszSueHQqv6i/qluqF+oF9TfO2qEGTumJH0qfSv9KH0nfS/9TIp0Wboi/SRdlb6RLgU5u++9nyXYe69fYRPdil1o1WufNSdTTsp75BfllPy8/LI8G7AUuV8ek6fkvfDsCfbNDP0dvRh0CrNqTbV7LfEEGDQPJQadBtfGVMWEq3QWWdufk6ZSNsjG2PQjp3ZcnOWWing6noonSInvi0/Ex+IzAreevPhe+CawpgP1/pMTMDo64G0sTCXIM+KdOnFWRfQKdJvQzV1+Bt8OokmrdtY2yhVX2a+qrykJfMq4Ml3VR4cVzTQVz+UoNne4vcKLoyS+gyKO6EHe+75Fdt0Mbe5bRIf/wjvrVmhbqBN97RD1vxrahvBOfOYzoosH9bq94uejSOQGkVM6sN/7HelL4t10t9F4gPdVzydEOx83Gv+uNxo7XyL/FtFl8z9ZAHF4bBsrEwAACoNJREFUeAHtnctPG1cXwDF+gDF2MNgQXgbj8MZGBPiiiLaQZhEpVRefEinLrLLI7ltU6qJ/SXbdVkJJF22iJEDCG/IBERgwLwMxYGMGg/EbbEMPscTHB6nt8fieO6GDomjsOfeec373+M6d+xR9+PAhQ/gjTyCTvApBwykBATRSHAigBdCJCITD0f39/URSfLkv4YshbOw4OjpaXl622Ww7OzuPHz+OJQXuUqmYTTaosnwHvbe3Nzc3t7u7q1QqdTpdSUmJ3+/v6+uDL71e76NHj4CWz+ebnp4uLCysrq5GhcdGGe9ALy4ujoyMgAvAMRwOHx4eut3uQCAgk2UrlYqcnJxIJGK3b2dkHItEoqGhoY2NDYZh4P+nT5+ycRxbVkS9HR0KhdY+/12/fr2/v39lZSU1BlKp/Kef/iMSZeblqRUKeWqZkEtFGbTD4ZicnHzz5k00evLZyWNurmZKJFkdHd9UVVXp9eXwC5DJZNwyTFtqaqDh2WU2T8Nvf2VlNRoNp82hjAyxWCqRyOvqqnUVhrZWo0aTn8bMU86KDmh4oL148QIeaB6PD2rblK2Pk1AkkiiUBdWG+pq6yvbWJrmccmWCDRoQ9/b2vn8/cHgYjIMpvbdMpm/v3ftWpyvOzKT2goaqGBoMw8PDPT09mJShzCyWif7+EbudOTmJPQnSW45J5YYK2mKxjI19iEajSZmWPqFwOGg2TwyNjPv9eD+jC+bjgR4bG+vu7nY6HRcswPkYDPoWFha2HHS0g48YLywQRy9f/gENDKg6cLB+UQvj/DQ2NmXQV0gkGF5fsIF4REO/xOBg/+joKF3KMbfXrFbrmu0CApyPxEFDvQyxDG/SOP7E1wLv6lMTMz5fIL4YibtkQX/6ZHv+/DmvOjOXl+fnFxa9Xj8JmnHyJFJbRSLR9fU16EWZmJhCbsnFcTV2y+nc6n3bV6gphBf0hMJpFCAS0YGAf3BwcHh4lG+UY+DcHjf0viK3qYmAVqlUzc3NcnlOGiMijVn5vR77tgM6W9KYZ8KsiIAGrcenf+nsKkroSfICJycRxulCfj4TAe10Og8ODvDfAJNnvWm3u1x7yctzlyTyMHz27NnREXBG/W2yYrFtX11aslZWlrNKxUWYSERnZ2fv7+8iP23YUnA6d9km4SJPBHRTUxMXm3DSIjeliYA2mUw4sLhocTI7Ho+XSw6s0hIBDePWrIygIry7s475ykoENAz+U2HHVmkggNc9TQQ0zHdh6zMVeWjqo+klAhpmaqE5wE3RVw6am/NXMzWRiL6aqLh5RQQ0zEbkZtUVTE0E9O3bt4W1BBeChQhosVjMw2mGFzxH/kgENEwt1Gg0yJ6koA5ad2gtPCKgoVOprKwsBc+Rk4yOjn/doBUKhcFggAoEGRxbddvbdoeDYZsqNXkiEQ2m5ObmwoBWajahpdrb88xZUpz3ztZIUqBhRUlxcTFba5Dlj49DoYAbp9+cFGiwHscBLmUDY0B+fyASwXgRJwIaEMOaH4tlkQsFnLSBgA9WIiHoIgIaTLfb7YSm8qcRCjyu5XKlSJTGLP82KyKgIaJhbuPf6uTNDZlMUVJSnpuLMWWJCGjekExgiFKZXaEvw1lvQQS0SCTOyspK4CUPbpdXNJaXFuEYQgQ0dHR87sAjknkauahUSrSFiKRYgAO8nXt3VlQF6ryza9IXpEDD6nidrpS09RzzLy0t5JhD8slJgYaF3bBOGBaxJm8KmiSs9YSF4zfbuvR6vAEKUqCBmtFo4sny4PNFeLqiVqG92dbR9d2/MPf3IAi6okLX1tZ23kk+XAPl2vq6+/fvGAwVmPYQBA1udHbeobLWLA7BsrLyB/++p8nHewzGjCELGtp5nZ2dvBo/lMmyrl1TxikJQrfIggaju7q6Ghrq+BPXYjGd5eBEJqKfDwq1Wv3w4UPYV2ZzcxM6QILB4Orqutd7cF7mn3BNHDTsfFRUVKTVagExdDZBF/Dr169hiSet9QAnJyiddZdihzjomEbouIGBxNg1DL7AayOsgr9kDMYXaKOxF5whXkdf0Acfy8tht6Pcy99f7W8ogIYBcrVaSwWrXE5tfyUKoAFxS4uRCmipVPHgwX0qqumALihQU/EWlGo02K8qMU/pgNbr9fj9TbBHG4xI0CpgOqBhc7QffvgRutAw3YYRwrt3OzA1ntdFBzRYYDI1QY153hSE64YGarvEUgPNqw4QhDKmCBrBOx6pEEAjFYYA+qqD3tmhsOiTitJYSdKJaIvF+ttvf0SjqNPGQB0oBdVIMfz/apB6784rnZ62vHw5EAgw4TDqnmiHh57j4+jvv/dAt3hzc/15kxCusUHPL6z8+erdLrOBTDmGEpQyzPqfr6LSLGlD3Q0EvmcqUKsO2DXTsWVnGBsE15kFyBegGgwAM5C38EQFzTD7PT0jx1S3goVyBQPADDAGs4xRQYNjkUgQ/mF6eFkXFRtQQXd3v7rsNq1vkI0RP3nyhLSrsH+0y+X+9dfuzc0Nv58XW3mEw4FQ6HhhYQ1mYsJ4pkxGfI4g8cMUJidnbTb7+PhkNBoKBCi8pMQJo5wcjVicfetWK5wN1draFEeS+y1SzTuYXDAzY4EHzsjIVDC4H40G0nvYCnfPIQcoeBh/GBh4L5erHQ6nVqs2meoJHSRCBDRsO26xrI6Pj3k8+7ARKA8Rn5UT2BaNwu6egbdvnSqVGiKjvr7KYNCfCaTrIm1VB+wZHQoFp82Wyf+atxx2n4fasQUc0eSqikuLS1rbjc3G+uxsuUSSntEvrhENk49gVSEcEDRnWfK4XbOzs7TOpeDI9yw5hMiix+F2252OLVVeQWN9jUqVC6fOwZSrM5kULjhFtMu1v7hshRMKGMa5vr5J5a06BZ+TTwKDbZWVZVptkd5gqK02cBm8TxE0BLJ5bml89KPVCmcT+KEiTt76r04SFgnAok+DwXTrdouxsSa10GYN+uDAazbPz81ZFxd5t38/6SLMypLX1t5sbDQYjQ1sJ1mzqKNheqDH4+nrGx4bG/X7UTsKSBNMMn84smBmZthqnYcBhO+/74ANSZJfdZsU6NNeN8fu2trGyoplft4SDFLre0uSCFExCLKRkSG323XjRj0cT1lcrElmmn2CqgM2/t3ZYQaGpvZ2d5zMRtAfuNrVcfIlBBW3XJFTpC3P1xR+983NwkItrMONk/zLoOFU3b09t3Xt08dJ88KS+TjCi3OB4rhB91amJKuuxtjSaoSDuPLz86TSL/ScXATt84Wc0DG+vjEx8ZFhHP/Muji1YlMo1FptcVtbi66yHJY45OZmn8/nf3U09LGtrtpmZy2r64veA7/X6zovJ1wnJABBCf9cLqfymqKqsrapqb6qSne20eJpRENzwmZzwMFo7971Hni9QkWRkGlCAahMrimVd+7chVn3sSNYRT///AskW1hasG/aEqYXBNgSKCnT1dXUQSpRe3s728SCfAoEUIeyUrDvyiQRQCMVpQBaAI1EAEmNENECaCQCSGqEiBZAIxFAUiNEtAAaiQCSGiGiBdBIBJDUCBEtgEYigKRGiGgBNBIBJDVCRAugkQggqREiWgCNRABJjRDRAmgkAkhq/gLgXxpiZcAabQAAAABJRU5ErkJggg==";
    private static final String logoSmallBase64 = "iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAYAAABzenr0AAAEJGlDQ1BJQ0MgUHJvZmlsZQAAOBGFVd9v21QUPolvUqQWPyBYR4eKxa9VU1u5GxqtxgZJk6XtShal6dgqJOQ6N4mpGwfb6baqT3uBNwb8AUDZAw9IPCENBmJ72fbAtElThyqqSUh76MQPISbtBVXhu3ZiJ1PEXPX6yznfOec7517bRD1fabWaGVWIlquunc8klZOnFpSeTYrSs9RLA9Sr6U4tkcvNEi7BFffO6+EdigjL7ZHu/k72I796i9zRiSJPwG4VHX0Z+AxRzNRrtksUvwf7+Gm3BtzzHPDTNgQCqwKXfZwSeNHHJz1OIT8JjtAq6xWtCLwGPLzYZi+3YV8DGMiT4VVuG7oiZpGzrZJhcs/hL49xtzH/Dy6bdfTsXYNY+5yluWO4D4neK/ZUvok/17X0HPBLsF+vuUlhfwX4j/rSfAJ4H1H0qZJ9dN7nR19frRTeBt4Fe9FwpwtN+2p1MXscGLHR9SXrmMgjONd1ZxKzpBeA71b4tNhj6JGoyFNp4GHgwUp9qplfmnFW5oTdy7NamcwCI49kv6fN5IAHgD+0rbyoBc3SOjczohbyS1drbq6pQdqumllRC/0ymTtej8gpbbuVwpQfyw66dqEZyxZKxtHpJn+tZnpnEdrYBbueF9qQn93S7HQGGHnYP7w6L+YGHNtd1FJitqPAR+hERCNOFi1i1alKO6RQnjKUxL1GNjwlMsiEhcPLYTEiT9ISbN15OY/jx4SMshe9LaJRpTvHr3C/ybFYP1PZAfwfYrPsMBtnE6SwN9ib7AhLwTrBDgUKcm06FSrTfSj187xPdVQWOk5Q8vxAfSiIUc7Z7xr6zY/+hpqwSyv0I0/QMTRb7RMgBxNodTfSPqdraz/sDjzKBrv4zu2+a2t0/HHzjd2Lbcc2sG7GtsL42K+xLfxtUgI7YHqKlqHK8HbCCXgjHT1cAdMlDetv4FnQ2lLasaOl6vmB0CMmwT/IPszSueHQqv6i/qluqF+oF9TfO2qEGTumJH0qfSv9KH0nfS/9TIp0Wboi/SRdlb6RLgU5u++9nyXYe69fYRPdil1o1WufNSdTTsp75BfllPy8/LI8G7AUuV8ek6fkvfDsCfbNDP0dvRh0CrNqTbV7LfEEGDQPJQadBtfGVMWEq3QWWdufk6ZSNsjG2PQjp3ZcnOWWing6noonSInvi0/Ex+IzAreevPhe+CawpgP1/pMTMDo64G0sTCXIM+KdOnFWRfQKdJvQzV1+Bt8OokmrdtY2yhVX2a+qrykJfMq4Ml3VR4cVzTQVz+UoNne4vcKLoyS+gyKO6EHe+75Fdt0Mbe5bRIf/wjvrVmhbqBN97RD1vxrahvBOfOYzoosH9bq94uejSOQGkVM6sN/7HelL4t10t9F4gPdVzydEOx83Gv+uNxo7XyL/FtFl8z9ZAHF4bBsrEwAAAAlwSFlzAAALEwAACxMBAJqcGAAABE9JREFUWAntVltPG1cQ/tZe24CNbxDAmNCWIqS2b7kQlMpNUBVUtW+t+kJ+WYrkRBX/AEGaVFWhlRABpRIPqdJUoSSWguy1wV4uwtft+Y45VqKsd5eql5eOBGt75/KdmTnfjLa5uWnBo1iWBU3T4Pf74fP5pBW/t1otNBp18YT4XfPora2me9FmYAYMhUKo1WowTROVSkWCyefzGBkZwdjYmNSp1arCpXcQrgAYnCemrK+vY2trC7u7uzg4OJAAqtUq4vE4MplPcHV6Gu++My4zQjsvojmVgE4CgQBOTk6wuLiIlZX76OkJIRKJdEAxM41GQwLS9RDmb9/GF59/BssS9fAg7ULaKDK4rus4Pj7GwsIClpeXRZrTGBgYkL+z9qr+zBDLEI9H8M2dO3j27HcEg0G0PGShKwA65cmz2SzW1lYxPj6Oer0uT0tw6o/Y+Znv/H5dgvjuwQOcnlbhP2tUm/N1frIFQIcEkMvlRPCfMDqals3XseryodlsIhyO4NcnT2AYRZkp+nISWwA0YHqPjo5kLd2cqAAK+P5+CYVCXt4KN1tHACrlKoCXJ4E3mw0cHppe1NEVAK3Z4SQZOj2vsIRe7LoCYOB0Oo3h4WHZYF6cKZAEXi5XPIF3BBAOh5FMJmXnK+duT9a8r68XT5/+BpIUwThJ17c0JOUahiHJyK2ZXg/SbLbEdUzIm+Rm1xUAS9Df3y9pls7dTqIAUK9QKGJycrJNRpxQDmILgPUmvZL1MpkMBF1LsnHrAzZeuXyAL7/6GleuXBLc4V4Cx2HELMzOzsrgHELFojO5cBSXyyY++vADJBJxySNumbPNADOmshCNRjE/P4/r1z8W/VDoDCG7rJL0fL725CQrepGuAGhMEHTEHWBqakpMwai8WnaO27oNxGIJXLw45qlk9OMIgAp0zNGaSqUwODiEugCjaXZm7b5JJhOyd1g+L2Ln6Q07XiMGfPEiJ7cgPcC2sRsw7fHNTenly9wZcDu9N9x3zwAD8xS9vb2CDw5x9963wmlTgrG72woodahrmkfSlj7s9BWMtzKglIPBgNwB83kDS0v3UTReCYd9XXuADhVg6i4trYC23CPpi6J8yy9n/zormXrJTaYuOGDv1R4eP/4FDx/+IK7f3vnqKsioVCqJnklhbu5TXL58CanRFAJiw2JDU9hb8rmxsWH5/T5Bt0GJ8PnzHRH0e4jfxZ5XwtDQBXGC0LnmAR1znSMRFQqG4IQBzMzM4NbcLUy+PyGD1+s1ccPEpN3e3ra4Pu3s/CEYbwurqz+KZtsX6C9IJ2RElR0J+Rz/eEoCoY9i0RBXNImbN2cxPX0VExPvyQVXy2bvWmtrP+PRow2B+FQEHpRkQ6O/UwiEnEI2DQZ7cO3aDG7cyEATQ8MKiKsVjcbkwKHSXz2xG2BmhPOCzWqaFbFnNKDzxBQG5ot/UngwldlYLC5D6Qz8X4iK+xYP/Ntg/gfwJ/muJoaHg9WOAAAAAElFTkSuQmCC";

    private Drawable loadIconDrawable() {
        String encodedIcon;

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Screens at DENSITY_HIGH or above get the large image, all others the small one.
        if (metrics.densityDpi >= DisplayMetrics.DENSITY_HIGH) {
            encodedIcon = logoLargeBase64;
        } else {
            encodedIcon = logoSmallBase64;
        }

        byte[] decodedString = Base64.decode(encodedIcon, Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(decodedString);
        return new BitmapDrawable(getResources(), bais);
    }

    /**
     * The dialog is cancelable, but cancelling goes to welcomeCancelListener and ends the process,
     * so only Yes moves the flow on.
     */
    private void showWelcomeDialog() {
        Log.v(TAG, "Showing welcome dialog");

        AlertDialog.Builder builder = DialogUtils.createDialogBuilder(this);
        builder.setIcon(loadIconDrawable());
        builder.setMessage(PRIVACY_NOTICE);
        builder.setTitle(TITLE_NOTICE);
        builder.setPositiveButton("Yes", welcomeOkListener);
        builder.setNegativeButton("No", welcomeNoListener);
        builder.setCancelable(true);
        builder.setOnCancelListener(welcomeCancelListener);
        AlertDialog dialog = builder.create();
        if (!isFinishing()) dialog.show();
    }

    private Class loadActivityClass(String name) throws ClassNotFoundException {

        // A name starting with "." is taken relative to this app's package name, as in manifest
        // class names, so ".Main" becomes the package name followed by ".Main".
        if (name.startsWith(".")) {
            Log.v(TAG, "Prefixing activity name with " + getPackageName());
            name = getPackageName() + name;
        }

        // Bootstrap records the name actually being tried; the catch below overwrites it with the
        // prefixed form.
        Bootstrap.getInstance().setMainActivity(name);

        try {
            return Class.forName(name);
        }catch (ClassNotFoundException e) {
            // Second attempt for a bare name, such as "Main" becoming the package name plus
            // ".Main"; if this also fails, the ClassNotFoundException reaches launchMainActivity.
            Log.v(TAG, "Can't load " + name + ", trying to prefix with " + getPackageName());
            Bootstrap.getInstance().setMainActivity(getPackageName() + "." + name);
            return Class.forName(getPackageName() + "." + name);
        }
    }
    private void launchMainActivity() {
        try {
            // This activity finishes before the target is resolved, so if any later step throws,
            // the catch below ends the process with status 1.
            finish();

            // The target comes from this activity's manifest meta-data; if there is no meta-data,
            // metaData is null and the resulting exception is caught below.
            final String activityName = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA | PackageManager.GET_ACTIVITIES).metaData.getString("com.lanviza.sdk.mainActivity");

            Log.v(TAG, "Switching to " + activityName);

            Class mainActivityClass = loadActivityClass(activityName);

            // Copying the incoming intent passes its action, data and extras through to the main
            // activity.
            final Intent intent = new Intent(getIntent());
            intent.setClass(this, mainActivityClass);

            startActivity(intent);
            // Passing 0 for both animations makes the switch from this activity to the main one
            // show no transition.
            overridePendingTransition(0, 0);
        } catch (Exception e) {
            Log.e(TAG, Strings.ERROR_SWITCH_ACTIVITY, e);
            System.exit(1);
        }
    }

    /**
     * Always ends in launchMainActivity. When online with pending files it only schedules a flush
     * and does not wait for it.
     */
    final void uploadPendingEvents() {

        if (!NetworkUtils.isConnected(this)) {
            Log.v(TAG, "Not connected to network, skipping event upload");
            launchMainActivity();
            return;
        }

        final BackgroundUploader uploader = new BackgroundUploader(this, Bootstrap.APP_STATE_PROVIDER);

        Log.v(TAG, "There are " + uploader.getPendingCount() + " files waiting to be uploaded");

        // With nothing queued, no flush is scheduled and the main activity launches straight away.
        if (uploader.getPendingCount() == 0) {
            Log.v(TAG, "No anonymous events waiting");
            launchMainActivity();
            return;
        }

        uploader.scheduleFlush();
        launchMainActivity();
    }

}
