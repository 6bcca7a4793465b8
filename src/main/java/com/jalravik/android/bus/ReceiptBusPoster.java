/*
 * Runnable that, when the main-looper Handler runs it, passes the stored event to post on the
 * EventBus3 singleton.
 */
package com.jalravik.android.bus;

class ReceiptBusPoster implements Runnable {
    final EventBus3 bus;
    final Object event;

    ReceiptBusPoster(EventBus3 bus, Object event) {
        this.bus = bus;
        this.event = event;
    }

    @Override
    public void run() {
        EventBus3.getInstance().post(event);
    }
}
