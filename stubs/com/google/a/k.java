/*
 * Stand-in for Gson (com.google.gson.Gson) under the obfuscated name the code uses. Gson is final,
 * so this holds a real Gson (com.google.code.gson:gson) and hands each call on to it.
 */
package com.google.a;

import com.google.gson.Gson;

public class k {

    private final Gson gson = new Gson();

    /** fromJson(String, Class). */
    public <T> T a(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    /** toJson(Object). */
    public String a(Object source) {
        return gson.toJson(source);
    }
}
