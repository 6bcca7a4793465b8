package com.lanviza;

import com.lanviza.http.ApiCallback;

/**
 * Server response callback with the same body as {@link ServerConnectCallback}.
 */
class ServerConnectCallback2 extends ApiCallback {

    final AgentCore controller;

    ServerConnectCallback2(AgentCore controller) {
        this.controller = controller;
    }

    /**
     * Same handling as ServerConnectCallback.onSuccess.
     */
    @Override
    public void onSuccess(String response) {
        controller.handleStartResponse(response);
    }

    @Override
    public void onFailure(Throwable error, String response) {
        // Same failure path: an offline queue.
        AgentCore.logVerbose("Could not connect to server endpoint " + AgentCore.baseUrl + ", setting event queue to offline mode");
        controller.eventManager.setOfflineMode(controller.sessionOptions);
    }
}
