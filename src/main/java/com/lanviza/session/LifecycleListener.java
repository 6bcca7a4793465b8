package com.lanviza.session;

import android.app.Activity;

/**
 * Callbacks driven by ActivityTracker as activities resume, pause and stop.
 */
public interface LifecycleListener {

    void onBackground();

    void onForeground();

    void onResumed(Activity activity);

    void onScreenChanged(String newScreenName);

    void onPaused(Activity activity);

}
