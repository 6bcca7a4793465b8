/*
 * Deletes this app's GCM token for the configured sender id and clears PreferenceStore's
 * sent-token flag, reversing RegistrationIntentService.
 */
package com.jalravik.android.service;

import android.app.IntentService;
import android.content.Intent;

import com.google.android.gms.iid.InstanceID;
import com.jalravik.android.R;
import com.jalravik.android.prefs.PreferenceStore;

import logging.core.Logger;

public class UnregisterGcmIntentService extends IntentService {

    private static final String TAG = UnregisterGcmIntentService.class.getSimpleName();

    public UnregisterGcmIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            InstanceID instanceID = InstanceID.getInstance(this);
            instanceID.deleteToken(getString(R.string.gcm_defaultSenderId), "GCM");

            // Cleared only after deleteToken returns. If deletion throws, the error is logged and
            // the flag keeps its previous value.
            PreferenceStore.getInstance().setSentToken(false);

            Logger.info(TAG, "Deleted GCM Token");
        } catch (Exception e) {
            Logger.error(TAG, "Failed to unregister token", e);
        }
    }
}
