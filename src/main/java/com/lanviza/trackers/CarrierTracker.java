package com.lanviza.trackers;

import android.telephony.TelephonyManager;

import com.lanviza.Event;
import com.lanviza.upload.EventManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Records the mobile network operator whenever it changes.
 */
public class CarrierTracker implements Tracker {

    /**
     * Event type of an operator change.
     */
    static final int CARRIER_EVENT = 9;

    private final EventManager eventManager;
    private final TelephonyManager telephonyManager;
    private Map<String, Object> last;

    public CarrierTracker(EventManager eventManager, TelephonyManager telephonyManager) {
        this.eventManager = eventManager;
        this.telephonyManager = telephonyManager;
    }

    @Override
    public void track() {
        if (telephonyManager == null) {
            return;
        }
        Map<String, Object> data = new HashMap<String, Object>(2);
        data.put("name", String.valueOf(telephonyManager.getNetworkOperatorName()));
        data.put("operator", String.valueOf(telephonyManager.getNetworkOperator()));
        if (!data.equals(last)) {
            last = data;
            eventManager.addEvent(new Event(CARRIER_EVENT, data));
        }
    }
}
