package com.jalravik.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.jalravik.android.R;
import com.jalravik.android.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * The app's start: the launcher sends a new user to the intro and a signed-in one to the main
 * screen, whose header shows the server's user.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void newUserLandsOnIntro() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(IntroActivity.class, next).setup();
    }

    @Test
    public void signedInUserLandsOnMainWithServersUser() throws Exception {
        TestBackend.signIn();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TestBackend.idleUntil(() -> TestBackend.shows(main.mHeaderView, "Sam"));
        assertTrue(TestBackend.shows(main.mHeaderView, "3"));
        assertNotNull(main.findViewById(R.id.userCardsRecyclerView));
    }
}
