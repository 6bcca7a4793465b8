/*
 * Stand-in for Facebook's Graph API server (not rebuilt): answers the GET requests of GraphRequest
 * from the people of Accounts, as the signed-in account may see them. Nodes: "me", a person's id,
 * an album's id. Edges of a person: friends (needs user_friends), likes (user_likes), albums and
 * photos (user_photos; type "tagged", the default, or "uploaded"); of an album: photos. A person's
 * email needs the email permission and the birthday user_birthday. The "fields" parameter picks
 * the fields; lists come in pages of "limit" (25 if not given) after the "after" cursor.
 */
package com.facebook;

import android.os.Bundle;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

final class GraphApi {

    private static final List<String> PERSON_DEFAULT = Arrays.asList("id", "name");
    private static final List<String> ALBUM_DEFAULT = Arrays.asList("id", "name");
    private static final List<String> PHOTO_DEFAULT = Arrays.asList("id");

    private GraphApi() {
    }

    static ax get(AccessToken accessToken, String path, Bundle parameters) {
        if (accessToken == null) {
            return error(2500, "An active access token must be used to query information about the current user.");
        }
        if (AccessToken.forToken(accessToken.c()) == null || accessToken.isExpired()) {
            return error(190, "Error validating access token: the session is invalid or has expired.");
        }
        String[] parts = path.replaceAll("^/+|/+$", "").split("/");
        String node = "me".equals(parts[0]) ? accessToken.getUserId() : parts[0];
        String edge = parts.length > 1 ? parts[1] : null;
        if (node.isEmpty() || parts.length > 2) {
            return error(100, "Unsupported get request.");
        }
        List<String> fields = fields(parameters);
        JsonObject person = Accounts.person(node);
        JsonObject album = Accounts.album(node);
        if (person != null && edge == null) {
            return answer(select(person(person, accessToken), fields, PERSON_DEFAULT));
        }
        if (album != null && edge == null) {
            return answer(select(album(album), fields, ALBUM_DEFAULT));
        }
        if (person == null && album == null) {
            return error(803, "(#803) Some of the aliases you requested do not exist: " + node);
        }
        List<JsonObject> items = new ArrayList<JsonObject>();
        List<String> itemDefault = PHOTO_DEFAULT;
        if (album != null && "photos".equals(edge)) {
            if (allowed(accessToken, "user_photos")) {
                addPhotos(items, album, null);
            }
        } else if (person != null && "friends".equals(edge)) {
            itemDefault = PERSON_DEFAULT;
            if (allowed(accessToken, "user_friends")) {
                for (JsonElement friend : Accounts.array(person, "friends")) {
                    items.add(person(Accounts.person(friend.getAsString()), accessToken));
                }
            }
        } else if (person != null && "likes".equals(edge)) {
            itemDefault = PERSON_DEFAULT;
            if (allowed(accessToken, "user_likes")) {
                for (JsonElement like : Accounts.array(person, "likes")) {
                    items.add(like.getAsJsonObject());
                }
            }
        } else if (person != null && "albums".equals(edge)) {
            itemDefault = ALBUM_DEFAULT;
            if (allowed(accessToken, "user_photos")) {
                for (JsonElement each : Accounts.array(person, "albums")) {
                    items.add(album(each.getAsJsonObject()));
                }
            }
        } else if (person != null && "photos".equals(edge)) {
            if (allowed(accessToken, "user_photos")) {
                String id = person.get("id").getAsString();
                boolean uploaded = "uploaded".equals(parameters.getString("type"));
                for (JsonObject each : Accounts.albums()) {
                    if (!uploaded) {
                        addPhotos(items, each, id);
                    } else if (id.equals(Accounts.albumOwner(each.get("id").getAsString()))) {
                        addPhotos(items, each, null);
                    }
                }
            }
        } else {
            return error(100, "(#100) Unknown path components: /" + edge);
        }
        return answer(page(items, fields, itemDefault, parameters));
    }

    private static boolean allowed(AccessToken accessToken, String permission) {
        return accessToken.e().contains(permission);
    }

    private static List<String> fields(Bundle parameters) {
        List<String> fields = new ArrayList<String>();
        String value = parameters == null ? null : parameters.getString("fields");
        if (value != null) {
            for (String field : value.split(",")) {
                if (!field.trim().isEmpty()) {
                    fields.add(field.trim());
                }
            }
        }
        return fields;
    }

    private static JsonObject picture(String url) {
        JsonObject data = new JsonObject();
        data.addProperty("url", url);
        data.addProperty("is_silhouette", false);
        JsonObject picture = new JsonObject();
        picture.add("data", data);
        return picture;
    }

