/*
 * Callback reporting which WoosPack a row's buy button was pressed for.
 */
package com.jalravik.android.view.woospack;

import com.jalravik.android.model.product.WoosPack;

public interface WoosPackListener {

    void onWoosPackClicked(WoosPack woosPack);
}
