/*
 * Callback that receives a contact's Doubler and whether its checkbox is now checked.
 */
package com.jalravik.android.view.holder;

import com.jalravik.android.model.Doubler;

public interface ContactSelectListener {

    void onSelect(boolean isSelected, Doubler doubler);
}
