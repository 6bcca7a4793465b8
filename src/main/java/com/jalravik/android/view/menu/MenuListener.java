package com.jalravik.android.view.menu;

/**
 * Receives taps on the drawer's cards.
 */
public interface MenuListener {

    void onMenuCardClicked(MenuCard menuCard);
}
