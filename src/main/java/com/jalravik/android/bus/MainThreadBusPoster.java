/*
 * Runnable that, when the main-looper Handler runs it, passes the stored event to post on the
 * EventBus singleton.
 */
package com.jalravik.android.bus;

class MainThreadBusPoster implements Runnable {
    final EventBus bus;
    final Object event;

    MainThreadBusPoster(EventBus bus, Object event) {
        this.bus = bus;
        this.event = event;
    }

    @Override
    public void run() {
        EventBus.getInstance().post(event);
    }
}
