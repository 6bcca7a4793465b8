package com.lanviza.log;

import com.lanviza.Strings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the log through the logcat tool in its brief format, "P/Tag(  pid): text".
 */
public class LogcatReader extends Thread {

    private static final Pattern BRIEF_LINE = Pattern.compile("^([VDIWEFA])/(.*?)\\(\\s*\\d+\\):\\s?(.*)$");

    private final LogListener listener;

    public LogcatReader(LogListener listener) {
        super("lanviza-logcat-reader");
        setDaemon(true);
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            Process process = Runtime.getRuntime().exec(Strings.ENCODED_17.split(" "));
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher m = BRIEF_LINE.matcher(line);
                if (m.matches()) {
                    listener.onLog(m.group(1), m.group(2).trim(), m.group(3));
                }
            }
            reader.close();
        } catch (IOException e) {
            // no logcat to read
        }
        listener.onLogFileFailed();
    }
}
