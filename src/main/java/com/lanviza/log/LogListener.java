package com.lanviza.log;

/**
 * Receives the log lines a log reader reads.
 */
public interface LogListener {

    /**
     * priority is the one-letter level (V, D, I, W, E, A).
     */
    void onLog(String priority, String tag, String text);

    /**
     * The reader could not read the log.
     */
    void onLogFileFailed();
}
