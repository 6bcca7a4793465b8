package com.jalravik.android.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.appyvet.rangebar.RangeBar;
import com.facebook.AccessToken;
import com.jalravik.android.R;
import com.jalravik.android.TestBackend;
import com.jalravik.android.activity.LaunchActivity;
import com.jalravik.android.activity.MainActivity;
import com.jalravik.android.datalayer.ApiClient;
import com.jalravik.android.model.User;
import com.jalravik.android.model.UserNotification;
import com.jalravik.android.model.UserSettings;
import com.jalravik.android.model.notification.Notification.NotificationType;
import com.jalravik.android.prefs.PreferenceStore;
import com.jalravik.android.view.menu.MenuItemViewBuilder;
import com.mikepenz.aboutlibraries.ui.LibsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

/**
 * Settings from the drawer: discovery preferences loaded from the server and saved to it on
 * leaving; notification muting; log out and account deletion; contact, libraries and version;
 * developer options for the team's Facebook ids.
 */
@RunWith(RobolectricTestRunner.class)
// A screen on which the drawer shows all its items (the menu model needs each item's row).
@Config(qualifiers = "h1000dp")
public class SettingsTest {

    @Rule
    public final TestBackend.Running backend = new TestBackend.Running();

    @Test
    public void discoveryPreferencesAreSavedOnLeaving() throws Exception {
        MainActivity main = TestBackend.openMain();
        SettingsFragment settings = openSettings(main);
        assertTrue(settings.mIAmMaleCheck.isChecked());
        // With no search preference stored yet, a man is shown women.
        assertTrue(settings.mShowMeFemaleSwitch.isChecked());

        tap(settings.mIAmFemaleCheck);
        assertFalse(settings.mIAmMaleCheck.isChecked());
        settings.mMaximumDistanceSeekBar.setProgress(20);
        assertTrue(TestBackend.shows(settings.mMaximumDistanceTextView,
                main.getString(R.string.maximum_distance_value, 25)));
        tap(settings.mShowMeMaleSwitch);
        assertTrue(settings.mShowMeBothSwitch.isChecked());
        tap(settings.mShowMeFemaleSwitch);
        assertFalse(settings.mShowMeBothSwitch.isChecked());
        RangeBar ages = settings.mAgeRangeBar;
        touch(ages, MotionEvent.ACTION_DOWN, ages.getWidth());
        touch(ages, MotionEvent.ACTION_UP, ages.getWidth() / 2);
        int ageTo = settings.settings.getSearchAgeTo();
        assertTrue(TestBackend.shows(settings.mAgesValueTextView,
                main.getString(R.string.show_ages_value, "18", String.valueOf(ageTo))));
        goTo(main, R.string.home);

        UserSettings saved = TestBackend.call(ApiClient.getInstance()::getSettings).value;
        assertEquals(User.Gender.Female, saved.getGender());
        assertEquals(25, saved.getSearchDistance());
        assertEquals(User.Gender.Male, saved.getSearchGender());
        assertEquals(ageTo, saved.getSearchAgeTo());
    }

    @Test
    public void mutedNotificationIsSavedOnLeaving() throws Exception {
        MainActivity main = TestBackend.openMain();
        SettingsFragment settings = openSettings(main);
        assertTrue(settings.mNotificationsMessagesSwitch.isChecked());

        tap(settings.mNotificationsMessagesSwitch);
        View muting = settings.n()
                .a(main.getString(R.string.notification_muting_dialog_fragment_tag)).w();
        tap(muting.findViewById(R.id.oneHourCheck));
        goTo(main, R.string.home);

        assertTrue(muted(NotificationType.newMessage));
        assertFalse(muted(NotificationType.newWoo));
    }

    /** Only the switches changed since loading are sent, one entry a type, the last change. */
    @Test
    public void notificationSwitchedOffAndOnAgainSendsOneEntry() throws Exception {
        MainActivity main = TestBackend.openMain();
        SettingsFragment settings = openSettings(main);
        assertEquals(0, settings.settings.getNotifications().size());

        tap(settings.mNotificationsMatchesSwitch);
        View muting = settings.n()
                .a(main.getString(R.string.notification_muting_dialog_fragment_tag)).w();
        tap(muting.findViewById(R.id.untilBackOnCheck));
        tap(settings.mNotificationsMatchesSwitch);

        assertEquals(1, settings.settings.getNotifications().size());
        assertFalse(settings.settings.getNotifications().get(0).isSuspended());
    }

