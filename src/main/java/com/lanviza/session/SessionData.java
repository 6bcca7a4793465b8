package com.lanviza.session;

import com.lanviza.SessionConfig;
import com.lanviza.SessionConfig2;

import org.json.JSONObject;

/**
 * Read-only view of one session's state as exposed to other components.
 */
public interface SessionData {

    boolean isActive();

    SessionConfig2 getSettings();

    SessionConfig getDeviceProfile();

    String getAppToken();

    JSONObject getMetadata();

    boolean isRecording();

    long getStartTime();

    String getSessionId();

    String getVideoKey();

    String getUserId();
}
