/*
 * Dialog listener for a pair confirmation: the positive button calls the owner's
 * handlePairResponse with true and the stored args Bundle, and the negative button calls reset()
 * on the card. It differs from PairChoiceDialogListener only in that flag.
 */
package com.jalravik.android.view;

import android.os.Bundle;

import com.jalravik.android.dialog.TextDialogListener;
import com.jalravik.android.view.paircard.BaseCardView;

class PairConfirmDialogListener implements TextDialogListener {

    final CardsRecyclerView owner;

    final Bundle args;

    final BaseCardView card;


    PairConfirmDialogListener(CardsRecyclerView cardsRecyclerView, Bundle args, BaseCardView card) {
        this.owner = cardsRecyclerView;
        this.args = args;
        this.card = card;
    }

    @Override
    public void onPositive() {
        this.owner.handlePairResponse(true, this.args);
    }

    @Override
    public void onNegative() {
        this.card.reset();
    }

}
