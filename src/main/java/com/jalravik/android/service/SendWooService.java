/*
 * Relays the outcome of sending a woo as an in-app broadcast. onHandleIntent reads the success
 * flag, both users, the remaining woo balance, the chatroom list, a two-or-more-doublers flag and
 * the clicked card id. broadcastWooSent puts each one back under the same key on this service's
 * action, limited to this app's package.
 */
package com.jalravik.android.service;

import android.app.IntentService;
import android.content.Intent;

import com.jalravik.android.model.Chatroom;
import com.jalravik.android.model.User;

import java.io.Serializable;
import java.util.List;

public class SendWooService extends IntentService {

    public SendWooService() {
        super(SendWooService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Defaults when extras are missing: SUCCESS false, WOO_BALANCE 0 and CARD_ID 0. A missing
        // balance therefore reads as zero woos left. Missing users or chatrooms come through as
        // null and are forwarded as null.
        final boolean success = intent.getBooleanExtra("SUCCESS", false);
        final User userOne = (User) intent.getSerializableExtra("USER_ONE");
        final User userTwo = (User) intent.getSerializableExtra("USER_TWO");
        final int wooBalance = intent.getIntExtra("WOO_BALANCE", 0);
        // A raw List cast, so the element type is not checked here.
        final List<Chatroom> chatrooms =
                (List) intent.getSerializableExtra("CHATROOMS");
        final boolean twoOrMoreDoublers = intent.getBooleanExtra("TWO_OR_MORE_DOUBLERS", false);
        final int clickedCardId = intent.getIntExtra("CARD_ID", 0);

        broadcastWooSent(userOne, userTwo, success, wooBalance, chatrooms,
                twoOrMoreDoublers, clickedCardId);
    }

    private void broadcastWooSent(User userOne, User userTwo, boolean success, int wooBalance,
                                  List<Chatroom> chatrooms, boolean twoOrMoreDoublers,
                                  int clickedCardId) {
        Intent intent = new Intent("com.jalravik.android.service.SendWooService");
        intent.setPackage(getPackageName());
        intent.putExtra("SUCCESS", success);
        intent.putExtra("USER_ONE", userOne);
        intent.putExtra("USER_TWO", userTwo);
        intent.putExtra("WOO_BALANCE", wooBalance);
        // The cast selects the Serializable overload. A non-null list that does not implement
        // Serializable makes it throw ClassCastException.
        intent.putExtra("CHATROOMS", (Serializable) chatrooms);
        intent.putExtra("TWO_OR_MORE_DOUBLERS", twoOrMoreDoublers);
        intent.putExtra("CARD_ID", clickedCardId);
        sendBroadcast(intent);
    }
}
