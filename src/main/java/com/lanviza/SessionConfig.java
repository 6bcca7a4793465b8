package com.lanviza;

/**
 * The live session as the start response gave it: its token and the endpoint that takes its
 * events and screenshots.
 */
public class SessionConfig {

    private final String token;
    private final String endpoint;

    public SessionConfig(String token, String endpoint) {
        this.token = token;
        this.endpoint = endpoint;
    }

    /**
     * The session is known to the server by its token.
     */
    public String getSessionId() {
        return token;
    }

    public String getToken() {
        return token;
    }

    public String getName() {
        return token;
    }

    public String getEndpoint() {
        return endpoint;
    }
}
