package com.lanviza;

/**
 * Receives the battery state each time the system reports a change.
 */
interface BatteryCallback {
    void onBatteryChanged(int level, int scale, int status, int plugged);
}
