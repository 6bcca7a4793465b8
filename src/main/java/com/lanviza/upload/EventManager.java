package com.lanviza.upload;

import android.util.Log;

import com.lanviza.Event;
import com.lanviza.SessionConfig;
import com.lanviza.api.ApiClient;
import com.lanviza.api.ConnectivityChecker;
import com.lanviza.http.ApiCallback;
import com.lanviza.http.RequestParams;
import com.lanviza.options.NetworkMonitor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects events and hands them in batches to its http client under the session's token.
 * Events wait in the queue until the session has a token; when no session could start they are
 * kept offline in files, which go out with the next session or through BackgroundUploader.
 */
public class EventManager {

    /**
     * Files of events kept offline start with this name.
     */
    public static final String PERSIST_PREFIX = "lanviza-events-";

    private final List<JSONObject> queue = new ArrayList<JSONObject>();
    private ApiClient httpClient;
    private File persistDir;
    private NetworkMonitor options;
    private SessionConfig tokenSource;
    private boolean closed = false;

    public synchronized void setHttpClient(ApiClient httpClient) {
        this.httpClient = httpClient;
    }

    public synchronized void setPersistDir(File persistDir) {
        this.persistDir = persistDir;
    }

    public synchronized void setTokenSource(SessionConfig tokenSource) {
        this.tokenSource = tokenSource;
    }

    /**
     * The event is written out as it is now, so later changes to its data are not sent.
     */
    public synchronized void addEvent(Event event) {
        if (closed) {
            return;
        }
        try {
            queue.add(event.toJson());
        } catch (JSONException e) {
            Log.e("LanviZa", "Dropping event of type " + event.getType(), e);
        }
    }

    /**
     * With the data-only-wifi option events are sent only over wifi. Without options no session
     * started, so the queued events are kept offline in a file rather than dropped.
     */
    public synchronized void setOfflineMode(NetworkMonitor options) {
        this.options = options;
        if (options == null) {
            persist();
        }
    }

    /**
     * The session has a new token: events kept offline are taken back into the queue, in front of
     * the newer ones, so they are sent under this token.
     */
    public synchronized void notifyTokenChanged() {
        if (persistDir == null) {
            return;
        }
        File[] files = persistDir.listFiles();
        if (files == null) {
            return;
        }
        List<JSONObject> restored = new ArrayList<JSONObject>();
        for (File file : files) {
            if (!file.getName().startsWith(PERSIST_PREFIX)) {
                continue;
            }
            try {
                JSONArray events = new JSONArray(read(file));
                for (int i = 0; i < events.length(); i++) {
                    restored.add(events.getJSONObject(i));
                }
            } catch (IOException | JSONException e) {
                Log.e("LanviZa", "Unreadable events file " + file, e);
            }
            file.delete();
        }
        queue.addAll(0, restored);
    }

    /**
     * Sends the queued events in one batch; a batch that fails goes back to the front of the
     * queue for the next flush.
     */
    public synchronized void requestFlush() {
        if (closed || tokenSource == null || httpClient == null || queue.isEmpty()) {
            return;
        }
        if (options != null && options.isDataOnlyWifiEnabled() && !ConnectivityChecker.isConnected()) {
            return;
        }

        final List<JSONObject> batch = new ArrayList<JSONObject>(queue);
        queue.clear();

        RequestParams params = new RequestParams();
        params.put("sessionToken", tokenSource.getSessionId());
        params.put("events", new JSONArray(batch).toString());
        httpClient.sendEvents(params, new ApiCallback() {
            @Override
            public void onFailure(Throwable error, String response) {
                synchronized (EventManager.this) {
                    if (!closed) {
                        queue.addAll(0, batch);
                    }
                }
            }
        });
    }

    /**
     * After close no event is taken or sent; with flush the queued events are sent first.
     */
    public synchronized void close(boolean flush) {
        if (flush) {
            requestFlush();
        }
        closed = true;
    }

    private void persist() {
        if (persistDir == null || queue.isEmpty()) {
            return;
        }
        File file = new File(persistDir, PERSIST_PREFIX + System.currentTimeMillis() + ".json");
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                out.write(new JSONArray(queue).toString().getBytes("UTF-8"));
            } finally {
                out.close();
            }
            queue.clear();
        } catch (IOException e) {
            Log.e("LanviZa", "Could not keep events offline", e);
        }
    }

    /**
     * The whole file as UTF-8 text.
     */
    public static String read(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            byte[] bytes = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < bytes.length && (n = in.read(bytes, off, bytes.length - off)) != -1) {
                off += n;
            }
            return new String(bytes, 0, off, "UTF-8");
        } finally {
            in.close();
        }
    }
}
