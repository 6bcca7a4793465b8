/*
 * Routes each line from the active log reader. A special tag registers a view id with
 * ScreenshotTask, four system tags are dropped, and other lines that pass the controller's
 * optional filter become type-1 events. Reader failures fall back from the file reader to logcat.
 */
package com.lanviza;

import java.util.HashMap;
import java.util.Map;

import com.lanviza.log.LogFileReader;
import com.lanviza.log.LogListener;
import com.lanviza.log.LogcatReader;
import com.lanviza.screenshot.ScreenshotTask;

/**
 * Log line sink. Forwards accepted log lines to the controller's event queue.
 */
class LogCallback implements LogListener {

    final AgentCore controller;

    LogCallback(AgentCore controller) {
        this.controller = controller;
    }

    @Override
    public void onLog(String priority, String tag, String log) {
        // Any Exception or OutOfMemoryError is swallowed so a bad line never reaches the reader. A
        // non-numeric view id makes Integer.valueOf throw, and a null tag fails at tag.equals;
        // either way that line is dropped.
        try {
            if ("lanviza-secure-viewid".equals(tag)) {
                ScreenshotTask.ignoreViewId(Integer.valueOf(log));
            } else if (tag.equals("dalvikvm") || tag.equals("libc") ||
                    tag.equals("memmalloc") || tag.equals("NativeCrypto")) {
                // ignore those tags
            } else {
                LanviZa.LogEventFilter f = controller.logEventFilter;
                // A null filter accepts every line.
                if (f == null || f.accept(priority, tag, log)) {
                    Map<String, Object> data = new HashMap<String, Object>(4);
                    data.put("level", priority);
                    data.put("tag", tag);
                    data.put("text", log);
                    Event event = new Event(1, data);
                    controller.eventManager.addEvent(event);
                }
            }
        } catch (Exception | OutOfMemoryError e) {
            // ignore
        }
    }

    @Override
    public void onLogFileFailed() {
        // The reader is replaced before it is started, reusing this listener, so the controller's
        // field points at the running logcat reader. A later failure from that reader takes the
        // else branch, which queues a type-3 event and flushes.
        if (controller.logReader instanceof LogFileReader) {
            AgentCore.logVerbose("LogFileReader fail, start LogcatReader");
            // if log file fails, use logcat
            controller.logReader = new LogcatReader(this);
            controller.logReader.start();
        } else {
            controller.eventManager.addEvent(AgentCore.createEventWithType(3));
            controller.eventManager.requestFlush();
        }
    }
}
