/*
 * Dialog listener whose positive button calls the owner's handlePairResponse with false and the
 * stored args; its negative button does nothing, since there is no card to reset.
 */
package com.jalravik.android.view;

import android.os.Bundle;

import com.jalravik.android.dialog.TextDialogListener;

class ResponseDialogListener implements TextDialogListener {

    final CardsRecyclerView owner;

    final Bundle args;


    ResponseDialogListener(CardsRecyclerView cardsRecyclerView, Bundle args) {
        this.owner = cardsRecyclerView;
        this.args = args;
    }

    @Override
    public void onPositive() {
        this.owner.handlePairResponse(false, this.args);
    }

    @Override
    public void onNegative() {

    }

}
