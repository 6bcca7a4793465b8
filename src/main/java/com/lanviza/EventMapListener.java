package com.lanviza;

import java.util.Map;

/**
 * Receives map events as key/value data.
 */
interface EventMapListener {
    void onEvent(Map data);
}
