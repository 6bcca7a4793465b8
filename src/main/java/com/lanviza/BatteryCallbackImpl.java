package com.lanviza;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns battery changes into events on the controller's queue; the level is sent as a percentage.
 */
class BatteryCallbackImpl implements BatteryCallback {

    /**
     * Event type of a battery reading.
     */
    static final int BATTERY_EVENT = 8;

    final AgentCore controller;

    BatteryCallbackImpl(AgentCore controller) {
        this.controller = controller;
    }

    @Override
    public void onBatteryChanged(int level, int scale, int status, int plugged) {
        if (controller.eventManager == null || scale <= 0) {
            return;
        }
        Map<String, Object> data = new HashMap<String, Object>(4);
        data.put("level", level * 100 / scale);
        data.put("status", status);
        data.put("plugged", plugged);
        controller.eventManager.addEvent(new Event(BATTERY_EVENT, data));
    }
}
