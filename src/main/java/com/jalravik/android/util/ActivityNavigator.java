package com.jalravik.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts activities. Each start takes the target class and the extras to put on the intent, which
 * may be null. Activities started for a result report it to the activity passed in; MainActivity
 * hands it on to fragments and dialogs through the event bus.
 */
public class ActivityNavigator {

    /**
     * A context that is not an activity starts the target in a new task.
     */
    public static void startActivity(Context context, Class<?> target, Bundle extras) {
        Intent intent = intentFor(context, target, extras);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void start(Activity activity, Class<?> target, Bundle extras) {
        startActivity(activity, target, extras);
    }

    public static void startWithExtras(Activity activity, Class<?> target, Bundle extras) {
        startActivity(activity, target, extras);
    }

    public static void launchActivity(Context context, Class<?> target, Bundle extras) {
        startActivity(context, target, extras);
    }

    /**
     * The target starts a new task and every activity of the old one is finished, so back leaves
     * the app (e.g. from the login screens to the main screen).
     */
    public static void startFresh(Activity activity, Class<?> target, Bundle extras) {
        Intent intent = intentFor(activity, target, extras);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    public static void startActivityClearTask(Activity activity, Class<?> target, Bundle extras) {
        startFresh(activity, target, extras);
    }

    /**
     * An instance of the target already in the task is brought to the top, and the activities above
     * it are finished.
     */
    public static void startOnTop(Activity activity, Class<?> target, Bundle extras) {
        Intent intent = intentFor(activity, target, extras);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /**
     * @param animate false starts the activity without the window transition.
     */
    public static void startForResult(Activity activity, Intent intent, int requestCode, boolean animate) {
        activity.startActivityForResult(intent, requestCode);
        if (!animate) {
            activity.overridePendingTransition(0, 0);
        }
    }

    public static void startForResult(Activity activity, Class<?> target, Bundle extras, int requestCode,
            boolean animate) {
        startForResult(activity, intentFor(activity, target, extras), requestCode, animate);
    }

    public static void startActivityWithExtras(Activity activity, Class<?> target, Bundle extras, int requestCode,
            boolean animate) {
        startForResult(activity, target, extras, requestCode, animate);
    }

    private static Intent intentFor(Context context, Class<?> target, Bundle extras) {
        Intent intent = new Intent(context, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }
}
