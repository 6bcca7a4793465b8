/*
 * Runnable that, when run, passes the stored event to d on the EventBus4 singleton, returned by
 * getInstance.
 */
package com.jalravik.android.bus;

class GroupBusPoster implements Runnable {
    final EventBus4 bus;
    final Object event;

    GroupBusPoster(EventBus4 bus, Object event) {
        this.bus = bus;
        this.event = event;
    }

    @Override
    public void run() {
        EventBus4.getInstance().d(event);
    }
}
