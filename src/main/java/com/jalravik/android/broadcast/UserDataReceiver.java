/*
 * Converts a user-data broadcast into a call on the UserDataListener given at construction.
 * isValidUserData decides whether the listener gets the loaded values or the failure callback.
 */
package com.jalravik.android.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalravik.android.model.Chatroom;
import com.jalravik.android.model.User;

import java.util.List;

public class UserDataReceiver extends BroadcastReceiver {
    UserDataListener hasUserData;

    public UserDataReceiver(UserDataListener hasUserData) {
        this.hasUserData = hasUserData;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without a listener the broadcast is dropped, and neither callback runs.
        if (hasUserData == null) return;

        // Only the extras checked in isValidUserData must be present. An absent WOO_BALANCE gives
        // 0, an absent TWO_OR_MORE_DOUBLERS gives false, and an absent CHATROOMS gives null.
        if (isValidUserData(intent)) {
            hasUserData.onUserDataLoaded((User) intent.getSerializableExtra("USER_ONE"),
                    (User) intent.getSerializableExtra("USER_TWO"),
                    intent.getIntExtra("WOO_BALANCE", 0),
                    (List<Chatroom>) intent.getSerializableExtra("CHATROOMS"),
                    intent.getBooleanExtra("TWO_OR_MORE_DOUBLERS", false),
                    intent.getIntExtra("CARD_ID", 0));
        } else {
            hasUserData.onUserDataFailed();
        }
    }

    /**
     * Valid only when both users and CARD_ID are present and SUCCESS is true. A missing SUCCESS
     * counts as false, so it leads to onUserDataFailed.
     */
    private boolean isValidUserData(Intent intent) {
        return intent.hasExtra("USER_ONE") && intent.hasExtra("USER_TWO") &&
                intent.getBooleanExtra("SUCCESS", false) && intent.hasExtra("CARD_ID");
    }
}
