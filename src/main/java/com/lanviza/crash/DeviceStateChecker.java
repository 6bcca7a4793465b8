package com.lanviza.crash;

/**
 * Puts a handler in front of the process's default uncaught exception handler; the handler that
 * was there before still runs afterwards, so the app crashes as it would without the SDK.
 */
public class DeviceStateChecker {

    public static void register(final ExceptionHandler handler) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                try {
                    handler.uncaughtException(thread, e);
                } catch (Throwable ignored) {
                    // reporting must never hide the original crash
                }
                if (previous != null) {
                    previous.uncaughtException(thread, e);
                }
            }
        });
    }
}
