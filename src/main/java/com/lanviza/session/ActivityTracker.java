package com.lanviza.session;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.lang.ref.WeakReference;

/**
 * Derives app foreground/background transitions and screen changes from activity lifecycle
 * callbacks; holds activity and context only weakly.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Starts true so the first resumed activity reports onForeground.
     */
    private boolean inBackground = true;
    private WeakReference activityRef;
    private WeakReference contextRef;

    private final LifecycleListener listener;
    private String lastActivityName;
    private String currentActivityName;

    public ActivityTracker(Context context, LifecycleListener listener) {
        this.listener = listener;
        this.setContext(context);
    }

    public Activity getActivity() {
        return activityRef != null ? (Activity) activityRef.get() : null;
    }

    public void setActivity(Activity activity) {
        activityRef = new WeakReference(activity);
    }

    public void setContext(Context context) {
        contextRef = new WeakReference(context);
    }

    public Context getContext() {
        return contextRef != null ? (Context) contextRef.get() : null;
    }

    private void onEnterForeground() {

        // Fires only on the background-to-foreground edge, so resuming a second activity does not
        // notify again.
        if (inBackground) {
            listener.onForeground();
        }

        inBackground = false;
    }

    private void onEnterBackground() {

        if (!inBackground) {
            listener.onBackground();
        }

        inBackground = true;
    }

    private void notifyScreenChange() {
        // Reports only when the resumed activity class differs from the last reported one;
        // re-resuming the same class stays silent.
        if (currentActivityName != null && !currentActivityName.equals(lastActivityName)) {
            lastActivityName = currentActivityName;
            listener.onScreenChanged(this.currentActivityName);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivityName = activity.getClass().getName();
        notifyScreenChange();

        // now we can bring this as our current activity.
        setActivity(activity);
        // The application context is kept rather than the activity, so it stays usable while no
        // activity is current.
        setContext(activity.getApplicationContext());

        onEnterForeground();

        Log.d("TESTFAIRYSDK", "onActivityResumed " + this.currentActivityName);

        listener.onResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Clearing these marks "no activity resumed since this pause"; onActivityStopped relies on
        // that null check.
        activityRef = null;
        contextRef = null;

        listener.onPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {

        // no activity was resumed since the last pause, so the app went to the background
        if (activityRef == null) {
            onEnterBackground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
