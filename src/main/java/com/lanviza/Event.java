package com.lanviza;

import com.lanviza.util.ViewNode;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One recorded event: its type, the time it was made and its data, sent in batches by the event
 * manager.
 */
public class Event {

    private final int type;
    private final long timestamp;
    private final Map data;

    public Event(int type) {
        this(type, null);
    }

    public Event(int type, Map data) {
        this.type = type;
        this.data = data;
        this.timestamp = System.currentTimeMillis();
    }

    public int getType() {
        return type;
    }

    /**
     * The event as JSON; view tree nodes in the data are written as their own JSON.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", type);
        json.put("timestamp", timestamp);
        if (data != null) {
            JSONObject values = new JSONObject();
            for (Object o : data.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                Object value = entry.getValue();
                values.put(String.valueOf(entry.getKey()),
                        value instanceof ViewNode ? ((ViewNode) value).toJson() : JSONObject.wrap(value));
            }
            json.put("data", values);
        }
        return json;
    }
}
