/*
 * Callback receiving a chosen card type together with a total count.
 */
package com.jalravik.android.view;

import com.jalravik.android.model.card.Card;

public interface CardTypeListener {

    void onCardTypeSelected(int totalCount, Card.Type type);

}
