package com.jalravik.android.model.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    private static Bundle push(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("message", "Hello");
        bundle.putString("typeDesc", "desc");
        if (type != null) {
            bundle.putString("type", type);
        }
        return bundle;
    }

    @Test
    public void typeChoosesTheNotificationKindAndItsPayload() {
        Bundle message = push("3");
        message.putString("room", "{\"id\":7}");
        Notification newMessage = Notification.fromBundle(message);
        assertTrue(newMessage instanceof NewMessageNotification);
        assertEquals(7L, ((NewMessageNotification) newMessage).getRoom().getRoomId());
        assertTrue(newMessage.isValid());

        Notification woo = Notification.fromBundle(push("4"));
        assertTrue(woo instanceof NewWooNotification);
        assertEquals(null, ((NewWooNotification) woo).getWoo());

        Notification request = Notification.fromBundle(push("0"));
        assertEquals(Notification.NotificationType.doublerRequest, request.getNotificationType());
        assertTrue(request.isValid());
    }

    @Test
    public void pushWithoutTypeIsNotValid() {
        Notification notification = Notification.fromBundle(push(null));
        assertEquals(null, notification.getNotificationType());
        assertFalse(notification.isValid());
    }
}
