/*
 * Stand-in for Google Play services' InstanceID (push tokens; the service is not rebuilt): one
 * token per sender and scope, made at random on first request and kept in the app's preferences
 * until deleted.
 */
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.IOException;
import java.security.SecureRandom;

public class InstanceID {

    private static final SecureRandom RANDOM = new SecureRandom();

    private final SharedPreferences tokens;

    private InstanceID(Context context) {
        tokens = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context.getApplicationContext());
    }

    public synchronized String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        String key = authorizedEntity + "|" + scope;
        String token = tokens.getString(key, null);
        if (token == null) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < 32; i++) {
                builder.append(Integer.toHexString(RANDOM.nextInt(16)));
            }
            token = builder.toString();
            tokens.edit().putString(key, token).commit();
        }
        return token;
    }

    public synchronized void deleteToken(String authorizedEntity, String scope) throws IOException {
        tokens.edit().remove(authorizedEntity + "|" + scope).commit();
    }
}
