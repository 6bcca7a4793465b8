/*
 * Answers SessionData queries by reading the controller's fields on every call, so the results
 * follow the session as it starts, ends or is reconfigured.
 */
package com.lanviza;

import java.io.File;

import org.json.JSONObject;

import com.lanviza.device.DeviceStateChecker;
import com.lanviza.session.SessionData;

/**
 * {@link SessionData} implementation that reads from the live controller.
 */
class SessionDataImpl implements SessionData {

    final AgentCore controller;

    SessionDataImpl(AgentCore controller) {
        this.controller = controller;
    }

    @Override
    public boolean isActive() {
        // Uses the no-argument static check, not the controller overload that ReconnectTask calls.
        return DeviceStateChecker.check();
    }

    @Override
    public SessionConfig2 getSettings() {
        return controller.config;
    }

    @Override
    public SessionConfig getDeviceProfile() {
        return controller.session;
    }

    @Override
    public String getAppToken() {
        // Returns the absolute path of the app's private files directory, or null when getFilesDir
        // yields none.
        final File appDir = controller.context.getFilesDir();
        return appDir == null ? null : appDir.getAbsolutePath();
    }

    @Override
    public JSONObject getMetadata() {
        return controller.buildDeviceInfoJson();
    }

    @Override
    public boolean isRecording() {
        // A null session short-circuits to false before sessionOptions is read. A cap of -1 means
        // no limit; otherwise recording holds while the current time is at most startTime plus the
        // cap, e.g. start 1000 and cap 500 stay true through 1500.
        return controller.session != null &&
                (controller.sessionOptions.getSessionLengthCap() == -1
                        || System.currentTimeMillis() <= controller.startTime + controller.sessionOptions.getSessionLengthCap());
    }

    @Override
    public long getStartTime() {
        return controller.startTime;
    }

    @Override
    public String getSessionId() {
        // Returns null instead of throwing when no session exists.
        return controller.session == null ? null : controller.session.getSessionId();
    }

    /**
     * The core keeps no video key.
     */
    @Override
    public String getVideoKey() {
        return null;
    }

    @Override
    public String getUserId() {
        // Reads the "email" entry from the traits given to identify. The cast fails if a non-String
        // was stored there.
        return AgentCore.correlationData == null ? null : (String) AgentCore.correlationData.get("email");
    }
}
