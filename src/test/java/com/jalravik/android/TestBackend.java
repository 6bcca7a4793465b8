package com.jalravik.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;

import com.jalravik.android.network.ApiCallback;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import backend.BackendServer;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Starts the backend stand-in (stubs/backend) on a free loopback port and points the app's
 * API_URL meta-data at it. Test sign-in tokens are "token-" + the Facebook id.
 */
public final class TestBackend {

    private TestBackend() {
    }

    public static String tokenFor(long facebookId) {
        return "token-" + facebookId;
    }

    public static BackendServer start() throws IOException {
        BackendServer server = BackendServer.start(0,
                token -> token.startsWith("token-") ? token.substring("token-".length()) : null);
        Application app = RuntimeEnvironment.getApplication();
        ApplicationInfo info = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        if (info.metaData == null) {
            info.metaData = new Bundle();
        }
        info.metaData.putString("API_URL", server.getUrl());
        return server;
    }

    /** What a callback was given. */
    public static class Result<T> {
        public T value;
        public Response response;
        public RetrofitError error;

        public int status() {
            return error != null ? error.getResponse().getStatus() : response.getStatus();
        }
    }

    public interface Request<T> {
        void send(ApiCallback<T> callback);
    }

    /**
     * Sends a request and waits for its callback, which Retrofit posts to the main looper: the
     * looper is idled until the callback has run.
     */
    public static <T> Result<T> call(Request<T> request) throws InterruptedException {
        final Result<T> result = new Result<>();
        final boolean[] done = {false};
        request.send(new ApiCallback<T>(null) {
            @Override
            public void success(T t, Response response) {
                result.value = t;
                result.response = response;
                done[0] = true;
            }

            @Override
            public void failure(RetrofitError error) {
                result.error = error;
                done[0] = true;
            }
        });
        // Counted, not timed: Robolectric's clock stands still while the looper is paused.
        for (int i = 0; i < 2000 && !done[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        if (!done[0]) {
            throw new AssertionError("no answer from the backend stand-in");
        }
        return result;
    }
}
