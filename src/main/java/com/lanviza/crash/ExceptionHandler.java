package com.lanviza.crash;

/**
 * Told of every exception that no thread caught.
 */
public interface ExceptionHandler {
    void uncaughtException(Thread thread, Throwable e);
}
