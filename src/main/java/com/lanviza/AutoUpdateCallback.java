package com.lanviza;

import com.lanviza.activities.AutoUpdateActivity;

/**
 * Listener for the {@link com.lanviza.activities.AutoUpdateActivity};
 * forwards its callback to the controller.
 */
class AutoUpdateCallback implements AutoUpdateActivity.Listener {

    final SessionController controller;

    AutoUpdateCallback(SessionController controller) {
        this.controller = controller;
    }

    /**
     * Invoked from the update activity; starts the update through the controller.
     */
    @Override
    public void onUpdate() {
        controller.startUpdate();
    }
}
