package com.lanviza.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lanviza.http.ApiCallback;
import com.lanviza.http.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Talks to one server address. Each call is a POST to the address followed by the call's name,
 * made on a background thread; the callback is called on the Looper of the thread that made the
 * call, or on the background thread when that thread has none.
 */
public class ApiClient {

    private static final int CONNECT_TIMEOUT_MS = 10000;
    private static final int READ_TIMEOUT_MS = 30000;

    /**
     * Daemon threads, so pending calls never keep the process alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "lanviza-http");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final String url;

    public ApiClient(String url) {
        this.url = url;
    }

    public void startSession(RequestParams params, ApiCallback callback) {
        send("startSession", params, callback);
    }

    public void sendLog(RequestParams params, ApiCallback callback) {
        send("sendLog", params, callback);
    }

    public void sendUserData(RequestParams params, ApiCallback callback) {
        send("sendUserData", params, callback);
    }

    public void uploadBuildInfo(RequestParams params, ApiCallback callback) {
        send("uploadBuildInfo", params, callback);
    }

    public void reportCrash(RequestParams params, ApiCallback callback) {
        send("reportCrash", params, callback);
    }

    public void sendEvents(RequestParams params, ApiCallback callback) {
        send("sendEvents", params, callback);
    }

    public void sendFeedback(RequestParams params, ApiCallback callback) {
        send("sendFeedback", params, callback);
    }

    public void verifyTester(RequestParams params, ApiCallback callback) {
        send("verifyTester", params, callback);
    }

    public void createTester(RequestParams params, ApiCallback callback) {
        send("createTester", params, callback);
    }

    /**
     * Posts to the address itself, with no call name after it.
     */
    public void post(RequestParams params, ApiCallback callback) {
        send(null, params, callback);
    }

    /**
     * The headers go as HTTP headers and the JPEG bytes as the body.
     */
    public void uploadScreenshot(final Map headers, final byte[] body, final ApiCallback callback) {
        final String target = target("uploadScreenshot");
        final Looper caller = Looper.myLooper();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                Result result;
                try {
                    connection = open(target, "image/jpeg");
                    for (Object o : headers.entrySet()) {
                        Map.Entry entry = (Map.Entry) o;
                        if (entry.getValue() != null) {
                            connection.setRequestProperty(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                        }
                    }
                    OutputStream out = connection.getOutputStream();
                    out.write(body);
                    out.close();
                    result = read(connection);
                } catch (Throwable e) {
                    result = new Result(e, null);
                } finally {
                    if (connection != null) connection.disconnect();
                }
                deliver(caller, result, callback);
            }
        });
    }

    private void send(String name, final RequestParams params, final ApiCallback callback) {
        final String target = name == null ? url : target(name);
        final Looper caller = Looper.myLooper();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                Result result;
                try {
                    connection = open(target, params.getContentType());
                    OutputStream out = connection.getOutputStream();
                    params.writeTo(out);
                    out.close();
                    result = read(connection);
                } catch (Throwable e) {
                    result = new Result(e, null);
                } finally {
                    if (connection != null) connection.disconnect();
                }
                deliver(caller, result, callback);
            }
        });
    }

    private String target(String name) {
        return url.endsWith("/") ? url + name : url + "/" + name;
    }

    private static HttpURLConnection open(String target, String contentType) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
        connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
        connection.setReadTimeout(READ_TIMEOUT_MS);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", contentType);
        return connection;
    }

    private static Result read(HttpURLConnection connection) throws IOException {
        int code = connection.getResponseCode();
        InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
        String body = null;
        if (in != null) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            in.close();
            body = buffer.toString("UTF-8");
        }
        if (code / 100 != 2) {
            return new Result(new IOException("HTTP " + code), body);
        }
        return new Result(null, body);
    }

    /**
     * The callback runs outside the request's try, so its own failure is not reported as a failed
     * call.
     */
    private static void deliver(Looper caller, Result result, ApiCallback callback) {
        if (callback == null) {
            return;
        }
        if (caller != null) {
            new Handler(caller).post(() -> deliver(null, result, callback));
            return;
        }
        try {
            if (result.error == null) {
                callback.onSuccess(result.body);
            } else {
                callback.onFailure(result.error, result.body);
            }
        } catch (Throwable t) {
            Log.e("LanviZa", "Callback failed", t);
        }
    }

    private static class Result {
        final Throwable error;
        final String body;

        Result(Throwable error, String body) {
            this.error = error;
            this.body = body;
        }
    }
}
