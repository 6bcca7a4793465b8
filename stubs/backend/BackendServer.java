/*
 * Stand-in for the app's backend server (the REST API behind com.jalravik.android.api.JalraVikApi):
 * an in-memory HTTP server on 127.0.0.1 that serves each route of that interface as Retrofit 1.9
 * sends it (query, path, multipart parts, JSON bodies), plus the photos it hands out URLs for.
 * The state and rules are in Backend; seed.json beside it is loaded at start.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Start it with {@link #start(int, TokenVerifier)} (port 0 = a free port) or
 * {@link #startOnFreePort(TokenVerifier)}; the app reaches it at {@link #getUrl()}, which goes in
 * its API_URL meta-data.
 */
public class BackendServer {

    /** Answers one route; parameters come from the request, the state from Backend. */
    private interface Handler {
        JsonElement handle(Request r);
    }

    private static class Route {
        final String method;
        final Pattern path;
        /** Index of the path group that must be the signed-in user's id; 0 for none. */
        final int ownIdGroup;
        final Handler handler;

        Route(String method, String path, int ownIdGroup, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path.replace("{id}", "(\\d+)"));
            this.ownIdGroup = ownIdGroup;
            this.handler = handler;
        }
    }

    private static class Part {
        byte[] body;

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    /** One HTTP call as the handlers read it. */
    private static class Request {
        Matcher path;
        Map<String, String> query = new HashMap<>();
        Map<String, Part> parts = new HashMap<>();
        byte[] body;
        String appVersion;
        Backend.User user;

        int id(int group) {
            return Integer.parseInt(path.group(group));
        }

        String text(String part) {
            Part p = parts.get(part);
            return p == null ? null : p.text();
        }

        /** A part that Retrofit wrote with its converter (numbers, arrays) as JSON. */
        JsonElement json(String part) {
            Part p = parts.get(part);
            if (p == null) {
                throw new Backend.Failure(400, "Missing part: " + part);
            }
            return new JsonParser().parse(p.text());
        }

        JsonObject jsonBody() {
            JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            if (!e.isJsonObject()) {
                throw new Backend.Failure(400, "Expected a JSON object");
            }
            return e.getAsJsonObject();
        }

        int queryInt(String name, int fallback) {
            String v = query.get(name);
            return v == null ? fallback : Integer.parseInt(v);
        }
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final TokenVerifier verifier;
    private final Backend backend;
    private final String url;
    private final List<Route> routes = new ArrayList<>();
    /** Exchanges being answered, which stop() lets finish. */
    private final AtomicInteger inFlight = new AtomicInteger();

    private BackendServer(int port, TokenVerifier verifier) throws IOException {
        this.verifier = verifier;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        url = "http://127.0.0.1:" + http.getAddress().getPort();
        backend = new Backend(url);
        addRoutes();
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
    }

    /**
     * Starts a server with fresh seed state on 127.0.0.1.
     *
     * @param port the port, or 0 for a free one
     * @param verifier tells whose each access_token is
     */
    public static BackendServer start(int port, TokenVerifier verifier) throws IOException {
        return new BackendServer(port, verifier);
    }

    /** The base URL, e.g. http://127.0.0.1:8080 (no trailing slash). */
    public String getUrl() {
        return url;
    }

    /**
     * Stops after the answers being sent are out (waiting at most a second): an answer cut off
     * mid-way reaches the app as an empty 200.
     */
    public void stop() {
        for (int i = 0; i < 100 && inFlight.get() > 0; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        http.stop(0);
        executor.shutdownNow();
    }

    /** The device id (push token) the server keeps for a user, as set-device-id last stored it. */
    public String deviceIdOf(int userId) {
        synchronized (backend) {
            return backend.find(userId).deviceId;
        }
    }

    /**
     * Runs the server by hand: {@code BackendServer [port]}, port 8080 by default (the manifest's
     * API_URL). Tokens are checked by the Facebook stand-in's lookup when it is on the class path.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = start(port, facebookStandInVerifier());
        System.out.println("Backend stand-in listening on " + server.getUrl());
    }

    /** Refuses every token when the Facebook stand-in's com.facebook.AccessToken is missing. */
    private static TokenVerifier facebookStandInVerifier() {
        try {
            Method lookup = Class.forName("com.facebook.AccessToken").getMethod("facebookIdForToken", String.class);
            return token -> {
                try {
                    Object id = lookup.invoke(null, token);
                    return id == null ? null : String.valueOf(id);
                } catch (ReflectiveOperationException e) {
                    return null;
                }
            };
        } catch (ReflectiveOperationException | LinkageError e) {
            System.out.println("com.facebook.AccessToken.facebookIdForToken not found: every token is refused");
            return token -> null;
        }
    }

    // ////////////////////////////////////////////////
    // Routes (each method of JalraVikApi; two pairs of methods share a route)
    // ////////////////////////////////////////////////

    private void addRoutes() {
        Backend b = backend;
        // Session / user
        route("GET", "/api/user/{id}", 0, r -> b.getUser(r.user, r.id(1)));
        route("POST", "/api/user/{id}", 1, r -> b.setProfilePhoto(r.user, file(r, "profilePictureFile")));
        route("GET", "/api/user/{id}/delete", 1, r -> b.deleteUser(r.user));
        route("POST", "/api/user/{id}/set-location", 1,
                r -> b.setLocation(r.user, r.json("lon").getAsDouble(), r.json("lat").getAsDouble()));
        route("POST", "/api/user/{id}/set-device-id", 1, r -> b.setDeviceId(r.user, r.text("deviceId")));
        route("POST", "/api/user/{id}/update", 1, r -> b.update(r.user, r.text("aboutText"),
                r.parts.containsKey("photos") ? r.json("photos").getAsJsonArray() : null));
        route("POST", "/api/user/{id}/photos", 1, r -> b.uploadPhoto(r.user, file(r, "photo")));
        route("GET", "/api/user/{id}/settings", 1, r -> b.getSettings(r.user));
        route("POST", "/api/user/{id}/settings", 1, r -> b.updateSettings(r.user, r.jsonBody()));
        route("POST", "/api/user/{id}/rating", 1, r -> b.rate(r.user, r.appVersion, r.jsonBody()));
        route("POST", "/api/user/{id}/feed-cards/open-card-count", 1,
                r -> b.openCard(r.user, r.json("feedCardId").getAsInt()));
        // Feed
        route("GET", "/api/user/{id}/search", 1,
                r -> b.search(r.user, r.queryInt("page", 1), r.query.get("spotlightPair")));
        route("POST", "/api/user/{id}/like", 1, r -> b.like(r.user,
                r.json("pairIds").getAsJsonArray().get(0).getAsInt(), r.json("pairIds").getAsJsonArray().get(1).getAsInt()));
        route("POST", "/api/user/{id}/dislike", 1, r -> b.dislike(r.user,
                r.json("pairIds").getAsJsonArray().get(0).getAsInt(), r.json("pairIds").getAsJsonArray().get(1).getAsInt()));
        route("GET", "/api/user/{id}/likes", 1, r -> b.getLikes(r.user));
        // Doublers
        route("GET", "/api/user/{id}/doublers", 1, r -> b.getDoublers(r.user));
        route("GET", "/api/user/{id}/requests", 1, r -> b.getRequests(r.user));
        route("GET", "/api/user/{id}/doubler/{id}/delete", 1, r -> b.deleteDoubler(r.user, r.id(2)));
        route("POST", "/api/request/block/{id}/{id}", 1, r -> b.block(r.user, r.id(2)));
        route("GET", "/api/request/send/{id}/{id}", 1, r -> b.sendRequest(r.user, r.id(2)));
        route("GET", "/api/request/accept/{id}/{id}", 2, r -> b.answerRequest(r.user, r.id(1), true));
        route("GET", "/api/request/decline/{id}/{id}", 2, r -> b.answerRequest(r.user, r.id(1), false));
        route("POST", "/api/user/{id}/invitable", 1, r -> b.invitable(r.user, r.json("ids").getAsJsonArray()));
        // Matches / rooms / messages
        route("GET", "/api/user/{id}/chatrooms", 1, r -> b.getChatrooms(r.user));
        route("GET", "/api/user/{id}/rooms/{id}", 1, r -> b.getRoom(r.user, r.id(2)));
        route("GET", "/api/room/{id}/show", 0, r -> b.getMessages(r.user, r.id(1), r.query.get("messagesFrom")));
        route("POST", "/api/room/{id}/user/{id}/add-message", 2, r -> b.addMessage(r.user, r.id(1), r.text("text")));
        route("POST", "/api/room/{id}/seen", 0, r -> {
            if (r.json("userId").getAsInt() != r.user.id) {
                throw new Backend.Failure(403, "Not your account");
            }
            return b.markRead(r.user, r.id(1));
        });
        route("POST", "/api/user/{id}/{id}/remove-read-messages", 1, r -> b.markRead(r.user, r.id(2)));
        route("GET", "/api/room/{id}/delete", 0, r -> b.deleteRoom(r.user, r.id(1)));
        // Woos / store
        route("POST", "/api/user/{id}/woos", 1,
                r -> b.sendWoo(r.user, r.json("doublers").getAsJsonArray(), r.json("pair").getAsJsonArray()));
        route("GET", "/api/user/{id}/woos", 1, r -> b.getWoos(r.user));
        route("GET", "/api/user/{id}/woos/{id}", 1, r -> b.getWooDetail(r.user, r.id(2)));
        route("GET", "/api/products", 0, r -> b.getProducts());
        route("POST", "/api/user/{id}/purchases", 1, r -> b.confirmPurchase(r.user, r.jsonBody()));
    }

    private void route(String method, String path, int ownIdGroup, Handler handler) {
        routes.add(new Route(method, path, ownIdGroup, handler));
    }

    private static byte[] file(Request r, String part) {
        Part p = r.parts.get(part);
        if (p == null || p.body.length == 0) {
            throw new Backend.Failure(400, "Missing file part: " + part);
        }
        return p.body;
    }

    // ////////////////////////////////////////////////
    // HTTP
    // ////////////////////////////////////////////////

    private void serve(HttpExchange exchange) throws IOException {
        inFlight.incrementAndGet();
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/photos/") && exchange.getRequestMethod().equals("GET")) {
                servePhoto(exchange, path.substring("/photos/".length()));
                return;
            }
            Request request = read(exchange);
            JsonElement answer;
            synchronized (backend) {
                answer = dispatch(exchange.getRequestMethod(), path, request);
            }
            send(exchange, 200, answer);
        } catch (Backend.Failure f) {
            send(exchange, f.status, Backend.obj("message", f.getMessage()));
        } catch (RuntimeException e) {
            send(exchange, 400, Backend.obj("message", "Bad request: " + e));
        } finally {
            exchange.close();
            inFlight.decrementAndGet();
        }
    }

    private JsonElement dispatch(String method, String path, Request request) {
        if (path.equals("/fb_ids.json") && method.equals("GET")) {
            return backend.developerFacebookIds();
        }
        if (path.equals("/api/login") && method.equals("GET")) {
            long facebookId = verify(request.query.get("access_token"));
            return backend.login(facebookId, request.queryInt("doubleUp", 0), request.queryInt("referedBy", 0));
        }
        for (Route route : routes) {
            Matcher m = route.path.matcher(path);
            if (route.method.equals(method) && m.matches()) {
                request.path = m;
                request.user = backend.userByFacebookId(verify(request.query.get("access_token")));
                if (request.user == null) {
                    throw new Backend.Failure(401, "No account for this token");
                }
                if (route.ownIdGroup != 0 && request.id(route.ownIdGroup) != request.user.id) {
                    throw new Backend.Failure(403, "Not your account");
                }
                return route.handler.handle(request);
            }
        }
        throw new Backend.Failure(404, "No route " + method + " " + path);
    }

    /** The Facebook id the token was given for; 401 when it is missing or refused. */
    private long verify(String token) {
        String facebookId = token == null || token.isEmpty() ? null : verifier.facebookIdFor(token);
        if (facebookId == null) {
            throw new Backend.Failure(401, "Access token refused");
        }
        return Long.parseLong(facebookId);
    }

    private static Request read(HttpExchange exchange) throws IOException {
        Request r = new Request();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    r.query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        r.appVersion = exchange.getRequestHeaders().getFirst("X-Double-Version");
        r.body = readAll(exchange.getRequestBody());
        // Retrofit's JSON service may send two Content-Type headers: look for multipart in any.
        List<String> types = exchange.getRequestHeaders().get("Content-Type");
        for (String type : types == null ? new ArrayList<String>() : types) {
            Matcher boundary = Pattern.compile("multipart/form-data;.*boundary=\"?([^\";]+)").matcher(type);
            if (boundary.find()) {
                readParts(r, boundary.group(1));
            }
        }
        return r;
    }

    /**
     * Splits a multipart/form-data body into its named parts: each starts after a "--boundary"
     * line and its headers, and ends before the CRLF that comes ahead of the next boundary.
     */
    private static void readParts(Request r, String boundary) {
        byte[] body = r.body;
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length;
            if (headersStart + 2 <= body.length && body[headersStart] == '-' && body[headersStart + 1] == '-') {
                return;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, delimiter, headersEnd < 0 ? headersStart : headersEnd);
            if (headersEnd < 0 || next < 0) {
                return;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            int end = next >= 2 && body[next - 2] == '\r' && body[next - 1] == '\n' ? next - 2 : next;
            if (name.find()) {
                Part part = new Part();
                part.body = Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, end));
                r.parts.put(name.group(1), part);
            }
            start = next;
        }
    }

    private static int indexOf(byte[] data, byte[] target, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - target.length; i++) {
            for (int j = 0; j < target.length; j++) {
                if (data[i + j] != target[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, JsonElement json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ////////////////////////////////////////////////
    // Photos
    // ////////////////////////////////////////////////

    /** Serves an uploaded photo, or draws a small image for a seed photo name it handed out. */
    private void servePhoto(HttpExchange exchange, String name) throws IOException {
        byte[] bytes;
        boolean known;
        synchronized (backend) {
            known = backend.photos.containsKey(name);
            bytes = backend.photos.get(name);
        }
        if (!known) {
            send(exchange, 404, Backend.obj("message", "No such photo"));
            return;
        }
        if (bytes == null) {
            bytes = drawPng(name);
        }
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "image/jpeg");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A 32x32 PNG in one colour taken from the name, so each photo looks different. */
    static byte[] drawPng(String name) throws IOException {
        int size = 32;
        int colour = name.hashCode() | 0x404040;
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflate = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < size; y++) {
                deflate.write(0);
                for (int x = 0; x < size; x++) {
                    deflate.write(colour >> 16);
                    deflate.write(colour >> 8);
                    deflate.write(colour);
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(size);
        h.writeInt(size);
        h.write(new byte[]{8, 2, 0, 0, 0});
        chunk(png, "IHDR", header.toByteArray());
        chunk(png, "IDAT", pixels.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        DataOutputStream out = new DataOutputStream(png);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.writeInt(data.length);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }
}
