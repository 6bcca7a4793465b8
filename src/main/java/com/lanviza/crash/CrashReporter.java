package com.lanviza.crash;

import android.util.Log;

import com.lanviza.api.ApiClient;
import com.lanviza.http.ApiCallback;
import com.lanviza.http.RequestParams;
import com.lanviza.upload.EventManager;
import com.lanviza.util.StackTraces;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps each crash of a session as a file in the app's files directory until the server has it.
 * A crash is sent at once, but the process usually dies first, so the files left over from a
 * previous run are sent when the next session starts.
 */
public class CrashReporter {

    private static final String FILE_PREFIX = "lanviza-crash-";
    private static final String FILE_SUFFIX = ".json";

    private final ApiClient apiClient;
    private final String dir;

    public CrashReporter(ApiClient apiClient, String dir) {
        this.apiClient = apiClient;
        this.dir = dir;
    }

    /**
     * Sends every report left in the directory.
     */
    public void report() {
        if (dir == null) {
            return;
        }
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.getName().startsWith(FILE_PREFIX) && file.getName().endsWith(FILE_SUFFIX)) {
                try {
                    send(new JSONObject(EventManager.read(file)), file);
                } catch (IOException | JSONException e) {
                    Log.e("LanviZa", "Unreadable crash report " + file, e);
                    file.delete();
                }
            }
        }
    }

    /**
     * Saves the crash of the given session, then sends it.
     */
    public void report(String sessionId, Throwable e) {
        JSONObject crash = new JSONObject();
        File file = null;
        try {
            crash.put("sessionToken", sessionId);
            crash.put("stackTrace", StackTraces.format(e));
            crash.put("message", String.valueOf(e.getMessage()));
            crash.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000L));
            if (dir != null) {
                file = new File(dir, FILE_PREFIX + System.currentTimeMillis() + FILE_SUFFIX);
                try (OutputStream out = new FileOutputStream(file)) {
                    out.write(crash.toString().getBytes("UTF-8"));
                }
            }
        } catch (IOException | JSONException ex) {
            Log.e("LanviZa", "Could not save crash report", ex);
        }
        send(crash, file);
    }

    private void send(JSONObject crash, final File file) {
        RequestParams params = new RequestParams();
        for (String key : new String[]{"sessionToken", "stackTrace", "message", "timestamp"}) {
            params.put(key, crash.optString(key, null));
        }
        apiClient.reportCrash(params, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                // the server has it, so the saved copy is no longer needed
                if (file != null) {
                    file.delete();
                }
            }
        });
    }
}
