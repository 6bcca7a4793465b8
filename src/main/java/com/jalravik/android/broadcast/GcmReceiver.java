package com.jalravik.android.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalravik.android.model.Woo;

/**
 * Hands the woo of a new-woo push (broadcast by DoubleGcmListenerService under its class name, the
 * woo in the "woo" extra) to the listener. Other broadcasts, and broadcasts without a woo, are
 * ignored.
 */
public class GcmReceiver extends BroadcastReceiver {
    private final WooListener listener;

    public GcmReceiver(WooListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || listener == null) return;

        if ("com.jalravik.android.service.DoubleGcmListenerService".equals(intent.getAction())
                && intent.getSerializableExtra("woo") instanceof Woo) {
            listener.onWooReceived((Woo) intent.getSerializableExtra("woo"));
        }
    }
}
