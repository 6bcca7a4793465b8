package com.jalravik.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.jalravik.android.R;
import com.jalravik.android.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import org.json.JSONObject;

import io.branch.referral.BranchError;

/**
 * The app's start: the launcher sends a new user to the intro and a signed-in one to the main
 * screen, whose header shows the server's user.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Rule
    public final TestBackend.Running backend = new TestBackend.Running();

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

    private static Intent routeOf(String link) {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(launch).getNextStartedActivity();
    }

    @Test
    public void branchLinksRouteByReferralType() throws Exception {
        Intent invite = routeOf("http://127.0.0.1/branch/x?referralType=userInvitation&inviterName=Mia");
        assertEquals(BranchInviteActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals("Mia", new JSONObject(invite.getStringExtra("invite")).getString("inviterName"));
        assertEquals(IntroActivity.class.getName(),
                routeOf("http://127.0.0.1/branch/x?referralType=other").getComponent().getClassName());

        // A Branch error still lets the launch go on.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).create().get();
        new LaunchBranchInitListener(launch).onInitFinished(new JSONObject(), new BranchError("offline"));
        assertEquals(IntroActivity.class.getName(),
                shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
    }
}
