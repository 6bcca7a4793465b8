/*
 * Lazily created singleton bus; postOnMainThread wraps an event in a DeliveryBusPoster and queues
 * it on a main-looper Handler, so delivery happens later on the main thread.
 */
package com.jalravik.android.bus;

import android.os.Handler;
import android.os.Looper;

public class EventBus2 extends com.squareup.otto.Bus {
    private static EventBus2 instance;
    private Handler handler;

    public EventBus2() {
        handler = new Handler(Looper.getMainLooper());
    }

    public static EventBus2 getInstance() {
        if (instance == null) instance = new EventBus2();
        return instance;
    }

    public void postOnMainThread(Object event) {
        handler.post(new DeliveryBusPoster(this, event));
    }
}
