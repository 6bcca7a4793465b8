/*
 * Dialog listener that, on the positive button, passes the two users and the card position to the
 * owner's matchHandler; the negative button does nothing.
 */
package com.jalravik.android.view;

import com.jalravik.android.dialog.TextDialogListener;
import com.jalravik.android.model.User;

class MatchDialogListener implements TextDialogListener {

    final CardsRecyclerView owner;
    final User user;
    final User otherUser;
    final int position;

    MatchDialogListener(CardsRecyclerView cardsRecyclerView, User user, User otherUser, int position) {
        this.owner = cardsRecyclerView;
        this.user = user;
        this.otherUser = otherUser;
        this.position = position;
    }

    @Override
    public void onPositive() {
        // matchHandler must be set on the owner before the dialog is confirmed.
        this.owner.matchHandler.onMatch(this.user, this.otherUser, this.position);
    }

    @Override
    public void onNegative() {

    }

}
