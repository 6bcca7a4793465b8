package com.jalravik.android.analytics;

import android.app.Activity;
import android.content.Context;

import com.jalravik.android.model.User;
import com.jalravik.android.prefs.PreferenceStore;
import com.jalravik.android.util.MetaDataReader;
import com.mixpanel.android.mpmetrics.aj;

/**
 * Starts the Mixpanel analytics instance for the project key in the manifest's meta-data and keeps
 * the id of the current user, whom the session is started for. App opens and resumes go to the
 * analytics tracker as events.
 */
public final class AppInitializer {

    private static aj mixpanel;

    /**
     * The application context, for analytics work that is handed no context.
     */
    static Context context;

    private static long currentUserId;

    private static boolean opened;

    private AppInitializer() {
    }

    public static void init(Context context) {
        AppInitializer.context = context.getApplicationContext();
        mixpanel = aj.a(context, MetaDataReader.getMetaDataValue(context, "mixpanelProjectKey"));
    }

    /**
     * Starts analytics from the main screen for the user stored at login.
     *
     * @throws IllegalStateException when no user has logged in.
     */
    public static void initialize(Context context) {
        if (mixpanel == null) {
            init(context);
        }
        setCurrentUserId(PreferenceStore.getInstance().getUserId());
        start(context);
    }

    public static void setCurrentUserId(long userId) {
        currentUserId = userId;
    }

    /**
     * Starts the analytics session of the current user and sends what is queued.
     *
     * @throws IllegalStateException when no current user id has been set.
     */
    public static void start(Context context) {
        if (currentUserId == 0) {
            throw new IllegalStateException("No current user to start analytics for");
        }
        if (mixpanel == null) {
            init(context);
        }
        mixpanel.a();
    }

    /**
     * Only the first call in a process counts as the app's open.
     */
    public static void trackOpen(Activity activity) {
        if (!opened) {
            opened = true;
            Analytics.trackEvent(activity, "App", "Opened");
        }
    }

    public static void trackResume(Activity activity) {
        Analytics.trackEvent(activity, "App", "Resumed", activity.getClass().getSimpleName());
    }

    /**
     * The user becomes the current user. The Mixpanel stand-in keeps no user profile, so the name
     * and email go nowhere.
     */
    public static void updateUser(User user, String email) {
        if (user.getId() != null) {
            currentUserId = user.getId();
        }
        if (mixpanel != null) {
            mixpanel.a();
        }
    }
}
