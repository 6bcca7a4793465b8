package com.lanviza.device;

import com.lanviza.AgentCore;
import com.lanviza.api.ConnectivityChecker;

/**
 * Checks the state of the device: whether a data network is up and whether memory is too short
 * for a screenshot.
 */
public class DeviceStateChecker {

    /**
     * Share of the maximum heap that must stay free for a screenshot to be taken.
     */
    private static final long FREE_HEAP_DIVISOR = 10;

    /**
     * When a data network is up again, the core is asked to send what it has collected.
     */
    public static void check(AgentCore core) {
        if (check()) {
            core.stop();
        }
    }

    /**
     * True when a data network is up.
     */
    public static boolean check() {
        return ConnectivityChecker.isDataConnected();
    }

    /**
     * True when less than a tenth of the maximum heap is free, so a full-screen bitmap should not
     * be allocated now.
     */
    public static boolean isBusy() {
        Runtime runtime = Runtime.getRuntime();
        long used = runtime.totalMemory() - runtime.freeMemory();
        long available = runtime.maxMemory() - used;
        return available < runtime.maxMemory() / FREE_HEAP_DIVISOR;
    }
}
