package com.lanviza.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.lanviza.Event;
import com.lanviza.SessionConfig;
import com.lanviza.api.ApiClient;

import java.io.File;
import java.util.Collections;

import lanvizaserver.SdkServer;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventManagerTest {

    private SdkServer server;
    private File dir;

    @Before
    public void setUp() throws Exception {
        server = new SdkServer();
        dir = RuntimeEnvironment.getApplication().getFilesDir();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private EventManager manager(String endpoint) {
        EventManager manager = new EventManager();
        manager.setPersistDir(dir);
        manager.setHttpClient(new ApiClient(endpoint));
        return manager;
    }

    @Test
    public void eventsOfAFailedStartAreKeptOfflineAndSentWithTheNextSession() throws Exception {
        EventManager failed = manager(server.baseUrl());
        failed.addEvent(new Event(25, Collections.singletonMap("name", "offline")));
        // no session: a flush sends nothing, and the failed start keeps the events in a file
        failed.requestFlush();
        failed.setOfflineMode(null);
        assertEquals(1, dir.listFiles().length);

        EventManager next = manager(server.baseUrl() + "events/");
        next.setTokenSource(new SessionConfig("next-session", null));
        next.notifyTokenChanged();
        next.requestFlush();

        SdkServer.Request batch = server.await("sendEvents", 1, 5000);
        assertNotNull(batch);
        assertEquals("offline", new JSONArray(batch.params.get("events")).getJSONObject(0)
                .getJSONObject("data").getString("name"));
        assertEquals(0, dir.listFiles().length);
        assertNull(server.await("sendEvents", 2, 200));
    }
}
