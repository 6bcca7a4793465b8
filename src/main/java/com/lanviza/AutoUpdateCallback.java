package com.lanviza;

import com.lanviza.activities.AutoUpdateActivity;

/**
 * Listener for the {@link com.lanviza.activities.AutoUpdateActivity};
 * forwards its callback to the controller.
 */
class AutoUpdateCallback implements AutoUpdateActivity.Listener {

    final AgentCore controller;

    AutoUpdateCallback(AgentCore controller) {
        this.controller = controller;
    }

    /**
     * Invoked from the update activity when the user goes on without upgrading; the session is
     * started again without the upgrade.
     */
    @Override
    public void onUpdate() {
        controller.restartWithoutUpgrade();
    }
}
