package com.jalravik.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.facebook.AccessToken;
import com.jalravik.android.R;
import com.jalravik.android.TestBackend;
import com.google.gson.Gson;
import com.jalravik.android.api.response.GetUserResponse;
import com.jalravik.android.api.response.GetUserWoosResponse;
import com.jalravik.android.datalayer.ApiClient;
import com.jalravik.android.fragment.profile.ProfileScreens;
import com.jalravik.android.prefs.PreferenceStore;
import com.jalravik.android.service.DoubleGcmListenerServiceTest;
import com.jalravik.android.service.UnregisterGcmIntentService;
import com.jalravik.android.view.BalanceView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * The main screen's shell: header, drawer (items, rate card, received woos), and the session
 * kept up to date or ended.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class MainActivityTest {

    @Rule
    public final TestBackend.Running backend = new TestBackend.Running();

    /** Taps the drawer row showing the text, with the drawer open as the user sees it. */
    private static void tapDrawerRow(MainActivity main, String text) throws InterruptedException {
        main.mDrawerLayout.openDrawer(Gravity.START);
        TestBackend.idleUntil(() -> rowShowing(main.mDrawerList, text) != null);
        rowShowing(main.mDrawerList, text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View rowShowing(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestBackend.shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void drawerShowsTheServersUserAndItsItemsOpenTheirScreens() throws Exception {
        MainActivity main = TestBackend.openMain();
        assertTrue(TestBackend.shows(main.mHeaderView, "3"));
        assertFalse(PreferenceStore.getInstance().isFirstRun());

        tapDrawerRow(main, "Doublers");
        shownWithDrawerClosed(main, "doublers_fragment");
        assertNotNull(rowShowing(main.mDrawerList, "Rate JalraVik"));
    }

    /** The header's profile link, the store's free credits and a woo row close the drawer too. */
    @Test
    public void otherDrawerChoicesCloseItOverTheirScreens() throws Exception {
        MainActivity main = TestBackend.openMain();
        main.mDrawerLayout.openDrawer(Gravity.START);
        TestBackend.tap(main.mHeaderView, main.getString(R.string.view_profile));
        shownWithDrawerClosed(main, "profile_parent_fragment");

        main.mDrawerLayout.openDrawer(Gravity.START);
        TestBackend.find(main.mHeaderView, BalanceView.class).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.f().a(main.getString(R.string.woo_store_dialog_fragment_tag)).w()
                .findViewById(R.id.getFreeWooCreditsBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shownWithDrawerClosed(main, "invite_parent_fragment");

        ProfileScreens.openWoo(main);
        assertFalse(main.mDrawerLayout.isDrawerOpen(Gravity.START));
    }

    private static void shownWithDrawerClosed(MainActivity main, String tag) {
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(tag));
        assertFalse(main.mDrawerLayout.isDrawerOpen(Gravity.START));
    }

    @Test
    public void newWooPushReachesTheOpenDrawer() throws Exception {
        MainActivity main = TestBackend.openMain();
        TestBackend.idleUntil(() -> main.menuAdapter.a() == 8);
        TestBackend.Result<GetUserWoosResponse> woos = TestBackend.call(cb -> ApiClient.getInstance().getUserWoos(cb));

        DoubleGcmListenerServiceTest.push("4", "Mia & Ava", "woo", new Gson().toJson(woos.value.getWoos().get(0)));
        main.mDrawerLayout.openDrawer(Gravity.START);
        TestBackend.idleUntil(() -> main.menuAdapter.a() == 9);
        main.mDrawerList.scrollBy(0, main.mDrawerList.getHeight());
        shadowOf(Looper.getMainLooper()).idle();
        int wooRows = 0;
        for (int i = 0; i < main.mDrawerList.getChildCount(); i++) {
            wooRows += TestBackend.shows(main.mDrawerList.getChildAt(i), "Mia & Ava") ? 1 : 0;
        }
        assertEquals(2, wooRows);
    }

    @Test
    public void expiredTokenIsRefreshedAndReachesTheServer() throws Exception {
        TestBackend.signIn();
        Application app = RuntimeEnvironment.getApplication();
        String old = AccessToken.getCurrentAccessToken().c();
        // Earlier in this process the app talked to the server with the token, which has since run
        // out: the Facebook SDK starts again from the token it kept, now past its expiry.
        ApiClient.getInstance().initialize(app, old, 1);
        app.getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0).edit()
                .putLong("expires", System.currentTimeMillis() - 1).commit();
        com.facebook.aa.a(app);

        // Opened directly, as a notification tap opens it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.idleUntil(() -> TestBackend.shows(main.mHeaderView, "Sam"));
        assertFalse(old.equals(AccessToken.getCurrentAccessToken().c()));
        assertFalse(AccessToken.getCurrentAccessToken().isExpired());
        TestBackend.Result<GetUserResponse> user = TestBackend.call(cb -> ApiClient.getInstance().getUser(cb));
        assertEquals(200, user.status());
    }

    private static List<String> started(Function<ShadowApplication, Intent> next) {
        List<String> names = new ArrayList<>();
        for (Intent i; (i = next.apply(shadowOf(RuntimeEnvironment.getApplication()))) != null; ) {
            names.add(String.valueOf(i.getComponent() == null ? null : i.getComponent().getClassName()));
        }
        return names;
    }

    /** Logged out: GCM unregistered, prefs cleared, signed out of Facebook, launch screen next. */
    private static void assertLoggedOut() {
        assertTrue(started(ShadowApplication::getNextStartedService).contains(UnregisterGcmIntentService.class.getName()));
        assertFalse(PreferenceStore.getInstance().isLoggedIn());
        assertEquals(0, PreferenceStore.getInstance().getUserId());
        assertNull(AccessToken.getCurrentAccessToken());
        assertTrue(started(ShadowApplication::getNextStartedActivity).contains(LaunchActivity.class.getName()));
    }

    @Test
    public void resumingWithoutATokenLogsOut() throws Exception {
        TestBackend.signIn();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.pause();
        AccessToken.setCurrentAccessToken(null);

        main.resume();
        assertLoggedOut();
    }

    @Test
    public void settingsLogoutLogsOut() throws Exception {
        MainActivity main = TestBackend.openMain();
        tapDrawerRow(main, "Settings");
        TestBackend.idleUntil(() -> main.findViewById(R.id.logoutBtn) != null);

        main.findViewById(R.id.logoutBtn).performClick();
        // The looper runs on after a tap: ButterKnife's tap debouncing is lifted by a runnable
        // posted there, and left queued it would stay on for every later test in this process.
        shadowOf(Looper.getMainLooper()).idle();
        assertLoggedOut();
    }
}
