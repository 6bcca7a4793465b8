/*
 * Receives the card and its argument Bundle when a card is dismissed or its action is triggered.
 */
package com.jalravik.android.view.paircard;

import android.os.Bundle;

public interface CardActionListener {
    public void onCardDismissed(BaseCardView card, Bundle args);
    public void onCardAction(BaseCardView card, Bundle args);
}
