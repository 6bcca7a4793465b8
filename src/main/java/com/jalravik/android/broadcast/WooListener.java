/*
 * Callback through which a received Woo is handed to its consumer.
 */
package com.jalravik.android.broadcast;

import com.jalravik.android.model.Woo;

public interface WooListener {
    void onWooReceived(Woo woo);
}
