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

    final SessionController controller;

    LifecycleCallback(SessionController controller) {
        this.controller = controller;
    }

    @Override
    public void onForeground() {
        // Going to the foreground cancels the timers and sends whatever is pending.
        controller.cancelTimers();
        controller.eventQueue.flush();
        SessionController.setState(controller, 4);
    }

    @Override
    public void onBackground() {
        controller.resumeTimers();
        // Guards against a missing queue, since state 5 is only set when a queue exists.
        if (controller.eventQueue != null) {
            SessionController.setState(controller, 5);
        }
    }

    @Override
    public void onPaused(Activity activity) {
        controller.onActivityPaused(activity);
    }

    @Override
    public void onResumed(Activity activity) {
        controller.onActivityResumed(activity);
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
            controller.eventQueue.enqueue(navigationEvent);
        }
    }
}
