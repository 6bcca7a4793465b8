/*
 * Turns GCM push payloads into system notifications. onMessageReceived parses the Bundle into a
 * Notification and drops it if it is not valid. It then dispatches on NotificationType to a
 * per-type helper. Each helper builds an extras Bundle and calls showNotification, which builds
 * the notification, attaches a tap intent that opens MainActivity with the type and extras, and
 * posts it. New-message pushes also start RoomMessageService, and new-woo pushes send an in-app
 * broadcast, so open screens can refresh. A type matching none of the seven branches shows
 * nothing.
 */
package com.jalravik.android.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.google.android.gms.gcm.GcmListenerService;
import com.jalravik.android.R;
import com.jalravik.android.activity.MainActivity;
import com.jalravik.android.model.Woo;
import com.jalravik.android.model.notification.NewMatchNotification;
import com.jalravik.android.model.notification.NewMessageNotification;
import com.jalravik.android.model.notification.NewWooNotification;
import com.jalravik.android.model.notification.Notification;
import com.jalravik.android.model.notification.Notification.NotificationType;
import com.jalravik.android.util.DeviceUtils;

import java.util.Random;

import logging.core.Logger;

public class DoubleGcmListenerService extends GcmListenerService {

    private static final String TAG = DoubleGcmListenerService.class.getSimpleName();

    @Override
    public void onMessageReceived(String from, Bundle data) {
        // The parsed object's concrete subclass decides which typed data (room, last message, woo)
        // is available to the branches below.
        Notification notification = Notification.fromBundle(data);
        if (notification.isValid()) {
            NotificationType type = notification.getNotificationType();

            // Branches with an instanceof test also need the matching subclass, so a type paired
            // with another class shows nothing. Most titles come from the raw "message" key. New
            // messages use the parsed message as the title, and new woos use a fixed string.
            if (type == NotificationType.doublerRequest) {
                showDoublerRequestNotification(data.getString("message"));
            } else if (type == NotificationType.acceptedDoublerRequest) {
                showAcceptedDoublerRequestNotification(data.getString("message"));
            } else if (type == NotificationType.newMatch && notification instanceof NewMatchNotification) {
                showNewMatchNotification(data.getString("message"), (NewMatchNotification) notification);
            } else if (type == NotificationType.newMessage && notification instanceof NewMessageNotification) {
                showNewMessageNotification(notification.getMessage(), (NewMessageNotification) notification);
            } else if (type == NotificationType.newWoo && notification instanceof NewWooNotification) {
                showNewWooNotification(((NewWooNotification) notification).getWoo(), notification);
            } else if (type == NotificationType.referCreditApplied) {
                showReferCreditAppliedNotification(data.getString("message"));
            } else if (type == NotificationType.jointProfileCreated) {
                showJointProfileCreatedNotification(data.getString("message"));
            }

        }
    }

    private void showDoublerRequestNotification(String message) {
        Bundle extras = new Bundle();
        // Tells MainActivity which pager page to open on tap, here position 0.
        extras.putInt("default_viewpager_position", 0);
        showNotification(message, null, NotificationType.doublerRequest, extras);
    }

    private void showAcceptedDoublerRequestNotification(String message) {
        showNotification(message, null, NotificationType.acceptedDoublerRequest, null);
    }

    private void showNewMatchNotification(String message, NewMatchNotification notification) {
        // Checked again here because the room fields below are read without further null checks.
        if (notification.isValid()) {
            Bundle extras = new Bundle();
            // Room id, pair, doubler and creation time travel with the tap intent so MainActivity
            // can open that room.
            extras.putLong("room_id", notification.getRoom().getRoomId());
            extras.putSerializable("pair", notification.getRoom().getPair());
            extras.putSerializable("doubler", notification.getRoom().getDoubler());
            extras.putString("created_at", notification.getRoom().getCreatedAt());
            showNotification(message, null, NotificationType.newMatch, extras);
        }
    }

    private void showNewMessageNotification(String message, NewMessageNotification notification) {
        if (notification.isValid()) {
            Bundle extras = new Bundle();
            extras.putLong("room_id", notification.getRoom().getRoomId());

            // Started before the notification is posted. It rebroadcasts the room id so a visible
            // chat can reload.
            Intent intent = new Intent(this, RoomMessageService.class);
            intent.putExtra("ROOM_ID", notification.getRoom().getRoomId());
            startService(intent);

            // Title is the push's message and body is the last chat message text, unlike the other
            // types, which pass a null body.
            showNotification(message, notification.getLastMessage().getText(), NotificationType.newMessage, extras);
        }
    }

    private void showNewWooNotification(Woo woo, Notification notification) {
        Bundle extras = new Bundle();
        extras.putSerializable("woo", woo);

        // The woo is in the extras for the tap intent and, below, for the in-app broadcast.
        showNotification(getString(R.string.new_woo), notification.getMessage(), NotificationType.newWoo, extras);

        Intent sendWooIntent = new Intent("com.jalravik.android.service.DoubleGcmListenerService");
        // setPackage keeps this broadcast inside this app. The extras are the same Bundle given to
        // the notification.
        sendWooIntent.setPackage(getPackageName());
        sendWooIntent.putExtras(extras);
        sendBroadcast(sendWooIntent);
    }

    private void showReferCreditAppliedNotification(String message) {
        showNotification(message, null, NotificationType.referCreditApplied, null);
    }

    private void showJointProfileCreatedNotification(String message) {
        showNotification(message, null, NotificationType.jointProfileCreated, null);
    }

    private void showNotification(String title, String message, NotificationType type, Bundle extras) {
        // The message is null for most types, leaving a title-only notification. BigTextStyle lets
        // long bodies expand. Auto-cancel removes the notification once tapped.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(title)
                .setContentText(message)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true);

        if (DeviceUtils.hasVibrator(this)) {
            // Pattern in milliseconds: wait 100, vibrate 500, pause 100.
            notificationBuilder.setVibrate(new long[]{100, 500, 100});
        }

        // intent_type marks the launch as coming from a push, and notification_type lets
        // MainActivity route by type. The extras are added afterwards, on top of these two.
        Intent launchIntent = new Intent(this, MainActivity.class);
        launchIntent.putExtra("intent_type", "com.jalravik.android.service.DoubleGcmListenerService");
        launchIntent.putExtra("notification_type", type);

        if (extras != null) {
            launchIntent.putExtras(extras);
        }

        // Each notification has its own id, and its own tap intent under that id as request code.
        int notificationId = new Random().nextInt();
        // Builds a back stack from MainActivity's declared parents, so Back after opening behaves
        // like normal navigation. FLAG_UPDATE_CURRENT replaces the extras of a matching pending
        // intent.
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(this);
        taskStackBuilder.addParentStack(MainActivity.class);
        taskStackBuilder.addNextIntent(launchIntent);
        notificationBuilder.setContentIntent(taskStackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_UPDATE_CURRENT));


        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // On SecurityException it posts once more with vibration cleared and logs a warning. Any
        // other exception is printed and the notification is not shown.
        try {
            notificationManager.notify(notificationId, notificationBuilder.build());
        } catch (SecurityException e) {
            notificationBuilder.setVibrate(null);
            notificationManager.notify(notificationId, notificationBuilder.build());
            Logger.warn("Device reported has vibrator, but vibrator does not exist");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
