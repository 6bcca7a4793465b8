package com.jalravik.android.adapter;

import android.view.View;

import com.jalravik.android.model.User;

/**
 * Receives clicks on pair cards
 */
public interface CardClickListener {
    /**
     * Position is the adapter position of the clicked card.
     */
    void onCardClick(View v, int position, User userOne, User userTwo, int cardId);
}
