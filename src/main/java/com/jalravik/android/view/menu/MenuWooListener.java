package com.jalravik.android.view.menu;

import com.jalravik.android.model.Woo;

/**
 * Receives taps on the drawer's woo rows.
 */
public interface MenuWooListener {

    void onMenuWooClicked(Woo woo);
}
