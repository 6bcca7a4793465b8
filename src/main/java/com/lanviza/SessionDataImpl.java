package com.lanviza;

import java.io.File;

import org.json.JSONObject;

import com.lanviza.device.DeviceStateChecker;
import com.lanviza.session.SessionData;

/**
 * {@link SessionData} implementation that reads from the live controller.
 */
class SessionDataImpl implements SessionData {

    final SessionController controller;

    SessionDataImpl(SessionController controller) {
        this.controller = controller;
    }

    @Override
    public boolean isActive() {
        // Reports the result of the device state check, not whether this controller is running.
        return DeviceStateChecker.check();
    }

    @Override
    public SessionConfig2 getSettings() {
        return controller.storedConfig;
    }

    @Override
    public SessionConfig getDeviceProfile() {
        return controller.remoteConfig;
    }

    /**
     * Returns the app's files directory path, or null when the context has none.
     */
    @Override
    public String getAppToken() {
        final File appDir = controller.context.getFilesDir();
        return appDir == null ? null : appDir.getAbsolutePath();
    }

    @Override
    public JSONObject getMetadata() {
        return controller.buildMetadata();
    }

    @Override
    public boolean isRecording() {
        // Recording requires a remote config. A session limit of -1 means no limit; otherwise
        // recording stops once startTime plus the limit has passed in wall-clock milliseconds.
        return controller.remoteConfig != null &&
                (controller.options.getSessionLimit() == -1
                        || System.currentTimeMillis() <= controller.startTime + controller.options.getSessionLimit());
    }

    @Override
    public long getStartTime() {
        return controller.startTime;
    }

    @Override
    public String getSessionId() {
        return controller.sessionId;
    }

    @Override
    public String getVideoKey() {
        return SessionController.videoKey;
    }

    @Override
    public String getUserId() {
        // Reads the "email" entry from the shared static user info. The cast fails if a non-String
        // was stored there.
        return (String) SessionController.userInfo.get("email");
    }
}
