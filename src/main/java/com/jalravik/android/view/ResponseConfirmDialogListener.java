/*
 * Dialog listener whose positive button calls the owner's handlePairResponse with true and the
 * stored args; unlike PairConfirmDialogListener, its negative button does nothing.
 */
package com.jalravik.android.view;

import android.os.Bundle;

import com.jalravik.android.dialog.TextDialogListener;

class ResponseConfirmDialogListener implements TextDialogListener {

    final CardsRecyclerView owner;

    final Bundle args;


    ResponseConfirmDialogListener(CardsRecyclerView cardsRecyclerView, Bundle args) {
        this.owner = cardsRecyclerView;
        this.args = args;
    }

    @Override
    public void onPositive() {
        this.owner.handlePairResponse(true, this.args);
    }

    @Override
    public void onNegative() {

    }

}
