/*
 * Stand-in for the Facebook SDK's AccessToken (sign-in service, not rebuilt), with the real names
 * and the obfuscated ones the code uses side by side. A token is issued by the login stand-in
 * (LoginManager) for this device's account (Accounts) with the permissions asked, lives 60 days,
 * and is kept as the current token in the SDK's shared preferences. The issued tokens stand for
 * what Facebook's servers know: facebookIdForToken is how a server checks one.
 */
package com.facebook;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class AccessToken {

    private static final long LIFETIME_MILLIS = 60L * 24 * 60 * 60 * 1000;
    private static final String PREFERENCES = "com.facebook.AccessTokenManager.SharedPreferences";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, AccessToken> ISSUED = new ConcurrentHashMap<String, AccessToken>();

    private static AccessToken current;
    private static Context context;

    private final String token;
    private final String userId;
    private final Set<String> permissions;
    private final Date expires;

    private AccessToken(String token, String userId, Collection<String> permissions, Date expires) {
        this.token = token;
        this.userId = userId;
        this.permissions = Collections.unmodifiableSet(new HashSet<String>(permissions));
        this.expires = expires;
    }

    /** Issues a new token for the account, holding the given permissions. */
    static AccessToken issue(String userId, Collection<String> permissions) {
        StringBuilder token = new StringBuilder("EAA");
        for (int i = 0; i < 24; i++) {
            token.append(Integer.toHexString(RANDOM.nextInt(16)));
        }
        AccessToken accessToken = new AccessToken(token.toString(), userId, permissions,
                new Date(System.currentTimeMillis() + LIFETIME_MILLIS));
        ISSUED.put(accessToken.token, accessToken);
        return accessToken;
    }

    /** Looks a token string up: the Facebook id it was issued for, or null if unknown or expired. */
    public static String facebookIdForToken(String token) {
        AccessToken accessToken = token == null ? null : ISSUED.get(token);
        return accessToken == null || accessToken.isExpired() ? null : accessToken.userId;
    }

    /** The token a token string stands for, or null if it was never issued. */
    static AccessToken forToken(String token) {
        return token == null ? null : ISSUED.get(token);
    }

    /** sdkInitialize: a new process starts from the token the preferences keep. */
    static void load(Context applicationContext) {
        context = applicationContext;
        SharedPreferences preferences = preferences();
        String token = preferences.getString("token", null);
        current = token == null ? null : new AccessToken(token, preferences.getString("user_id", null),
                preferences.getStringSet("permissions", Collections.<String>emptySet()),
                new Date(preferences.getLong("expires", 0L)));
    }

    private static SharedPreferences preferences() {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    /** getCurrentAccessToken(). */
    public static AccessToken a() {
        return current;
    }

    /** Replaces the current token (null logs out), keeps it and tells the trackers. */
    public static void setCurrentAccessToken(AccessToken accessToken) {
        AccessToken old = current;
        current = accessToken;
        if (context != null) {
            SharedPreferences.Editor editor = preferences().edit().clear();
            if (accessToken != null) {
                editor.putString("token", accessToken.token).putString("user_id", accessToken.userId)
                        .putStringSet("permissions", accessToken.permissions)
                        .putLong("expires", accessToken.expires.getTime());
            }
            editor.apply();
        }
        AccessTokenTracker.currentAccessTokenChanged(old, accessToken);
    }

    /** refreshCurrentAccessTokenAsync(): a fresh token for the same account and permissions. */
    public static void b() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AccessToken old = current;
                if (old != null) {
                    setCurrentAccessToken(issue(old.userId, old.permissions));
                }
            }
        });
    }

    /** getToken(). */
    public String c() {
        return token;
    }

    /** getExpires(). */
    public Date d() {
        return expires;
    }

    /** getPermissions(). */
    public Set<String> e() {
        return permissions;
    }

    /** isExpired(). */
    public boolean k() {
        return isExpired();
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= expires.getTime();
    }

    public String getUserId() {
        return userId;
    }
}
