package com.lanviza.trackers;

import android.os.Build;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.lanviza.Event;
import com.lanviza.upload.EventManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Records the phone signal level (0 to 4) whenever it changes.
 */
public class PhoneStateTracker implements Tracker {

    /**
     * Event type of a signal level change.
     */
    static final int PHONE_SIGNAL_EVENT = 5;

    private final EventManager eventManager;
    private final TelephonyManager telephonyManager;
    private int lastLevel = -1;

    public PhoneStateTracker(EventManager eventManager, TelephonyManager telephonyManager) {
        this.eventManager = eventManager;
        this.telephonyManager = telephonyManager;
    }

    @Override
    public void track() {
        // The signal strength can be read directly only from API 28.
        if (telephonyManager == null || Build.VERSION.SDK_INT < 28) {
            return;
        }
        SignalStrength strength = telephonyManager.getSignalStrength();
        if (strength == null || strength.getLevel() == lastLevel) {
            return;
        }
        lastLevel = strength.getLevel();
        Map<String, Object> data = new HashMap<String, Object>(2);
        data.put("level", lastLevel);
        eventManager.addEvent(new Event(PHONE_SIGNAL_EVENT, data));
    }
}