    private static JsonObject person(JsonObject person, AccessToken viewer) {
        JsonObject result = new JsonObject();
        result.add("id", person.get("id"));
        result.addProperty("name", person.get("first_name").getAsString() + " " + person.get("last_name").getAsString());
        result.add("first_name", person.get("first_name"));
        result.add("last_name", person.get("last_name"));
        result.add("gender", person.get("gender"));
        result.add("picture", picture(PictureHost.url(person.get("picture").getAsString())));
        boolean self = person.get("id").getAsString().equals(viewer.getUserId());
        if (self && allowed(viewer, "email")) {
            result.add("email", person.get("email"));
        }
        if (self && allowed(viewer, "user_birthday")) {
            result.add("birthday", person.get("birthday"));
        }
        return result;
    }

    private static JsonObject album(JsonObject album) {
        JsonObject result = new JsonObject();
        result.add("id", album.get("id"));
        result.add("name", album.get("name"));
        JsonArray photos = album.getAsJsonArray("photos");
        result.addProperty("count", photos.size());
        result.add("picture", picture(photoUrl(photos.get(0).getAsJsonObject(), 130)));
        return result;
    }

    /** Adds the album's photos; with a person's id, only those the person is tagged in. */
    private static void addPhotos(List<JsonObject> items, JsonObject album, String tagged) {
        String owner = Accounts.albumOwner(album.get("id").getAsString());
        for (JsonElement each : album.getAsJsonArray("photos")) {
            JsonObject photo = each.getAsJsonObject();
            if (tagged != null && !Accounts.array(photo, "tags").contains(new JsonPrimitive(tagged))) {
                continue;
            }
            JsonObject result = new JsonObject();
            result.add("id", photo.get("id"));
            JsonObject from = new JsonObject();
            from.addProperty("id", owner);
            result.add("from", from);
            result.addProperty("picture", photoUrl(photo, 130));
            JsonArray images = new JsonArray();
            for (int width : new int[] {photo.get("w").getAsInt(), photo.get("w").getAsInt() / 3}) {
                JsonObject image = new JsonObject();
                image.addProperty("source", photoUrl(photo, width));
                image.addProperty("width", width);
                image.addProperty("height", photo.get("h").getAsInt() * width / photo.get("w").getAsInt());
                images.add(image);
            }
            result.add("images", images);
            items.add(result);
        }
    }

    private static String photoUrl(JsonObject photo, int width) {
        int height = photo.get("h").getAsInt() * width / photo.get("w").getAsInt();
        return PictureHost.url("photos/" + photo.get("id").getAsString() + "_" + width + "x" + height + ".png");
    }

    private static JsonObject select(JsonObject object, List<String> fields, List<String> defaults) {
        JsonObject result = new JsonObject();
        result.add("id", object.get("id"));
        for (String field : fields.isEmpty() ? defaults : fields) {
            if (object.has(field)) {
                result.add(field, object.get(field));
            }
        }
        return result;
    }

    private static JsonObject page(List<JsonObject> items, List<String> fields, List<String> defaults, Bundle parameters) {
        Object limitValue = parameters == null ? null : parameters.get("limit");
        int limit = limitValue == null ? 25 : Integer.parseInt(limitValue.toString());
        String after = parameters == null ? null : parameters.getString("after");
        int start = 0;
        if (after != null) {
            String afterId = new String(Base64.getDecoder().decode(after), StandardCharsets.UTF_8);
            start = items.size();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).get("id").getAsString().equals(afterId)) {
                    start = i + 1;
                }
            }
        }
        int end = Math.min(items.size(), start + limit);
        JsonArray data = new JsonArray();
        for (JsonObject item : items.subList(start, end)) {
            data.add(select(item, fields, defaults));
        }
        JsonObject result = new JsonObject();
        result.add("data", data);
        if (end > start) {
            JsonObject cursors = new JsonObject();
            cursors.addProperty("before", cursor(items.get(start)));
            cursors.addProperty("after", cursor(items.get(end - 1)));
            JsonObject paging = new JsonObject();
            paging.add("cursors", cursors);
            result.add("paging", paging);
        }
        return result;
    }

    private static String cursor(JsonObject item) {
        return Base64.getEncoder().encodeToString(item.get("id").getAsString().getBytes(StandardCharsets.UTF_8));
    }

    private static ax answer(JsonObject body) {
        return new ax(body.toString(), null);
    }

    private static ax error(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        error.addProperty("type", "OAuthException");
        error.addProperty("code", code);
        JsonObject body = new JsonObject();
        body.add("error", error);
        return new ax(body.toString(), new FacebookRequestError(message));
    }
}
