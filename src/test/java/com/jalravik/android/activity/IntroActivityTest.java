package com.jalravik.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.facebook.AccessToken;
import com.jalravik.android.R;
import com.jalravik.android.TestBackend;
import com.jalravik.android.prefs.PreferenceStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Signing in with Facebook from the intro screen and from the privacy promise screen.
 */
@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @Rule
    public final TestBackend.Running backend = new TestBackend.Running();

    /** The Facebook login screen the button opened approves (the stand-in grants what is asked). */
    private static void approveFacebookLogin(Activity activity) {
        Intent login = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, null);
    }

    private static Intent nextStarted(Activity activity) throws InterruptedException {
        TestBackend.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void signingInReachesMainWithTheServersUser() throws Exception {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        intro.mLoginButton.performClick();
        approveFacebookLogin(intro);

        Intent next = nextStarted(intro);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, PreferenceStore.getInstance().getUserId());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TestBackend.idleUntil(() -> TestBackend.shows(main.mHeaderView, "Sam"));
    }

    @Test
    public void carouselAndPromiseLeadToSigningInOnThePrivacyScreen() throws Exception {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        ((ViewPager) intro.findViewById(R.id.pagerIntro)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Pair up with a friend", intro.mIntroHeaderTextView.getText().toString());

        intro.findViewById(R.id.doublePromiseLayout).performClick();
        Intent promise = shadowOf(intro).getNextStartedActivity();
        PrivacyInfoActivity privacy = Robolectric.buildActivity(PrivacyInfoActivity.class, promise).setup().get();
        privacy.mLoginButton.performClick();
        approveFacebookLogin(privacy);

        assertEquals(MainActivity.class.getName(), nextStarted(privacy).getComponent().getClassName());
    }

    @Test
    public void failedServerLoginToastsAndSignsOut() throws Exception {
        backend.server.stop();
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        intro.mLoginButton.performClick();
        approveFacebookLogin(intro);

        TestBackend.idleUntil(() -> AccessToken.getCurrentAccessToken() == null);
        assertEquals(intro.getString(R.string.an_error_occured_during_login), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(intro).getNextStartedActivity());
    }
}
