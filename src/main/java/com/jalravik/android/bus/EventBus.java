/*
 * Lazily created singleton bus; postOnMainThread wraps an event in a MainThreadBusPoster and
 * queues it on a main-looper Handler, so delivery happens later on the main thread.
 */
package com.jalravik.android.bus;

import android.os.Handler;
import android.os.Looper;

public class EventBus extends com.squareup.otto.Bus {
    private static EventBus instance;
    private Handler handler;

    public EventBus() {
        handler = new Handler(Looper.getMainLooper());
    }

    public static EventBus getInstance() {
        if (instance == null) instance = new EventBus();
        return instance;
    }

    public void postOnMainThread(Object event) {
        handler.post(new MainThreadBusPoster(this, event));
    }
}
