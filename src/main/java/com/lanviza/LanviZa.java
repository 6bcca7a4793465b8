package com.lanviza;

import android.content.Context;

/**
 * Entry point of the SDK: the app hands its token to begin, which starts the one core of the
 * process.
 */
public class LanviZa {

    /**
     * The core of this process; AgentCore's constructor and start are package-private, so it is
     * made here.
     */
    static AgentCore core = new AgentCore();

    /**
     * Decides which log lines are sent as events; a line is sent when accept returns true.
     */
    public interface LogEventFilter {
        boolean accept(String level, String tag, String text);
    }

    /**
     * Starts the session for the app with the given token; the core starts only once.
     */
    public static void begin(Context context, String appToken) {
        core.start(context, appToken);
    }

    /**
     * The session settings received when the session started, or null before that.
     */
    public static SessionConfig2 getSessionConfig() {
        return core.config;
    }
}
