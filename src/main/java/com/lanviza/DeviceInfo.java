package com.lanviza;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * Facts about the device that go into the device data of a session start.
 */
class DeviceInfo {

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"};

    int getCpuCores() {
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * Total memory in bytes from the MemTotal line of /proc/meminfo, or 0 when it cannot be read.
     */
    long getMemorySize() {
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.startsWith("MemTotal:")) {
                        // e.g. "MemTotal:        3809036 kB"
                        String kb = line.substring("MemTotal:".length()).replace("kB", "").trim();
                        return Long.parseLong(kb) * 1024L;
                    }
                }
            } finally {
                reader.close();
            }
        } catch (IOException | NumberFormatException e) {
            // unknown
        }
        return 0L;
    }

    /**
     * The kernel version.
     */
    String getOsVersion() {
        return System.getProperty("os.version");
    }

    /**
     * A device counts as rooted when an su binary or the superuser app is present.
     */
    boolean isRoot() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
