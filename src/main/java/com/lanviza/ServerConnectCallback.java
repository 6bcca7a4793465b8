package com.lanviza;

import com.lanviza.http.ApiCallback;

/**
 * Server response callback. On success it delegates the response to
 * {@link SessionController#handleResponse(String)}; on failure it drops
 * the event queue into offline mode.
 */
class ServerConnectCallback extends ApiCallback {

    final SessionController controller;

    ServerConnectCallback(SessionController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(String response) {
        controller.handleResponse(response);
    }

    @Override
    public void onFailure(Throwable error, String response) {
        // On failure the controller enters state 1 and the queue keeps events offline rather than
        // dropping them.
        SessionController.log("Could not connect to server endpoint " + SessionController.SERVER_ENDPOINT + ", setting event queue to offline mode");
        SessionController.setState(controller, 1);
        controller.eventQueue.setOffline();
    }
}