    @Test
    public void settingsThatCannotLoadSendTheUserHome() throws Exception {
        MainActivity main = TestBackend.openMain();
        backend.server.stop();
        goTo(main, R.string.settings);

        TestBackend.idleUntil(() -> main.f().a("home_parent_fragment") != null);
        assertNull(main.f().a("settings_parent_Fragment"));
        assertEquals(main.getString(R.string.sorry_an_error_occured),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletedAccountLogsOut() throws Exception {
        MainActivity main = TestBackend.openMain();
        SettingsFragment settings = openSettings(main);
        tap(settings.w().findViewById(R.id.deleteAccountTextView));
        AlertDialog confirm = (AlertDialog)
                ((DialogFragment) settings.n().a("delete_account_dialog_fragment")).b();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        TestBackend.idleUntil(() -> !PreferenceStore.getInstance().isLoggedIn());
        assertEquals(LaunchActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(401, TestBackend.call(ApiClient.getInstance()::getUser).status());
    }

    @Test
    public void logOutSignsOutOfFacebook() throws Exception {
        MainActivity main = TestBackend.openMain();
        SettingsFragment settings = openSettings(main);
        shadowOf(main).clearNextStartedActivities();
        tap(settings.w().findViewById(R.id.logoutBtn));

        assertNull(AccessToken.a());
        assertFalse(PreferenceStore.getInstance().isLoggedIn());
        assertEquals(LaunchActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void contactLibrariesAndVersion() throws Exception {
        MainActivity main = TestBackend.openMain();
        SettingsFragment settings = openSettings(main);
        assertTrue(TestBackend.shows(settings.mAndroidVersionTextView,
                main.getString(R.string.android_version, "2.5.8")));

        IntentFilter mail = new IntentFilter(Intent.ACTION_SENDTO);
        mail.addCategory(Intent.CATEGORY_DEFAULT);
        mail.addDataScheme("mailto");
        ComponentName mailApp = new ComponentName("org.example.mail", "org.example.mail.Compose");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(mailApp);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(mailApp, mail);
        shadowOf(main).clearNextStartedActivities();
        tap(settings.w().findViewById(R.id.contactUsBtn));
        assertEquals(main.getString(R.string.contact_email),
                shadowOf(main).getNextStartedActivity().getData().getSchemeSpecificPart());

        shadowOf(main).clickMenuItem(R.id.action_option_source);
        assertEquals(LibsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void developerOptionsForTheTeamsFacebookIds() throws Exception {
        // The device's network takes the app's fb_ids_url (this machine, port 8080) to the test
        // server.
        ProxySelector device = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(uri.getPort() != 8080 ? Proxy.NO_PROXY
                        : new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1",
                                URI.create(backend.server.getUrl()).getPort())));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            MainActivity main = TestBackend.openMain();
            SettingsFragment settings = openSettings(main);
            TestBackend.idleUntil(() -> settings.mAnalyticsSwitch.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, settings.mInLondonSwitch.getVisibility());
        } finally {
            ProxySelector.setDefault(device);
        }
    }

    /** Whether the server has the notification type suspended. */
    private static boolean muted(NotificationType type) throws InterruptedException {
        UserSettings saved = TestBackend.call(ApiClient.getInstance()::getSettings).value;
        for (UserNotification n : saved.getNotifications()) {
            if (n.getType() == type) {
                return n.isSuspended();
            }
        }
        throw new AssertionError("no setting for " + type);
    }

    /** A tap, and what it posts (a debounced click listener enables clicks again after it). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, int action, float x) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, view.getHeight() / 2f, 0));
    }

    static SettingsFragment openSettings(MainActivity main) throws InterruptedException {
        goTo(main, R.string.settings);
        SettingsFragment settings = (SettingsFragment)
                main.f().a("settings_parent_Fragment").o().a("settings_fragment");
        TestBackend.idleUntil(() -> settings.settings != null);
        return settings;
    }

    /** Taps the drawer's menu item with the given title. */
    static void goTo(MainActivity main, int title) {
        TestBackend.openDrawer(main);
        ViewGroup drawerList = (ViewGroup) main.findViewById(R.id.drawerList);
        for (int i = 0; i < drawerList.getChildCount(); i++) {
            View row = drawerList.getChildAt(i);
            if (row instanceof MenuItemViewBuilder
                    && TestBackend.shows(row, main.getString(title))) {
                row.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
