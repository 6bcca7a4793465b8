package com.lanviza;

import android.app.Activity;

import com.lanviza.session.LifecycleListener;

import java.util.HashMap;
import java.util.Map;

/**
 * App lifecycle forwarder. Receives foreground/background, pause/resume
 * and screen-change callbacks and updates the controller accordingly.
 */
class LifecycleCallback implements LifecycleListener {

    final AgentCore controller;

    LifecycleCallback(AgentCore controller) {
        this.controller = controller;
    }

    @Override
    public void onForeground() {
        // Going to the foreground sends whatever is pending and resumes collection.
        if (controller.eventManager != null) {
            controller.eventManager.requestFlush();
        }
        controller.onForeground();
    }

    @Override
    public void onBackground() {
        // Guards against a missing queue, since the background state is only set when a queue
        // exists.
        if (controller.eventManager != null) {
            controller.onBackground();
        }
    }

    @Override
    public void onPaused(Activity activity) {
        controller.onPause();
    }

    @Override
    public void onResumed(Activity activity) {
        controller.onResume();
    }

    /**
     * A navigation event is sent only on a change from a known screen. While screenName is null,
     * nothing is sent.
     */
    @Override
    public void onScreenChanged(String screenName) {
        if (controller.screenName != null && !controller.screenName.equals(screenName)) {
            Map<String, Object> data = new HashMap<String, Object>(2);
            data.put("name", screenName);
            Event navigationEvent = new Event(18, data);
            controller.eventManager.addEvent(navigationEvent);
        }
        controller.screenName = screenName;
    }
}
