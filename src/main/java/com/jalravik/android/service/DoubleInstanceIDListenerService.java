/*
 * When the instance ID token is refreshed, starts RegistrationIntentService so a new GCM token is
 * fetched and sent to the server.
 */
package com.jalravik.android.service;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class DoubleInstanceIDListenerService extends InstanceIDListenerService {
    @Override
    public void onTokenRefresh() {
        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);
    }
}
