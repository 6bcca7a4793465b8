package com.lanviza;

import com.lanviza.video.WatcherListener;

/**
 * A screen change seen by the screen watcher takes a screenshot at once, outside the timer
 * schedule.
 */
class WatcherListenerImpl implements WatcherListener {

    final AgentCore controller;

    WatcherListenerImpl(AgentCore controller) {
        this.controller = controller;
    }

    @Override
    public void onScreenChanged() {
        controller.forceScreenshot();
    }
}
