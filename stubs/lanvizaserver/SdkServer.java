/*
 * Stand-in for the server of the bundled testing SDK (com.lanviza), which its api.ApiClient calls:
 * an in-memory HTTP server on 127.0.0.1 at a free port. It starts and ends sessions (answering a
 * session token and an events endpoint on itself), answers the upgrade offer when a newer build
 * of the app is published, takes logs, user data, build info, crash reports, events, screenshots
 * and feedback, and verifies and creates testers. Everything it receives is kept, so a run can
 * read it back.
 */
package lanvizaserver;

import com.lanviza.Strings;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkServer {

    /**
     * One call as received: its name, form fields, headers and raw body.
     */
    public static class Request {
        public final String call;
        public final Map<String, String> params;
        public final Map<String, byte[]> files;
        public final Map<String, String> headers;
        public final byte[] body;

        Request(String call, Map<String, String> params, Map<String, byte[]> files, Map<String, String> headers, byte[] body) {
            this.call = call;
            this.params = params;
            this.files = files;
            this.headers = headers;
            this.body = body;
        }
    }

    private static class App {
        final String name;
        final String options;
        final int projectId;
        int latestVersionCode = -1;
        String latestVersionName;
        String upgradeUrl;
        final List<Integer> versionsWithBuildInfo = new ArrayList<Integer>();

        App(String name, String options, int projectId) {
            this.name = name;
            this.options = options;
            this.projectId = projectId;
        }
    }

    private static class Tester {
        final int id;
        final String email;
        final String secret;

        Tester(int id, String email, String secret) {
            this.id = id;
            this.email = email;
            this.secret = secret;
        }
    }

    private final HttpServer server;
    private final List<Request> received = new ArrayList<Request>();
    private final Map<String, App> apps = new HashMap<String, App>();
    private final Map<String, Boolean> sessions = new HashMap<String, Boolean>();
    private final List<Tester> testers = new ArrayList<Tester>();

    public SdkServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
    }

    /**
     * The address that takes session starts; the SDK's AgentCore.baseUrl is set to it.
     */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/services/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Makes an app known under its token; its sessions get the given option tokens.
     */
    public synchronized void registerApp(String appToken, String appName, String options) {
        apps.put(appToken, new App(appName, options, apps.size() + 1));
    }

    /**
     * A newer build of the app: sessions started from an older one are offered the upgrade.
     */
    public synchronized void publishBuild(String appToken, int versionCode, String versionName, String upgradeUrl) {
        App app = apps.get(appToken);
        app.latestVersionCode = versionCode;
        app.latestVersionName = versionName;
        app.upgradeUrl = upgradeUrl;
    }

    /**
     * Every call of that name received so far, oldest first.
     */
    public synchronized List<Request> received(String call) {
        List<Request> result = new ArrayList<Request>();
        for (Request request : received) {
            if (request.call.equals(call)) {
                result.add(request);
            }
        }
        return result;
    }

    /**
     * Waits up to timeoutMs for the count-th call of that name and returns it, or null.
     */
    public Request await(String call, int count, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            List<Request> calls = received(call);
            if (calls.size() >= count) {
                return calls.get(count - 1);
            }
            Thread.sleep(20);
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String call = path.substring(path.lastIndexOf('/') + 1);
        if (call.isEmpty()) {
            // the end-session call posts to the base address itself
            call = "endSession";
        }
        byte[] body = readAll(exchange.getRequestBody());
        Map<String, String> headers = new LinkedHashMap<String, String>();
        for (String name : exchange.getRequestHeaders().keySet()) {
            headers.put(name.toLowerCase(), exchange.getRequestHeaders().getFirst(name));
        }
        Map<String, String> params = new LinkedHashMap<String, String>();
        Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
        String contentType = headers.get("content-type");
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9), params, files);
        } else if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, "UTF-8"), params);
        }

        Request request = new Request(call, params, files, headers, body);
        int status = 200;
        String answer;
        try {
            synchronized (this) {
                received.add(request);
                answer = answer(request);
            }
        } catch (JSONException e) {
            status = 500;
            answer = "{}";
        }
        if (answer == null) {
            status = 403;
            answer = "{\"status\":\"fail\"}";
        }
        byte[] out = answer.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    /**
     * The answer to one call; null refuses it (an unknown session).
     */
    private String answer(Request request) throws JSONException {
        Map<String, String> p = request.params;
        JSONObject json = new JSONObject();
        if (request.call.equals("startSession")) {
            return startSession(p);
        } else if (request.call.equals("endSession")) {
            if (!sessions.containsKey(p.get("sessionToken"))) return null;
            sessions.put(p.get("sessionToken"), false);
        } else if (request.call.equals("verifyTester")) {
            return verifyTester(p);
        } else if (request.call.equals("createTester")) {
            Tester tester = new Tester(testers.size() + 1, p.get("email"), UUID.randomUUID().toString());
            testers.add(tester);
            return json.put("testerId", tester.id).put("secret", tester.secret).toString();
        } else if (request.call.equals("uploadScreenshot")) {
            if (!sessions.containsKey(request.headers.get("sessiontoken"))) return null;
        } else if (request.call.equals("uploadBuildInfo")) {
            if (!sessions.containsKey(p.get("sessionToken"))) return null;
        } else if (request.call.equals("sendEvents") && p.get("token") == null) {
            // events kept offline come with the tester's token instead of a session
            if (!sessions.containsKey(p.get("sessionToken"))) return null;
        }
        return json.put("status", "ok").toString();
    }

    private String startSession(Map<String, String> p) throws JSONException {
        JSONObject json = new JSONObject();
        App app = apps.get(p.get(Strings.APP_TOKEN));
        if (app == null) {
            return json.put("status", "fail").put("code", 107).toString();
        }
        int version = Integer.parseInt(p.get("bundleVersion"));
        String options = p.get("options");
        boolean ignoreUpgrade = options != null && new JSONObject(options).optBoolean("ignore-auto-update");
        if (version < app.latestVersionCode && !ignoreUpgrade) {
            return json.put("status", "fail").put("code", 101).put("appName", app.name)
                    .put("newVersion", app.latestVersionName).put("upgradeUrl", app.upgradeUrl).toString();
        }

        String token = UUID.randomUUID().toString();
        sessions.put(token, true);
        json.put("status", "ok");
        json.put("sessionToken", token);
        json.put("endpointAddress", "http://127.0.0.1:" + server.getAddress().getPort() + "/events/");
        json.put("options", app.options);
        json.put("project", app.projectId);
        json.put("build", version);
        // 0 tells the SDK the tester is not known yet, so it uses the one it stored, if any
        json.put("tester", knownTester(p.get("testerId")));
        json.put("serverEndpoint", baseUrl());
        if (!app.versionsWithBuildInfo.contains(version)) {
            // asked once per build; the build info upload marks it known
            app.versionsWithBuildInfo.add(version);
            json.put("requestBuildInfo", true);
        }
        return json.toString();
    }

    private int knownTester(String testerId) {
        for (Tester tester : testers) {
            if (String.valueOf(tester.id).equals(testerId)) {
                return tester.id;
            }
        }
        return 0;
    }

    private String verifyTester(Map<String, String> p) throws JSONException {
        String hashed = p.get("hashedEmails") == null ? "" : p.get("hashedEmails");
        for (Tester tester : testers) {
            for (String hash : hashed.split(",")) {
                if (hash.equals(md5Hex(tester.email.toLowerCase()))) {
                    return new JSONObject().put("testerId", tester.id).put("secret", tester.secret).toString();
                }
            }
        }
        return new JSONObject().put("testerId", -1).put("message", "No tester has these e-mails.").toString();
    }

    private static String md5Hex(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void parseForm(String form, Map<String, String> params) throws IOException {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) throws IOException {
        // ISO-8859-1 keeps one char per byte, so file bytes come back unchanged
        String text = new String(body, "ISO-8859-1");
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String value = part.substring(split + 4, part.length() - 2);
            int nameAt = head.indexOf("name=\"") + 6;
            String name = head.substring(nameAt, head.indexOf('"', nameAt));
            if (head.contains("filename=\"")) {
                files.put(name, value.getBytes("ISO-8859-1"));
            } else {
                params.put(name, new String(value.getBytes("ISO-8859-1"), "UTF-8"));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) != -1) {
            out.write(chunk, 0, n);
        }
        return out.toByteArray();
    }
}
