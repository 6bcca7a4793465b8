package com.lanviza;

import com.lanviza.http.ApiCallback;

/**
 * Server response callback with the same body as {@link ServerConnectCallback}.
 */
class ServerConnectCallback2 extends ApiCallback {

    final SessionController controller;

    ServerConnectCallback2(SessionController controller) {
        this.controller = controller;
    }

    /**
     * Same handling as ServerConnectCallback.onSuccess.
     */
    @Override
    public void onSuccess(String response) {
        controller.handleResponse(response);
    }

    @Override
    public void onFailure(Throwable error, String response) {
        // Same failure path: state 1 and an offline queue.
        SessionController.log("Could not connect to server endpoint " + SessionController.SERVER_ENDPOINT + ", setting event queue to offline mode");
        SessionController.setState(controller, 1);
        controller.eventQueue.setOffline();
    }
}
