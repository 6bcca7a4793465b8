/*
 * Lazily created singleton bus; postOnMainThread wraps an event in a ReceiptBusPoster and queues
 * it on a main-looper Handler, so delivery happens later on the main thread.
 */
package com.jalravik.android.bus;

import android.os.Handler;
import android.os.Looper;

public class EventBus3 extends com.squareup.otto.Bus {
    private static EventBus3 instance;
    private Handler handler;

    public EventBus3() {
        handler = new Handler(Looper.getMainLooper());
    }

    public static EventBus3 getInstance() {
        if (instance == null) instance = new EventBus3();
        return instance;
    }

    public void postOnMainThread(Object event) {
        handler.post(new ReceiptBusPoster(this, event));
    }
}
