/*
 * Stand-in for the app's backend server (the REST API behind com.jalravik.android.api.JalraVikApi):
 * the state it keeps in memory and the rules that compute each answer from it. BackendServer puts
 * it on HTTP; seed.json beside it is loaded at start.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Users, doubler links, doubler requests, likes, woos, match rooms with their messages, products
 * and purchases. Not thread-safe: the server calls it under its lock.
 */
class Backend {

    /** Pairs per search page. */
    private static final int PAGE_SIZE = 10;

    /** An error answer: the HTTP status and the text sent as {"message"}. */
    static class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static class User {
        int id;
        long facebookId;
        String firstName = "";
        String lastName = "";
        String birthday;
        int gender;
        String aboutText = "";
        String profilePicture;
        List<String> photos = new ArrayList<>();
        int credits;
        String createdAt;
        String updatedAt;
        String lastLoginDate;
        Double lat;
        Double lon;
        String deviceId;
        int searchAgeFrom;
        int searchAgeTo;
        int searchGender;
        int searchDistance;
        int discovery;
        /** Notification type to minutes suspended (0 = active). */
        Map<Integer, Integer> notifications = new LinkedHashMap<>();
        Map<Integer, Integer> cardOpens = new HashMap<>();
        Set<String> ratedVersions = new HashSet<>();
    }

    static class Message {
        long id;
        int author;
        String text;
        String createdAt;
    }

    /** A match: two pairs of doublers and their chat. */
    static class Room {
        long id;
        int[] first;
        int[] second;
        String createdAt;
        List<Message> messages = new ArrayList<>();
        /** Member id to the id of the last message that member has read. */
        Map<Integer, Long> lastRead = new HashMap<>();
        Set<Integer> deletedFor = new HashSet<>();
    }

    /** A woo that pair (sender, senderDoubler) sent to pair (first, second). */
    static class Woo {
        long id;
        int sender;
        int senderDoubler;
        int first;
        int second;
        String createdAt;
    }

    static class Product {
        long id;
        String name;
        String title;
        String icon;
        int credits;
    }

    private final String baseUrl;
    private final JsonObject seed;
    /** Photo names handed out, to the bytes uploaded (null: an image drawn when asked for). */
    final Map<String, byte[]> photos = new HashMap<>();

    private final Map<Integer, User> users = new LinkedHashMap<>();
    /** Pair key to the date the two became doublers. */
    private final Map<String, String> links = new LinkedHashMap<>();
    /** "sender>receiver" of pending doubler requests. */
    private final Set<String> requests = new LinkedHashSet<>();
    /** "blocker>blocked". */
    private final Set<String> blocks = new HashSet<>();
    /** "user>pairKey". */
    private final Set<String> likes = new LinkedHashSet<>();
    private final Set<String> dislikes = new HashSet<>();
    private final Map<Long, Room> rooms = new LinkedHashMap<>();
    private final Map<Long, Woo> woos = new LinkedHashMap<>();
    private final List<Product> products = new ArrayList<>();
    /** Action cards for the feed, each with an image served here. */
    private final JsonArray cards = new JsonArray();
    private final Set<String> purchaseTokens = new HashSet<>();
    /** Pairs each user has been shown since their last first search page. */
    private final Map<Integer, Set<String>> served = new HashMap<>();
    private int nextUserId = 1;
    private long nextId = 1;

    /**
     * @param baseUrl the server's own address; photo and icon URLs are made under it.
     */
    Backend(String baseUrl) {
        this.baseUrl = baseUrl;
        InputStream in = Backend.class.getResourceAsStream("seed.json");
        if (in == null) {
            throw new IllegalStateException("backend/seed.json is not on the class path");
        }
        seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        loadSeed();
    }

    // ////////////////////////////////////////////////
    // Seed
    // ////////////////////////////////////////////////

