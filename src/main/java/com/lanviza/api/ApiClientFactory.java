package com.lanviza.api;

/**
 * Makes the clients the core talks to the server with; a different factory can be set on the
 * core.
 */
public class ApiClientFactory {

    public ApiClient create(String url) {
        return new ApiClient(url);
    }
}
