/*
 * Passes activity results from the Otto event bus to a ProgressDialogFragment. That fragment
 * registers an instance of this subscriber on the bus, and each event's request code, result code
 * and data are handed to its onActivityResult.
 */
package com.jalravik.android.dialog;

import android.content.Intent;

import com.jalravik.android.session.ActivityResultEvent;

class ActivityResultSubscriber {

    final ProgressDialogFragment fragment;

    ActivityResultSubscriber(ProgressDialogFragment fragment) {
        this.fragment = fragment;
    }

    @com.squareup.otto.Subscribe
    public void onActivityResultReceived(ActivityResultEvent activityResultEvent) {
        int requestCode = activityResultEvent.getRequestCode();
        int resultCode = activityResultEvent.getResultCode();
        Intent data = activityResultEvent.getData();

        fragment.onActivityResult(requestCode, resultCode, data);
    }
}
