package com.lanviza.upload;

import android.content.Context;
import android.util.Log;

import com.lanviza.SessionConfig2;
import com.lanviza.api.ApiClient;
import com.lanviza.http.ApiCallback;
import com.lanviza.http.RequestParams;
import com.lanviza.internal.Bootstrap;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends the event files kept offline (see EventManager) to the server of the session asset, under
 * the tester's token; each file is deleted once the server has it.
 */
public class BackgroundUploader {

    private final Context context;
    private final Bootstrap appState;

    public BackgroundUploader(Context context, Bootstrap appState) {
        this.context = context.getApplicationContext();
        this.appState = appState;
    }

    public int getPendingCount() {
        return pendingFiles().size();
    }

    /**
     * Each file is sent on a background thread; the call returns at once.
     */
    public void scheduleFlush() {
        SessionConfig2 asset = appState.getSessionAsset();
        ApiClient client = new ApiClient(asset.getServerEndpoint());
        String token = asset.getTesterId() + "-" + asset.getProjectId() + "-" + asset.getBuildId() + "-" + asset.getSecret();

        for (final File file : pendingFiles()) {
            try {
                RequestParams params = new RequestParams();
                params.put("token", token);
                params.put("events", EventManager.read(file));
                client.sendEvents(params, new ApiCallback() {
                    @Override
                    public void onSuccess(String response) {
                        file.delete();
                    }
                });
            } catch (IOException e) {
                Log.e("LanviZa", "Unreadable events file " + file, e);
            }
        }
    }

    private List<File> pendingFiles() {
        List<File> result = new ArrayList<File>();
        File[] files = context.getFilesDir() == null ? null : context.getFilesDir().listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().startsWith(EventManager.PERSIST_PREFIX)) {
                    result.add(file);
                }
            }
        }
        return result;
    }
}
