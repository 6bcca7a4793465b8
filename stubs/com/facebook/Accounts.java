/*
 * Stand-in for the people Facebook knows (sign-in service, not rebuilt): the twelve accounts of
 * accounts.json beside this file (class path), with their profiles, friends, likes, albums and
 * photos, and which of them is this device's user.
 */
package com.facebook;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Accounts {

    private static final JsonObject DATA = read();
    private static final Map<String, JsonObject> PEOPLE = new LinkedHashMap<String, JsonObject>();
    private static final Map<String, JsonObject> ALBUMS = new LinkedHashMap<String, JsonObject>();
    private static final Map<String, String> ALBUM_OWNERS = new LinkedHashMap<String, String>();

    static {
        for (JsonElement person : DATA.getAsJsonArray("people")) {
            JsonObject object = person.getAsJsonObject();
            String id = object.get("id").getAsString();
            PEOPLE.put(id, object);
            for (JsonElement album : object.getAsJsonArray("albums")) {
                String albumId = album.getAsJsonObject().get("id").getAsString();
                ALBUMS.put(albumId, album.getAsJsonObject());
                ALBUM_OWNERS.put(albumId, id);
            }
        }
    }

    private Accounts() {
    }

    private static JsonObject read() {
        try (Reader reader = new InputStreamReader(Accounts.class.getResourceAsStream("accounts.json"), "UTF-8")) {
            return new JsonParser().parse(reader).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("com/facebook/accounts.json is not on the class path", e);
        }
    }

    static String deviceAccount() {
        return DATA.get("device_account").getAsString();
    }

    /** The person with this id, or null. */
    static JsonObject person(String id) {
        return PEOPLE.get(id);
    }

    /** The album with this id, or null. */
    static JsonObject album(String id) {
        return ALBUMS.get(id);
    }

    static String albumOwner(String albumId) {
        return ALBUM_OWNERS.get(albumId);
    }

    static Iterable<JsonObject> albums() {
        return ALBUMS.values();
    }

    static JsonArray array(JsonObject object, String name) {
        return object.has(name) ? object.getAsJsonArray(name) : new JsonArray();
    }
}
