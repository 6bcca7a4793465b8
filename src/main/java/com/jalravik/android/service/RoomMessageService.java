/*
 * Rebroadcasts a room id inside the app. The id comes from the start intent, or -1 when absent,
 * and is sent under ROOM_ID on this service's action, limited to this package.
 * DoubleGcmListenerService starts it for new chat messages.
 */
package com.jalravik.android.service;

import android.app.IntentService;
import android.content.Intent;

import com.jalravik.android.model.Message;

public class RoomMessageService extends IntentService {
    private long roomId;
    private Message message;

    public RoomMessageService() {
        super(RoomMessageService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        roomId = intent.getLongExtra("ROOM_ID", -1);

        broadcastRoomMessage(roomId, message);
    }

    private void broadcastRoomMessage(long roomId, Message message) {
        Intent intent = new Intent("com.jalravik.android.service.RoomMessageService");
        intent.setPackage(getPackageName());
        intent.putExtra("ROOM_ID", roomId);
        sendBroadcast(intent);
    }
}
