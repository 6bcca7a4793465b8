package com.lanviza;

import java.util.Map;

/**
 * Forwards map events into the outbound event queue.
 */
class MapEventCallback implements EventMapListener {

    final AgentCore controller;

    MapEventCallback(AgentCore controller) {
        this.controller = controller;
    }

    @Override
    public void onEvent(Map data) {
        // Map data is sent unchanged as event type 7.
        Event event = new Event(7, data);
        controller.eventManager.addEvent(event);
    }
}
