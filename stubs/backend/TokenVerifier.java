/*
 * Stand-in for the app's backend server: how it checks the access_token that every call carries
 * (the sign-in token the Facebook stand-in hands out).
 */
package backend;

/**
 * Tells the server whose sign-in token it was given.
 */
public interface TokenVerifier {

    /**
     * @return the Facebook id the token was given for, or null when the token is refused.
     */
    String facebookIdFor(String accessToken);
}
