package com.lanviza.log;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Reads the kernel log device directly. Each record is a little-endian header (payload length,
 * header size, pid, tid, seconds, nanoseconds) followed by the payload: a priority byte, the tag
 * and the text, each ending in a zero byte.
 */
public class LogFileReader extends Thread {

    private static final String LOG_DEVICE = "/dev/log/main";
    private static final String PRIORITIES = "??VDIWEA";

    private final LogListener listener;

    public LogFileReader(LogListener listener) {
        super("lanviza-log-reader");
        setDaemon(true);
        this.listener = listener;
    }

    @Override
    public void run() {
        DataInputStream in;
        try {
            in = new DataInputStream(new FileInputStream(LOG_DEVICE));
        } catch (IOException e) {
            listener.onLogFileFailed();
            return;
        }
        try {
            byte[] header = new byte[20];
            while (true) {
                in.readFully(header);
                int length = (header[0] & 0xff) | (header[1] & 0xff) << 8;
                int headerSize = (header[2] & 0xff) | (header[3] & 0xff) << 8;
                // version 1 records have a 20-byte header and leave this field 0
                if (headerSize > header.length) {
                    in.skipBytes(headerSize - header.length);
                }
                byte[] payload = new byte[length];
                in.readFully(payload);
                deliver(payload);
            }
        } catch (IOException e) {
            // the log ended or became unreadable
            listener.onLogFileFailed();
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void deliver(byte[] payload) {
        if (payload.length < 3) {
            return;
        }
        int priority = payload[0];
        int tagEnd = 1;
        while (tagEnd < payload.length && payload[tagEnd] != 0) tagEnd++;
        int textEnd = tagEnd + 1;
        while (textEnd < payload.length && payload[textEnd] != 0) textEnd++;
        String tag = new String(payload, 1, tagEnd - 1);
        String text = tagEnd + 1 < payload.length ? new String(payload, tagEnd + 1, textEnd - tagEnd - 1) : "";
        String level = priority >= 0 && priority < PRIORITIES.length() ? String.valueOf(PRIORITIES.charAt(priority)) : "?";
        listener.onLog(level, tag, text);
    }
}
