package com.lanviza.trackers;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.lanviza.Event;
import com.lanviza.upload.EventManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Records whether wifi is on and its signal level (0 to 4) whenever either changes.
 */
public class WifiTracker implements Tracker {

    /**
     * Event type of a wifi change.
     */
    static final int WIFI_EVENT = 6;

    private static final int LEVELS = 5;

    private final EventManager eventManager;
    private final WifiManager wifiManager;
    private Map<String, Object> last;

    public WifiTracker(EventManager eventManager, WifiManager wifiManager) {
        this.eventManager = eventManager;
        this.wifiManager = wifiManager;
    }

    @Override
    public void track() {
        if (wifiManager == null) {
            return;
        }
        Map<String, Object> data = new HashMap<String, Object>(2);
        boolean enabled = wifiManager.isWifiEnabled();
        data.put("enabled", enabled);
        WifiInfo info = wifiManager.getConnectionInfo();
        data.put("level", enabled && info != null ? WifiManager.calculateSignalLevel(info.getRssi(), LEVELS) : 0);
        if (!data.equals(last)) {
            last = data;
            eventManager.addEvent(new Event(WIFI_EVENT, data));
        }
    }
}
