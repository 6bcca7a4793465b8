package com.jalravik.android.analytics;

import android.app.Activity;
import android.content.Context;

import com.jalravik.android.model.User;
import com.jalravik.android.prefs.PreferenceStore;
import com.jalravik.android.util.MetaDataReader;
import com.mixpanel.android.mpmetrics.aj;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts the Mixpanel analytics instance for the project key in the manifest's meta-data and keeps
 * the analytics state of the current user: the id the session is started for and the profile
 * properties of the user. App opens and resumes go to the analytics tracker as events.
 */
public final class AppInitializer {

    private static aj mixpanel;

    /**
     * The application context, for analytics work that is handed no context.
     */
    static Context context;

    private static long currentUserId;

    /**
     * Profile properties of the current user, as updateUser last set them.
     */
    private static final Map<String, String> userProperties = new HashMap<String, String>();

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
     * The user becomes the current user; the email comes apart because the server's user has none.
     */
    public static void updateUser(User user, String email) {
        if (user.getId() != null) {
            currentUserId = user.getId();
        }
        userProperties.put("$first_name", user.getFirstName());
        userProperties.put("$last_name", user.getLastName());
        userProperties.put("$email", email);
        if (mixpanel != null) {
            mixpanel.a();
        }
    }
}
