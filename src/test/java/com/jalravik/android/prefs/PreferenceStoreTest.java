package com.jalravik.android.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.jalravik.android.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {

    private final PreferenceStore store = PreferenceStore.getInstance();

    @Test
    public void savedUserIsReadBackAndDoublerStateFollowsTheCount() {
        User user = new Gson().fromJson("{\"id\":3,\"firstName\":\"Ann\",\"gender\":1,"
                + "\"credits\":12,\"doublerCount\":1,\"profilePicture\":\"http://p/1.jpg\"}", User.class);
        store.saveUser(user);

        assertEquals("Ann", store.getUserFirstName());
        assertEquals(User.Gender.fromInt(1), store.getUserGender());
        assertEquals(12, store.getWooBalance());
        assertEquals("http://p/1.jpg", store.getProfilePicUrl());
        assertTrue(store.hasDoubler());

        store.decrementDoublerCount();
        assertFalse(store.hasDoubler());
    }

    @Test
    public void chatExitsAreKeptPerUserAndClearAllForgetsEverything() {
        store.setChatRoomExit(5, 100);
        store.setChatRoomExit(6, 200);
        assertEquals(100, store.getChatRoomExit(5));
        assertEquals(200, store.getChatRoomExit(6));

        store.setReferralLink("http://link");
        store.clearAll();
        assertEquals(0, store.getChatRoomExit(5));
        assertNull(store.getReferralLink());
    }
}
