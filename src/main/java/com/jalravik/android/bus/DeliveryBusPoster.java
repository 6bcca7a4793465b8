/*
 * Runnable that, when the main-looper Handler runs it, passes the stored event to post on the
 * EventBus2 singleton.
 */
package com.jalravik.android.bus;

class DeliveryBusPoster implements Runnable {
    final EventBus2 bus;
    final Object event;

    DeliveryBusPoster(EventBus2 bus, Object event) {
        this.bus = bus;
        this.event = event;
    }

    @Override
    public void run() {
        EventBus2.getInstance().post(event);
    }
}
