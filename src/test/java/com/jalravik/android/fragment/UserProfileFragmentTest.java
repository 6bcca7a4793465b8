package com.jalravik.android.fragment;

import static com.jalravik.android.fragment.profile.ProfileScreens.idle;
import static com.jalravik.android.fragment.profile.ProfileScreens.openOwnProfile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.jalravik.android.R;
import com.jalravik.android.TestBackend;
import com.jalravik.android.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The user's own profile, opened from the drawer header: the server's user with their photos, and
 * back to the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class UserProfileFragmentTest {

    @Rule
    public final TestBackend.Running backend = new TestBackend.Running();

    @Test
    public void headerOpensOwnProfileFromServerAndBackGoesHome() throws Exception {
        MainActivity main = TestBackend.openMain();
        openOwnProfile(main);
        TestBackend.idleUntil(() -> TestBackend.shows(main.findViewById(R.id.userInfoScrollView),
                "Runner, cook, bad at pub quizzes."));
        assertEquals(2, ((ViewPager) main.findViewById(R.id.userImagesViewPager)).getAdapter().b());

        pressBack(main);
        assertHome(main);
    }

    @Test
    public void backFromProfileThatCannotLoadGoesHome() throws Exception {
        MainActivity main = TestBackend.openMain();
        backend.server.stop();
        UserProfileFragment profile = openOwnProfile(main);
        TestBackend.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertNull(profile.mUser);

        pressBack(main);
        assertHome(main);
    }

    private static void assertHome(MainActivity main) {
        assertNull(main.getSupportFragmentManager().findFragmentByTag("profile_parent_fragment"));
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("home_parent_fragment"));
    }

    static void pressBack(MainActivity main) {
        main.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }
}
