/*
 * Runnable that, when run, passes the stored event to post on the EventBus singleton, returned by
 * getInstance.
 */
package com.jalravik.android.bus;

class GroupBusPoster implements Runnable {
    final EventBus bus;
    final Object event;

    GroupBusPoster(EventBus bus, Object event) {
        this.bus = bus;
        this.event = event;
    }

    @Override
    public void run() {
        EventBus.getInstance().post(event);
    }
}
