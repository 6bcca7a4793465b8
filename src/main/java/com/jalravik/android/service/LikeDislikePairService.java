/*
 * Relays a like or dislike on a pair card as an in-app broadcast. onHandleIntent copies the card
 * id, pair list and liked flag into fields, and broadcastLikeDislike sends them out under the same
 * keys, limited to this package.
 */
package com.jalravik.android.service;

import android.app.IntentService;
import android.content.Intent;

import com.jalravik.android.model.User;

import java.io.Serializable;
import java.util.List;

public class LikeDislikePairService extends IntentService {
    private List<User> pair;
    private int cardId = -2;
    private boolean liked;

    public LikeDislikePairService() {
        super(LikeDislikePairService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A missing CARD_ID becomes -1 and a missing LIKED becomes false.
        cardId = intent.getIntExtra("CARD_ID", -1);
        pair = (List) intent.getSerializableExtra("PAIR");
        liked = intent.getBooleanExtra("LIKED", false);

        broadcastLikeDislike();
    }

    private void broadcastLikeDislike() {
        Intent intent = new Intent("com.jalravik.android.service.receiver.LikeDislikePairService");
        intent.setPackage(getPackageName());
        intent.putExtra("CARD_ID", cardId);
        // The cast selects the Serializable overload, so the list must implement Serializable or
        // the cast throws.
        intent.putExtra("PAIR", (Serializable) pair);
        intent.putExtra("LIKED", liked);
        sendBroadcast(intent);
    }
}
