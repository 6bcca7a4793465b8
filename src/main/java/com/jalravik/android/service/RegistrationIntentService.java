/*
 * Obtains a GCM registration token for the sender id in resources and sends it to the server
 * through ApiClient. It records in PreferenceStore whether that step completed. The server's reply
 * goes to the RegistrationCallback built in the constructor, and one callback is reused for every
 * intent this instance handles.
 */
package com.jalravik.android.service;

import android.app.IntentService;
import android.content.Intent;

import com.google.android.gms.iid.InstanceID;
import com.jalravik.android.R;
import com.jalravik.android.api.response.SimpleMessageResponse;
import com.jalravik.android.datalayer.ApiClient;
import com.jalravik.android.network.ApiCallback;
import com.jalravik.android.prefs.PreferenceStore;

import logging.core.Logger;

public class RegistrationIntentService extends IntentService {
    private static final String[] TOPICS = {"global"};
    private ApiCallback<SimpleMessageResponse> callback;

    public RegistrationIntentService() {
        super("RegIntentService");
        callback = new RegistrationCallback(this, this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            InstanceID instanceID = InstanceID.getInstance(this);
            // getToken blocks, which is acceptable on the IntentService worker thread.
            String token = instanceID.getToken(getString(R.string.gcm_defaultSenderId),
                    "GCM", null);

            Logger.info("RegIntentService", "GCM Registration Token received");

            subscribeToken(token);

            // Set true as soon as updateStatusText returns without throwing, whatever the callback
            // later receives. Any exception while getting the token or making the call sets it
            // false.
            PreferenceStore.getInstance().setSentToken(true);
        } catch (Exception e) {
            Logger.error("RegIntentService", "Failed to complete token refresh", e);
            PreferenceStore.getInstance().setSentToken(false);
        }
    }

    private void subscribeToken(String token) {
        ApiClient.getInstance().updateStatusText(token, callback);
    }
}
