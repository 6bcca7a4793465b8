package com.jalravik.android.service;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.android.gms.iid.InstanceID;
import com.jalravik.android.R;
import com.jalravik.android.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Push registration: the main screen starts the registration, which sends the device's GCM token
 * to the server as its device id.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationIntentServiceTest {

    @Rule
    public final TestBackend.Running backend = new TestBackend.Running();

    @Test
    public void mainScreenSendsThePushTokenToTheServer() throws Exception {
        TestBackend.openMain();
        Application app = RuntimeEnvironment.getApplication();
        Intent registration;
        do {
            registration = shadowOf(app).getNextStartedService();
        } while (!registration.getComponent().getClassName().equals(RegistrationIntentService.class.getName()));

        Robolectric.buildService(RegistrationIntentService.class, registration).create().get().onHandleIntent(registration);
        String token = InstanceID.getInstance(app).getToken(app.getString(R.string.gcm_defaultSenderId), "GCM", null);
        TestBackend.idleUntil(() -> token.equals(backend.server.deviceIdOf(1)));
    }
}
