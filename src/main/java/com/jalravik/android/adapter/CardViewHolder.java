/*
 * Holds one pair card. It keeps the two users and the card id last bound by CardAdapter, and sends
 * the card's click and woo tap back to that adapter.
 */
package com.jalravik.android.adapter;

import android.os.Bundle;
import android.view.View;

import com.jalravik.android.model.User;
import com.jalravik.android.view.paircard.CardSwipeAnimator;
import com.jalravik.android.view.paircard.PairCardView;
import com.jalravik.android.view.paircard.WooClickListener;

/**
 * ViewHolder for Cards
 */
public class CardViewHolder extends CardSwipeAnimator implements View.OnClickListener, WooClickListener {

    private final PairCardView cardView;
    final CardAdapter adapter;

    private int cardId;
    private User userOne;
    private User userTwo;

    public CardViewHolder(CardAdapter adapter, PairCardView view) {
        super(view);
        this.adapter = adapter;

        cardView = view;
        cardView.setOnClickListener(this);
        cardView.setWooClickListener(this);
    }

    public void setUsers(User userOne, User userTwo) {
        this.userOne = userOne;
        this.userTwo = userTwo;

        cardView.bindUsers(userOne, userTwo);
    }

    public void setCredits(int credits) {
        cardView.setCredits(credits);
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
        cardView.setCardId(cardId);
    }

    public void setUserHasDoubler(boolean hasDoubler) {
        cardView.setUserHasDoubler(hasDoubler);
    }

    @Override
    public void onClick(View view) {
        // Reads the adapter's cardClickListener directly, so that listener must be set before any
        // pair card is clicked. The users and id sent are the ones from the last bind.
        adapter.cardClickListener.onCardClick(view, e(), userOne, userTwo, cardId);
    }

    @Override
    public void onWooClick(Bundle users) {
        // The users come from the bundle's USER_ONE and USER_TWO entries, not from the fields set
        // in setUsers; only cardId comes from this holder.
        User userOne = (User) users.getSerializable("USER_ONE");
        User userTwo = (User) users.getSerializable("USER_TWO");

        adapter.sendWoos(userOne, userTwo, cardId);
    }
}
