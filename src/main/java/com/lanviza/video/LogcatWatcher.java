package com.lanviza.video;

import com.lanviza.Strings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads the log through logcat; a line from the activity manager about an activity being
 * displayed or started is a change of the screen.
 */
public class LogcatWatcher extends ScreenWatcher {

    private static final String ACTIVITY_MANAGER_TAG = "/ActivityManager(";

    public LogcatWatcher(WatcherListener listener) {
        super(listener);
    }

    @Override
    protected void watch() {
        try {
            Process process = Runtime.getRuntime().exec(Strings.ENCODED_17.split(" "));
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.contains(ACTIVITY_MANAGER_TAG) && (line.contains("Displayed") || line.contains("START"))) {
                    changed();
                }
            }
            reader.close();
        } catch (IOException e) {
            // no log to watch
        }
    }
}
