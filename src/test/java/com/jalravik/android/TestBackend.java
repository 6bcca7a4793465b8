package com.jalravik.android;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.jalravik.android.activity.LaunchActivity;
import com.jalravik.android.activity.MainActivity;
import com.jalravik.android.network.ApiCallback;
import com.jalravik.android.prefs.PreferenceStore;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Starts the backend stand-in (stubs/backend) on a free loopback port and points the app's
 * API_URL meta-data at it. It takes the tokens the Facebook stand-in issues, and test tokens
 * "token-" + the Facebook id.
 */
public final class TestBackend {

    private TestBackend() {
    }

    public static String tokenFor(long facebookId) {
        return "token-" + facebookId;
    }

    public static BackendServer start() throws IOException {
        BackendServer server = BackendServer.start(0,
                token -> token.startsWith("token-") ? token.substring("token-".length())
                        : AccessToken.facebookIdForToken(token));
        Application app = RuntimeEnvironment.getApplication();
        ApplicationInfo info = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        if (info.metaData == null) {
            info.metaData = new Bundle();
        }
        info.metaData.putString("API_URL", server.getUrl());
        return server;
    }

    /**
     * A test class's {@code @Rule}: the backend stand-in started with start() before each test and
     * stopped after it.
     */
    public static final class Running extends ExternalResource {
        public BackendServer server;

        @Override
        protected void before() throws IOException {
            server = start();
        }

        @Override
        protected void after() {
            server.stop();
        }
    }

    /**
     * Signs this device's account in as a finished login leaves it: a current Facebook token with
     * the app's permissions, and the backend's id for the account (user 1 of its seed) stored.
     */
    public static void signIn() {
        Application app = RuntimeEnvironment.getApplication();
        AccessToken.setCurrentAccessToken(FacebookActivity.grant(
                Arrays.asList(app.getResources().getStringArray(R.array.fb_permissions))));
        PreferenceStore.getInstance().setLoggedIn(true);
        PreferenceStore.getInstance().setUserId(1);
    }

    /**
     * A device that has granted the location permissions and knows where it is (central London).
     */
    public static void locateInLondon() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(51.5074);
        here.setLongitude(-0.1278);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    /**
     * The app's start for a signed-in user on a located device: LaunchActivity hands over to the
     * main screen, which is returned once its header shows the server's user.
     */
    public static MainActivity openMain() throws InterruptedException {
        signIn();
        locateInLondon();
        return openMain(null);
    }

    /** As openMain(), on a device already set up, LaunchActivity opened with this intent (null: none). */
    public static MainActivity openMain(Intent intent) throws InterruptedException {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
        Intent next = shadowOf(launch).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idleUntil(() -> shows(main.findViewById(android.R.id.content), "Sam"));
        return main;
    }

    /** Whether the view or one of its descendants is a TextView showing exactly this text. */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The view showing exactly this text (the first found), or null. */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view itself or its first descendant of the given type, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view showing this text, or the first of its parents that takes taps. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the drawer as a swipe from the screen's edge does. */
    public static void openDrawer(MainActivity main) {
        ((DrawerLayout) main.findViewById(R.id.drawerLayout)).openDrawer(Gravity.START);
    }

    /** Opens the drawer and taps its menu item with this title. */
    public static void openFromDrawer(MainActivity main, String title) {
        openDrawer(main);
        tap(main.findViewById(R.id.drawerList), title);
    }

    /** What a callback was given. */
    public static class Result<T> {
        public T value;
        public Response response;
        public RetrofitError error;

        public int status() {
            return error != null ? error.getResponse().getStatus() : response.getStatus();
        }
    }

    public interface Request<T> {
        void send(ApiCallback<T> callback);
    }

    /**
     * Sends a request and waits for its callback, which Retrofit posts to the main looper: the
     * looper is idled until the callback has run.
     */
    public static <T> Result<T> call(Request<T> request) throws InterruptedException {
        final Result<T> result = new Result<>();
        final boolean[] done = {false};
        request.send(new ApiCallback<T>(null) {
            @Override
            public void success(T t, Response response) {
                result.value = t;
                result.response = response;
                done[0] = true;
            }

            @Override
            public void failure(RetrofitError error) {
                result.error = error;
                done[0] = true;
            }
        });
        idleUntil(() -> done[0]);
        return result;
    }

    /**
     * Runs the main looper until the condition holds, as answers from the backend stand-in arrive
     * on it.
     */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Counted, not timed: Robolectric's clock stands still while the looper is paused.
        for (int i = 0; i < 6000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("no answer from the backend stand-in");
        }
    }
}
