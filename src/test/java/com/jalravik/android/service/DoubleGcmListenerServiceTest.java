package com.jalravik.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.google.android.gms.gcm.GcmListenerService;
import com.google.gson.Gson;
import com.jalravik.android.R;
import com.jalravik.android.TestBackend;
import com.jalravik.android.activity.MainActivity;
import com.jalravik.android.api.response.GetMatchesResponse;
import com.jalravik.android.api.response.GetUserWoosResponse;
import com.jalravik.android.datalayer.ApiClient;
import com.jalravik.android.fragment.ParentFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Push messages: each becomes a notification whose tap opens the main screen on the screen it is
 * about.
 */
@RunWith(RobolectricTestRunner.class)
public class DoubleGcmListenerServiceTest {

    @Rule
    public final TestBackend.Running backend = new TestBackend.Running();

    /** Delivers a push message as GCM does (type, message, typeDesc and the payload entries). */
    public static void push(String type, String message, String... payload) {
        Intent receive = new Intent(GcmListenerService.ACTION_RECEIVE);
        receive.putExtra("type", type);
        receive.putExtra("message", message);
        receive.putExtra("typeDesc", "description");
        for (int i = 0; i < payload.length; i += 2) {
            receive.putExtra(payload[i], payload[i + 1]);
        }
        Robolectric.buildService(DoubleGcmListenerService.class, receive).create().startCommand(0, 1);
    }

    private static List<Notification> notifications() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static Notification titled(String title) {
        for (Notification notification : notifications()) {
            if (title.equals(notification.extras.getString(Notification.EXTRA_TITLE))) {
                return notification;
            }
        }
        throw new AssertionError("No notification " + title);
    }

    /** Taps the notification: the main screen opens with the intent it carries. */
    private static ActivityController<MainActivity> tap(Notification notification) {
        Intent[] stack = shadowOf(notification.contentIntent).getSavedIntents();
        return Robolectric.buildActivity(MainActivity.class, stack[stack.length - 1]).setup();
    }

    // A screen on which the drawer shows all its items (the menu model needs each item's row).
    @Config(qualifiers = "h1000dp")
    @Test
    public void doublerRequestPushOpensDoublers() throws Exception {
        TestBackend.signIn();
        push("0", "Nina wants to double with you");

        ActivityController<MainActivity> screen = tap(titled("Nina wants to double with you"));
        MainActivity main = screen.get();
        Fragment doublers = main.getSupportFragmentManager().findFragmentByTag("doublers_fragment");
        // On "My doublers", the page with the request's accept/decline row.
        assertEquals(0, ((ViewPager) doublers.w().findViewById(R.id.viewPager)).getCurrentItem());

        // Handled once: after the user moves on, coming back to the app keeps their screen.
        TestBackend.openFromDrawer(main, main.getString(R.string.home));
        screen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("home_parent_fragment"));
    }

    @Test
    public void matchAndWooPushesEachOpenTheirScreen() throws Exception {
        TestBackend.signIn();
        ApiClient.getInstance().initialize(RuntimeEnvironment.getApplication(), TestBackend.tokenFor(100001), 1);
        TestBackend.Result<GetMatchesResponse> matches = TestBackend.call(cb -> ApiClient.getInstance().getMatches(cb));
        TestBackend.Result<GetUserWoosResponse> woos = TestBackend.call(cb -> ApiClient.getInstance().getUserWoos(cb));
        push("2", "New match!", "room", new Gson().toJson(matches.value.getMatches().get(0).getChatrooms().get(0)));
        push("4", "Mia & Ava", "woo", new Gson().toJson(woos.value.getWoos().get(0)));
        assertEquals(2, notifications().size());

        MainActivity matchesScreen = tap(titled("New match!")).get();
        assertNotNull(matchesScreen.getSupportFragmentManager().findFragmentByTag("matches_parent_fragment"));

        MainActivity wooScreen = tap(titled("New woo!")).get();
        ParentFragment home = (ParentFragment) wooScreen.getSupportFragmentManager()
                .findFragmentByTag("home_parent_fragment");
        TestBackend.idleUntil(() -> home.getChildFragmentManager()
                .findFragmentByTag("profile_parent_fragment") != null);
    }
}
