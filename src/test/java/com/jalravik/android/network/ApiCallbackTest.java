package com.jalravik.android.network;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;

import com.google.gson.Gson;

@RunWith(RobolectricTestRunner.class)
public class ApiCallbackTest {

    private static String lastReport() {
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag("ErrorReporter");
        return items.get(items.size() - 1).msg;
    }

    @Test
    public void eachFailureKindIsReportedWithWhatIsKnown() {
        ApiCallback<Object> callback = new ApiCallback<Object>(RuntimeEnvironment.getApplication());

        callback.failure(RetrofitError.networkError("http://h/api/user/1", new IOException("down")));
        assertEquals("Client Network Error: http://h/api/user/1", lastReport());

        Response notFound = new Response("http://h/api/user/1", 404, "Not Found",
                Collections.<Header>emptyList(), null);
        callback.failure(RetrofitError.httpError("http://h/api/user/1", notFound,
                new GsonConverter(new Gson()), Object.class));
        assertEquals("HTTP Error: http://h/api/user/1 : 404, Not Found", lastReport());

        callback.failure(RetrofitError.unexpectedError("http://h/api/x", new RuntimeException()));
        assertEquals("HTTP Error: http://h/api/x", lastReport());
    }

    @Test
    public void withoutContextNothingIsReported() {
        new ApiCallback<Object>(null).failure(RetrofitError.networkError("u", new IOException()));
        assertEquals(0, ShadowLog.getLogsForTag("ErrorReporter").size());
    }
}
