package com.lanviza.trackers;

import android.location.Location;
import android.location.LocationManager;

import com.lanviza.Event;
import com.lanviza.upload.EventManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the latest location handed to it and records it as an event on flush.
 */
public class LocationTracker {

    /**
     * Event type of a location.
     */
    static final int LOCATION_EVENT = 2;

    private final EventManager eventManager;
    private final LocationManager locationManager;
    private Location last;

    public LocationTracker(EventManager eventManager, LocationManager locationManager) {
        this.eventManager = eventManager;
        this.locationManager = locationManager;
    }

    public synchronized void onLocationChanged(Location location) {
        last = location;
    }

    /**
     * Records the kept location once; nothing when none came since the last flush.
     */
    public synchronized void flush() {
        if (last == null) {
            return;
        }
        Map<String, Object> data = new HashMap<String, Object>(4);
        data.put("lat", last.getLatitude());
        data.put("lon", last.getLongitude());
        data.put("accuracy", last.getAccuracy());
        eventManager.addEvent(new Event(LOCATION_EVENT, data));
        last = null;
    }
}
