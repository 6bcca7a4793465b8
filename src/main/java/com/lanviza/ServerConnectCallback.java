package com.lanviza;

import com.lanviza.http.ApiCallback;

/**
 * Server response callback. On success it delegates the response to
 * {@link AgentCore#handleStartResponse(String)}; on failure it drops
 * the event queue into offline mode.
 */
class ServerConnectCallback extends ApiCallback {

    final AgentCore controller;

    ServerConnectCallback(AgentCore controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(String response) {
        controller.handleStartResponse(response);
    }

    @Override
    public void onFailure(Throwable error, String response) {
        // On failure the queue keeps events offline rather than dropping them; no options are
        // known yet.
        AgentCore.logVerbose("Could not connect to server endpoint " + AgentCore.baseUrl + ", setting event queue to offline mode");
        controller.eventManager.setOfflineMode(controller.sessionOptions);
    }
}
