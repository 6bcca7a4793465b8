/*
 * Receives a row's Doubler and its new selected state after a long press toggles it.
 */
package com.jalravik.android.view.holder;

import com.jalravik.android.model.Doubler;

public interface DoublerSelectListener {

    void onSelect(boolean selected, Doubler doubler);
}