    private void loadSeed() {
        Map<Long, Integer> byFacebookId = new HashMap<>();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = newUser(o.get("facebookId").getAsLong());
            u.firstName = o.get("firstName").getAsString();
            u.lastName = o.get("lastName").getAsString();
            u.gender = o.get("gender").getAsInt();
            u.birthday = o.get("birthday").getAsString();
            u.aboutText = o.get("aboutText").getAsString();
            u.credits = o.get("credits").getAsInt();
            u.lat = o.get("lat").getAsDouble();
            u.lon = o.get("lon").getAsDouble();
            if (o.has("searchGender")) {
                u.searchGender = o.get("searchGender").getAsInt();
            }
            for (int i = 1; i <= o.get("photos").getAsInt(); i++) {
                u.photos.add(photoUrl("u" + u.id + "-" + i + ".png", null));
            }
            u.profilePicture = u.photos.isEmpty() ? null : u.photos.get(0);
            byFacebookId.put(u.facebookId, u.id);
        }
        for (JsonElement e : seed.getAsJsonArray("doublers")) {
            int[] p = ids(e.getAsJsonObject().getAsJsonArray("users"), byFacebookId);
            links.put(pairKey(p[0], p[1]), e.getAsJsonObject().get("doubledAt").getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("requests")) {
            int[] r = ids(e.getAsJsonArray(), byFacebookId);
            requests.add(r[0] + ">" + r[1]);
        }
        for (JsonElement e : seed.getAsJsonArray("likes")) {
            int[] l = ids(e.getAsJsonArray(), byFacebookId);
            likes.add(l[0] + ">" + pairKey(l[1], l[2]));
        }
        for (JsonElement e : seed.getAsJsonArray("woos")) {
            JsonObject o = e.getAsJsonObject();
            int[] from = ids(o.getAsJsonArray("from"), byFacebookId);
            int[] to = ids(o.getAsJsonArray("to"), byFacebookId);
            addWoo(from[0], from[1], to[0], to[1], o.get("createdAt").getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("rooms")) {
            JsonObject o = e.getAsJsonObject();
            JsonArray pairs = o.getAsJsonArray("pairs");
            Room room = addRoom(ids(pairs.get(0).getAsJsonArray(), byFacebookId),
                    ids(pairs.get(1).getAsJsonArray(), byFacebookId), o.get("createdAt").getAsString());
            for (JsonElement m : o.getAsJsonArray("messages")) {
                JsonObject mo = m.getAsJsonObject();
                addMessage(room, byFacebookId.get(mo.get("author").getAsLong()),
                        mo.get("text").getAsString(), mo.get("createdAt").getAsString());
            }
        }
        for (JsonElement e : seed.getAsJsonArray("cards")) {
            JsonObject card = e.getAsJsonObject();
            card.addProperty("image", photoUrl("card-" + card.get("id").getAsInt() + ".png", null));
            cards.add(card);
        }
        for (JsonElement e : seed.getAsJsonArray("products")) {
            JsonObject o = e.getAsJsonObject();
            Product p = new Product();
            p.id = products.size() + 1;
            p.name = o.get("name").getAsString();
            p.title = o.get("title").getAsString();
            p.credits = o.get("credits").getAsInt();
            p.icon = photoUrl("product-" + p.id + ".png", null);
            products.add(p);
        }
    }

    private static int[] ids(JsonArray facebookIds, Map<Long, Integer> byFacebookId) {
        int[] result = new int[facebookIds.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = byFacebookId.get(facebookIds.get(i).getAsLong());
        }
        return result;
    }

    /** A user with the defaults the seed gives every new account. */
    private User newUser(long facebookId) {
        JsonObject defaults = seed.getAsJsonObject("newUser");
        User u = new User();
        u.id = nextUserId++;
        u.facebookId = facebookId;
        u.credits = defaults.get("credits").getAsInt();
        u.searchAgeFrom = defaults.get("searchAgeFrom").getAsInt();
        u.searchAgeTo = defaults.get("searchAgeTo").getAsInt();
        u.searchGender = defaults.get("searchGender").getAsInt();
        u.searchDistance = defaults.get("searchDistance").getAsInt();
        u.discovery = defaults.get("discovery").getAsInt();
        for (JsonElement type : defaults.getAsJsonArray("notificationTypes")) {
            u.notifications.put(type.getAsInt(), 0);
        }
        u.createdAt = u.updatedAt = now();
        users.put(u.id, u);
        return u;
    }

    String photoUrl(String name, byte[] bytes) {
        photos.put(name, bytes);
        return baseUrl + "/photos/" + name;
    }

    // ////////////////////////////////////////////////
    // Session / user
    // ////////////////////////////////////////////////

    User userByFacebookId(long facebookId) {
        for (User u : users.values()) {
            if (u.facebookId == facebookId) {
                return u;
            }
        }
        return null;
    }

    /**
     * Signs in the owner of a verified Facebook id, creating the account on first sign-in. With
     * doubleUp 1 the user becomes doubler with the inviter referedBy (a Branch pair invite).
     */
    JsonObject login(long facebookId, int doubleUp, long referedBy) {
        User u = userByFacebookId(facebookId);
        if (u == null) {
            u = newUser(facebookId);
        }
        u.lastLoginDate = now();
        User inviter = users.get((int) referedBy);
        if (doubleUp == 1 && inviter != null && inviter != u && !blocked(u.id, inviter.id)) {
            link(u.id, inviter.id);
        }
        return obj("status", "ok", "userId", u.id);
    }

    JsonObject getUser(User viewer, int id) {
        return obj("user", user(find(id), viewer, true));
    }

    JsonObject setLocation(User u, double lon, double lat) {
        u.lon = lon;
        u.lat = lat;
        return obj("message", "Location saved");
    }

    JsonObject setDeviceId(User u, String deviceId) {
        u.deviceId = deviceId;
        return obj("message", "Device id saved");
    }

    /** Updates the about text and the photo list, each only when it was sent. */
    JsonObject update(User u, String aboutText, JsonArray photoUrls) {
        if (aboutText != null) {
            u.aboutText = aboutText;
        }
        if (photoUrls != null) {
            u.photos.clear();
            for (JsonElement p : photoUrls) {
                if (!p.isJsonNull()) {
                    u.photos.add(p.getAsString());
                }
            }
        }
        u.updatedAt = now();
        return obj("user", user(u, u, true));
    }

    /** Stores an uploaded photo; the user's list changes when the app sends it with update. */
    JsonObject uploadPhoto(User u, byte[] bytes) {
        long photoId = nextId++;
        return obj("url", photoUrl("p" + photoId + ".jpg", bytes), "photoId", photoId);
    }

    JsonObject setProfilePhoto(User u, byte[] bytes) {
        u.profilePicture = photoUrl("p" + nextId++ + ".jpg", bytes);
        u.updatedAt = now();
        return obj("user", user(u, u, true));
    }

    /** Removes the account with its links, requests, likes, woos and rooms. */
    JsonObject deleteUser(User u) {
        users.remove(u.id);
        String id = String.valueOf(u.id);
        links.keySet().removeIf(k -> Arrays.asList(k.split("-")).contains(id));
        requests.removeIf(k -> Arrays.asList(k.split(">")).contains(id));
        likes.removeIf(k -> Arrays.asList(k.split("[>-]")).contains(id));
        dislikes.removeIf(k -> Arrays.asList(k.split("[>-]")).contains(id));
        woos.values().removeIf(w -> w.sender == u.id || w.senderDoubler == u.id || w.first == u.id || w.second == u.id);
        rooms.values().removeIf(r -> isMember(r, u.id));
        return obj("message", "Account deleted");
    }

    JsonObject getSettings(User u) {
        JsonArray notifications = new JsonArray();
        for (Map.Entry<Integer, Integer> n : u.notifications.entrySet()) {
            notifications.add(obj("type", String.valueOf(n.getKey()), "suspended", n.getValue()));
        }
        return obj("searchAgeFrom", u.searchAgeFrom, "searchAgeTo", u.searchAgeTo,
                "searchGender", u.searchGender, "userGender", u.gender, "gender", u.gender,
                "searchDistance", u.searchDistance, "discovery", u.discovery,
                "notifications", notifications);
    }

    /** Takes the fields sent; notification entries are merged by type (the app sends the changed ones). */
    JsonObject updateSettings(User u, JsonObject s) {
        u.searchAgeFrom = intOr(s, "searchAgeFrom", u.searchAgeFrom);
        u.searchAgeTo = intOr(s, "searchAgeTo", u.searchAgeTo);
        u.searchGender = intOr(s, "searchGender", u.searchGender);
        u.searchDistance = intOr(s, "searchDistance", u.searchDistance);
        u.discovery = intOr(s, "discovery", u.discovery);
        u.gender = intOr(s, "gender", intOr(s, "userGender", u.gender));
        if (s.has("notifications") && s.get("notifications").isJsonArray()) {
            for (JsonElement n : s.getAsJsonArray("notifications")) {
                JsonObject no = n.getAsJsonObject();
                if (no.has("type") && !no.get("type").isJsonNull()) {
                    u.notifications.put(no.get("type").getAsInt(), intOr(no, "suspended", 0));
                }
            }
        }
        return obj("message", "Settings saved");
    }

    /** One rating per user per app version; a second one is refused with 429. */
    JsonObject rate(User u, String appVersion, JsonObject rating) {
        if (!rating.has("rating")) {
            throw new Failure(400, "No rating given");
        }
        if (!u.ratedVersions.add(String.valueOf(appVersion))) {
            throw new Failure(429, "Rating already submitted for this version");
        }
        return obj("message", "Thanks for rating");
    }

    JsonObject openCard(User u, int cardId) {
        u.cardOpens.merge(cardId, 1, Integer::sum);
        return obj("message", "Card opened", "count", u.cardOpens.get(cardId));
    }

    // ////////////////////////////////////////////////
    // Feed: search, likes
    // ////////////////////////////////////////////////

    /**
     * Pairs of doublers the viewer may like: neither member is the viewer or blocked, both are
     * discoverable and fit the viewer's gender, age and distance settings, and the viewer has not
     * liked or disliked the pair. Page 1 starts over; later pages go on with pairs not shown yet.
     * Every page carries the seed's action cards.
     *
     * @param spotlight "[a, b]" puts that pair first on page 1, or null
     */
    JsonObject search(User viewer, int page, String spotlight) {
        Set<String> shown = served.computeIfAbsent(viewer.id, k -> new HashSet<>());
        if (page <= 1) {
            shown.clear();
        }
        List<int[]> result = new ArrayList<>();
        if (page <= 1 && spotlight != null) {
            String[] ids = spotlight.replaceAll("[\\[\\]\\s]", "").split(",");
            int a = Integer.parseInt(ids[0]);
            int b = Integer.parseInt(ids[1]);
            if (links.containsKey(pairKey(a, b)) && a != viewer.id && b != viewer.id
                    && !blocked(viewer.id, a) && !blocked(viewer.id, b)) {
                result.add(new int[]{a, b});
                shown.add(pairKey(a, b));
            }
        }
        List<int[]> candidates = new ArrayList<>();
        for (String key : links.keySet()) {
            int[] p = members(key);
            if (!shown.contains(key) && fitsSearch(viewer, p)) {
                candidates.add(p);
            }
        }
        candidates.sort(Comparator.comparingLong(p -> distance(viewer, users.get(p[0]))));
        for (int[] p : candidates) {
            if (result.size() == PAGE_SIZE) {
                break;
            }
            result.add(p);
            shown.add(pairKey(p[0], p[1]));
        }
        JsonArray pairs = new JsonArray();
        for (int[] p : result) {
            JsonObject first = user(users.get(p[0]), viewer, false);
            JsonArray partner = new JsonArray();
            partner.add(user(users.get(p[1]), viewer, false));
            first.add("doublers", partner);
            pairs.add(first);
        }
        return obj("found", pairs.size(), "pairs", pairs, "cards", cards);
    }

    private boolean fitsSearch(User viewer, int[] pair) {
        String key = pairKey(pair[0], pair[1]);
        if (likes.contains(viewer.id + ">" + key) || dislikes.contains(viewer.id + ">" + key)) {
            return false;
        }
        int from = viewer.searchAgeFrom == 0 ? 18 : viewer.searchAgeFrom;
        int to = viewer.searchAgeTo == 0 ? 55 : viewer.searchAgeTo;
        for (int id : pair) {
            User u = users.get(id);
            if (id == viewer.id || blocked(viewer.id, id) || u.discovery == 0 || !wantedGender(viewer, u.gender)
                    || (u.birthday != null && (age(u) < from || age(u) > to))
                    || (viewer.lat != null && u.lat != null && distance(viewer, u) > viewer.searchDistance * 1000L)) {
                return false;
            }
        }
        return true;
    }

    /** searchGender 1 male, 2 female, 3 both; 0 (not set) looks for the gender opposite the viewer's. */
    private static boolean wantedGender(User viewer, int gender) {
        int wanted = viewer.searchGender;
        if (wanted == 0) {
            wanted = viewer.gender == 1 ? 2 : viewer.gender == 2 ? 1 : 3;
        }
        return wanted == 3 || wanted == gender;
    }

    /**
     * Records the like of pair (a, b). For each doubler D of the liker whose pair (liker, D) is
     * liked back by (a, b), a room is made for the four: the answer lists the new rooms.
     */
    JsonObject like(User u, int a, int b) {
        find(a);
        find(b);
        String key = pairKey(a, b);
        dislikes.remove(u.id + ">" + key);
        likes.add(u.id + ">" + key);
        JsonArray chats = new JsonArray();
        for (int doubler : doublersOf(u.id)) {
            Room room = matchIfMutual(u.id, doubler, a, b);
            if (room != null) {
                chats.add(room(room, u.id));
            }
        }
        return obj("chatCreated", chats.size() > 0 ? 1 : 0, "chats", chats);
    }

    JsonObject dislike(User u, int a, int b) {
        find(a);
        find(b);
        likes.remove(u.id + ">" + pairKey(a, b));
        dislikes.add(u.id + ">" + pairKey(a, b));
        return obj("message", "Pair disliked");
    }

    /** The pairs the user liked that have not become a match with them yet. */
    JsonObject getLikes(User u) {
        JsonArray data = new JsonArray();
        for (String like : likes) {
            String[] parts = like.split(">");
            if (!parts[0].equals(String.valueOf(u.id))) {
                continue;
            }
            int[] p = members(parts[1]);
            if (users.containsKey(p[0]) && users.containsKey(p[1]) && !inRoomWith(u.id, p)) {
                data.add(obj("firstUser", user(users.get(p[0]), u, false),
                        "secondUser", user(users.get(p[1]), u, false)));
            }
        }
        return obj("data", data);
    }

    /** Pair (a1, a2) likes pair (b1, b2) when either member liked it or the pair wooed it. */
    private boolean pairLikes(int a1, int a2, int b1, int b2) {
        String key = pairKey(b1, b2);
        if (likes.contains(a1 + ">" + key) || likes.contains(a2 + ">" + key)) {
            return true;
        }
        for (Woo w : woos.values()) {
            if (pairKey(w.sender, w.senderDoubler).equals(pairKey(a1, a2)) && pairKey(w.first, w.second).equals(key)) {
                return true;
            }
        }
        return false;
    }

    /** Makes the room of pairs (u, doubler) and (a, b) when each likes the other and none exists. */
    private Room matchIfMutual(int u, int doubler, int a, int b) {
        if (doubler == a || doubler == b || u == a || u == b) {
            return null;
        }
        if (!pairLikes(u, doubler, a, b) || !pairLikes(a, b, u, doubler) || roomOf(u, doubler, a, b) != null) {
            return null;
        }
        return addRoom(new int[]{u, doubler}, new int[]{a, b}, now());
    }

    // ////////////////////////////////////////////////
    // Doublers
    // ////////////////////////////////////////////////

    JsonArray getDoublers(User u) {
        JsonArray result = new JsonArray();
        for (int d : doublersOf(u.id)) {
            JsonObject o = user(users.get(d), u, false);
            o.addProperty("doubledAt", links.get(pairKey(u.id, d)));
            result.add(o);
        }
        return result;
    }

    /** The senders of the doubler requests the user has not answered yet. */
    JsonArray getRequests(User u) {
        JsonArray result = new JsonArray();
        for (String r : requests) {
            if (r.endsWith(">" + u.id)) {
                result.add(user(users.get(Integer.parseInt(r.substring(0, r.indexOf('>')))), u, false));
            }
        }
        return result;
    }

    JsonObject deleteDoubler(User u, int doublerId) {
        if (links.remove(pairKey(u.id, doublerId)) == null) {
            throw new Failure(404, "Not doublers");
        }
        return obj("message", "Doubler removed");
    }

    /** Blocks the other user: no requests or links between the two from now on. */
    JsonObject block(User u, int otherId) {
        find(otherId);
        blocks.add(u.id + ">" + otherId);
        requests.remove(u.id + ">" + otherId);
        requests.remove(otherId + ">" + u.id);
        return obj("message", "User blocked");
    }

    /** A pending request; when the target had already asked the sender, the two become doublers. */
    JsonObject sendRequest(User u, int targetId) {
        find(targetId);
        if (targetId == u.id || blocked(u.id, targetId)) {
            throw new Failure(403, "Cannot send a doubler request to this user");
        }
        if (links.containsKey(pairKey(u.id, targetId))) {
            throw new Failure(409, "Already doublers");
        }
        if (requests.remove(targetId + ">" + u.id)) {
            link(u.id, targetId);
            return obj("message", "You are now doublers");
        }
        requests.add(u.id + ">" + targetId);
        return obj("message", "Doubler request sent");
    }

    /** Answers the request senderId sent to the signed-in receiver. */
    JsonObject answerRequest(User receiver, int senderId, boolean accept) {
        if (!requests.remove(senderId + ">" + receiver.id)) {
            throw new Failure(404, "No such doubler request");
        }
        if (accept) {
            link(senderId, receiver.id);
            return obj("message", "Doubler request accepted");
        }
        return obj("message", "Doubler request declined");
    }

    /**
     * Of the given Facebook ids, the app users (friends), those already doubled with u (doublers)
     * and those with a pending request either way (requests).
     */
    JsonObject invitable(User u, JsonArray facebookIds) {
        JsonArray friends = new JsonArray();
        JsonArray doublers = new JsonArray();
        JsonArray pending = new JsonArray();
        for (JsonElement f : facebookIds) {
            User friend = userByFacebookId(f.getAsLong());
            if (friend == null || friend == u || blocked(u.id, friend.id)) {
                continue;
            }
            JsonObject o = user(friend, u, false);
            o.addProperty("doubledAt", links.get(pairKey(u.id, friend.id)));
            friends.add(o);
            if (links.containsKey(pairKey(u.id, friend.id))) {
                doublers.add(o);
            }
            if (requests.contains(u.id + ">" + friend.id) || requests.contains(friend.id + ">" + u.id)) {
                pending.add(o);
            }
        }
        return obj("friends", friends, "doublers", doublers, "requests", pending);
    }

    private void link(int a, int b) {
        links.putIfAbsent(pairKey(a, b), now());
    }

    private List<Integer> doublersOf(int id) {
        List<Integer> result = new ArrayList<>();
        for (String key : links.keySet()) {
            int[] p = members(key);
            if (p[0] == id || p[1] == id) {
                result.add(p[0] == id ? p[1] : p[0]);
            }
        }
        return result;
    }

    private boolean blocked(int a, int b) {
        return blocks.contains(a + ">" + b) || blocks.contains(b + ">" + a);
    }

    // ////////////////////////////////////////////////
    // Rooms / messages
    // ////////////////////////////////////////////////

    /** The viewer's rooms grouped by the viewer's partner in each. */
    JsonObject getChatrooms(User u) {
        Map<Integer, JsonArray> byDoubler = new LinkedHashMap<>();
        for (Room r : rooms.values()) {
            if (isMember(r, u.id) && !r.deletedFor.contains(u.id)) {
                byDoubler.computeIfAbsent(partnerIn(r, u.id), k -> new JsonArray()).add(room(r, u.id));
            }
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<Integer, JsonArray> group : byDoubler.entrySet()) {
            JsonArray doubler = new JsonArray();
            doubler.add(user(users.get(group.getKey()), u, false));
            data.add(obj("doubler", doubler, "chatrooms", group.getValue()));
        }
        return obj("data", data);
    }

    JsonObject getRoom(User u, long roomId) {
        return obj("data", room(memberRoom(u, roomId), u.id));
    }

    /** The room's messages, oldest first; with messagesFrom, only those from that time on. */
    JsonArray getMessages(User u, long roomId, String messagesFrom) {
        Room r = memberRoom(u, roomId);
        Instant from = messagesFrom == null ? null : Instant.parse(messagesFrom);
        JsonArray result = new JsonArray();
        for (Message m : r.messages) {
            if (from == null || !Instant.parse(m.createdAt).isBefore(from)) {
                result.add(obj("id", m.id, "text", m.text, "createdAt", m.createdAt, "author", m.author));
            }
        }
        return result;
    }

    JsonObject addMessage(User u, long roomId, String text) {
        Room r = memberRoom(u, roomId);
        Message m = addMessage(r, u.id, text, now());
        return obj("id", m.id, "author", String.valueOf(m.author), "text", m.text, "createdAt", m.createdAt);
    }

    /** Marks every message of the room read for u. */
    JsonObject markRead(User u, long roomId) {
        Room r = memberRoom(u, roomId);
        r.lastRead.put(u.id, r.messages.isEmpty() ? 0L : r.messages.get(r.messages.size() - 1).id);
        return obj("message", "Room read");
    }

    /** Takes the room off the viewer's matches; the other three keep it. */
    JsonObject deleteRoom(User u, long roomId) {
        memberRoom(u, roomId).deletedFor.add(u.id);
        return obj("message", "Room deleted");
    }

    private Room addRoom(int[] first, int[] second, String createdAt) {
        Room r = new Room();
        r.id = nextId++;
        r.first = first;
        r.second = second;
        r.createdAt = createdAt;
        rooms.put(r.id, r);
        return r;
    }

    private Message addMessage(Room r, int author, String text, String createdAt) {
        Message m = new Message();
        m.id = nextId++;
        m.author = author;
        m.text = text;
        m.createdAt = createdAt;
        r.messages.add(m);
        r.lastRead.put(author, m.id);
        return m;
    }

    private Room memberRoom(User u, long roomId) {
        Room r = rooms.get(roomId);
        if (r == null || !isMember(r, u.id) || r.deletedFor.contains(u.id)) {
            throw new Failure(404, "No such room");
        }
        return r;
    }

    private static boolean isMember(Room r, int id) {
        return r.first[0] == id || r.first[1] == id || r.second[0] == id || r.second[1] == id;
    }

    private static int partnerIn(Room r, int id) {
        int[] own = r.first[0] == id || r.first[1] == id ? r.first : r.second;
        return own[0] == id ? own[1] : own[0];
    }

    private Room roomOf(int a1, int a2, int b1, int b2) {
        Set<Integer> four = new HashSet<>(Arrays.asList(a1, a2, b1, b2));
        for (Room r : rooms.values()) {
            if (four.equals(new HashSet<>(Arrays.asList(r.first[0], r.first[1], r.second[0], r.second[1])))) {
                return r;
            }
        }
        return null;
    }

    private boolean inRoomWith(int id, int[] pair) {
        for (Room r : rooms.values()) {
            if (isMember(r, id) && isMember(r, pair[0]) && isMember(r, pair[1])) {
                return true;
            }
        }
        return false;
    }

    /** A room as the viewer sees it: doubler = the viewer's partner, pairs = the other two. */
    private JsonObject room(Room r, int viewerId) {
        User viewer = users.get(viewerId);
        int[] others = r.first[0] == viewerId || r.first[1] == viewerId ? r.second : r.first;
        JsonArray doubler = new JsonArray();
        doubler.add(user(users.get(partnerIn(r, viewerId)), viewer, false));
        JsonArray pairs = new JsonArray();
        pairs.add(user(users.get(others[0]), viewer, false));
        pairs.add(user(users.get(others[1]), viewer, false));
        long lastRead = r.lastRead.getOrDefault(viewerId, 0L);
        int unread = 0;
        for (Message m : r.messages) {
            if (m.author != viewerId && m.id > lastRead) {
                unread++;
            }
        }
        JsonElement lastMessage = JsonNull.INSTANCE;
        if (!r.messages.isEmpty()) {
            Message m = r.messages.get(r.messages.size() - 1);
            lastMessage = obj("text", m.text, "createdAt", m.createdAt, "author", users.get(m.author).firstName);
        }
        return obj("id", r.id, "createdAt", r.createdAt, "doubler", doubler, "pairs", pairs,
                "totalCount", r.messages.size(), "unreadCount", unread, "lastMessage", lastMessage);
    }

    // ////////////////////////////////////////////////
    // Woos / store
    // ////////////////////////////////////////////////

    /**
     * One woo from each chosen pair (u, doubler) to the target pair, at one credit per doubler:
     * 402 when the credits don't cover it. Each woo counts as that pair liking the target, so rooms
     * are made where the target already liked it back.
     */
    JsonObject sendWoo(User u, JsonArray doublerIds, JsonArray pairIds) {
        int a = pairIds.get(0).getAsInt();
        int b = pairIds.get(1).getAsInt();
        find(a);
        find(b);
        List<Integer> own = doublersOf(u.id);
        for (JsonElement d : doublerIds) {
            if (!own.contains(d.getAsInt())) {
                throw new Failure(400, "Not your doubler: " + d.getAsInt());
            }
        }
        if (doublerIds.size() == 0) {
            throw new Failure(400, "No doubler chosen");
        }
        if (u.credits < doublerIds.size()) {
            throw new Failure(402, "You need " + doublerIds.size() + " woos to send this, you have " + u.credits);
        }
        u.credits -= doublerIds.size();
        JsonArray chatrooms = new JsonArray();
        for (JsonElement d : doublerIds) {
            addWoo(u.id, d.getAsInt(), a, b, now());
            Room room = matchIfMutual(u.id, d.getAsInt(), a, b);
            if (room != null) {
                chatrooms.add(room(room, u.id));
            }
        }
        return obj("message", "Woo sent", "data", obj("credits", u.credits, "chatrooms", chatrooms));
    }

    /** The woos sent to pairs u is in, as u sees them (doubler = u's partner in the wooed pair). */
    JsonObject getWoos(User u) {
        JsonArray data = new JsonArray();
        for (Woo w : woos.values()) {
            if (w.first == u.id || w.second == u.id) {
                data.add(obj("id", w.id, "createdAt", w.createdAt,
                        "doubler", user(users.get(w.first == u.id ? w.second : w.first), u, false),
                        "pair", twoUsers(w.sender, w.senderDoubler, u)));
            }
        }
        return obj("data", data);
    }

    JsonObject getWooDetail(User u, long wooId) {
        Woo w = woos.get(wooId);
        if (w == null || (w.first != u.id && w.second != u.id)) {
            throw new Failure(404, "No such woo");
        }
        int partner = w.first == u.id ? w.second : w.first;
        Room room = roomOf(w.sender, w.senderDoubler, w.first, w.second);
        long roomId = room == null || room.deletedFor.contains(u.id) ? -1 : room.id;
        return obj("data", obj("pair", twoUsers(w.sender, w.senderDoubler, u),
                "userDisliked", dislikes.contains(u.id + ">" + pairKey(w.sender, w.senderDoubler)) ? 1 : 0,
                "doubler", user(users.get(partner), u, false), "chatroomId", roomId));
    }

    /** The developers' Facebook ids, a bare JSON array. */
    JsonArray developerFacebookIds() {
        return seed.getAsJsonArray("developers");
    }

    JsonObject getProducts() {
        JsonArray data = new JsonArray();
        for (Product p : products) {
            data.add(obj("id", p.id, "name", p.name, "title", p.title, "icon", p.icon));
        }
        return obj("data", data);
    }

    /**
     * Adds the bought pack's credits once per purchase token (a retried confirmation adds
     * nothing) and answers with the balance.
     */
    JsonObject confirmPurchase(User u, JsonObject purchase) {
        String productId = purchase.has("productId") ? purchase.get("productId").getAsString() : null;
        Product bought = null;
        for (Product p : products) {
            if (p.name.equals(productId)) {
                bought = p;
            }
        }
        if (bought == null || intOr(purchase, "purchaseState", 0) != 0) {
            throw new Failure(400, "Unknown or unpaid product: " + productId);
        }
        String token = purchase.has("purchaseToken") ? purchase.get("purchaseToken").getAsString()
                : purchase.has("orderId") ? purchase.get("orderId").getAsString() : null;
        if (token == null) {
            throw new Failure(400, "Purchase without token");
        }
        if (purchaseTokens.add(token)) {
            u.credits += bought.credits;
        }
        return obj("data", obj("credits", u.credits));
    }

    private void addWoo(int sender, int senderDoubler, int first, int second, String createdAt) {
        Woo w = new Woo();
        w.id = nextId++;
        w.sender = sender;
        w.senderDoubler = senderDoubler;
        w.first = first;
        w.second = second;
        w.createdAt = createdAt;
        woos.put(w.id, w);
    }

    // ////////////////////////////////////////////////
    // Helpers
    // ////////////////////////////////////////////////

    User find(int id) {
        User u = users.get(id);
        if (u == null) {
            throw new Failure(404, "No such user: " + id);
        }
        return u;
    }

    /**
     * A user as the viewer sees them. Credits and the doubler list are given for the viewer's own
     * account only (when withDoublers).
     */
    private JsonObject user(User u, User viewer, boolean withDoublers) {
        JsonArray photoList = new JsonArray();
        for (String p : u.photos) {
            photoList.add(new JsonPrimitive(p));
        }
        List<Integer> doublers = doublersOf(u.id);
        JsonObject o = obj("id", u.id, "facebookId", u.facebookId, "firstName", u.firstName,
                "lastName", u.lastName, "birthday", u.birthday, "gender", u.gender,
                "profilePicture", u.profilePicture, "createdAt", u.createdAt, "updatedAt", u.updatedAt,
                "lastLoginDate", u.lastLoginDate, "aboutText", u.aboutText, "photos", photoList,
                "age", u.birthday == null ? 0 : age(u), "distance", distance(viewer, u),
                "doublerCount", doublers.size());
        if (u == viewer) {
            o.addProperty("credits", u.credits);
            if (withDoublers) {
                JsonArray list = new JsonArray();
                for (int d : doublers) {
                    list.add(user(users.get(d), viewer, false));
                }
                o.add("doublers", list);
            }
        }
        return o;
    }

    private JsonArray twoUsers(int a, int b, User viewer) {
        JsonArray result = new JsonArray();
        result.add(user(users.get(a), viewer, false));
        result.add(user(users.get(b), viewer, false));
        return result;
    }

    private static int age(User u) {
        return Period.between(LocalDate.parse(u.birthday), LocalDate.now(ZoneOffset.UTC)).getYears();
    }

    /** Great-circle distance in metres; 0 when either location is unknown. */
    private static long distance(User a, User b) {
        if (a == null || b == null || a.lat == null || b.lat == null) {
            return 0;
        }
        double dLat = Math.toRadians(b.lat - a.lat);
        double dLon = Math.toRadians(b.lon - a.lon);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.lat))
                * Math.cos(Math.toRadians(b.lat)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    static String pairKey(int a, int b) {
        return Math.min(a, b) + "-" + Math.max(a, b);
    }

    private static int[] members(String pairKey) {
        String[] p = pairKey.split("-");
        return new int[]{Integer.parseInt(p[0]), Integer.parseInt(p[1])};
    }

    /** Dates as the app parses them: seconds, no fraction, UTC "Z". */
    private static String now() {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
    }

    private static int intOr(JsonObject o, String key, int fallback) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : fallback;
    }

    /** A JSON object from key, value, key, value...; null values are left out. */
    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            String key = (String) keysAndValues[i];
            Object value = keysAndValues[i + 1];
            if (value instanceof JsonElement) {
                o.add(key, (JsonElement) value);
            } else if (value instanceof Number) {
                o.addProperty(key, (Number) value);
            } else if (value != null) {
                o.addProperty(key, value.toString());
            }
        }
        return o;
    }
}
