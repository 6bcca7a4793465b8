/*
 * Stand-in for the support library's NavUtils (android.support.v4.app), handed on to the platform
 * Activity's up navigation.
 */
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;

public final class NavUtils {

    private NavUtils() {
    }

    /** navigateUpFromSameTask(Activity). */
    public static void a(Activity activity) {
        Intent upIntent = activity.getParentActivityIntent();
        if (upIntent == null) {
            throw new IllegalArgumentException("Activity " + activity.getClass().getSimpleName()
                    + " does not have a parent activity name specified.");
        }
        upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.navigateUpTo(upIntent);
    }
}
