/*
 * Contact row whose checkbox starts checked; otherwise it behaves like ContactDoublerView.
 */
package com.jalravik.android.view.holder;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;

public class PreselectedContactDoublerView extends ContactDoublerView {

    public PreselectedContactDoublerView(Context context, ContactSelectListener selectListener) {
        super(context, selectListener);
    }

    @Override
    protected void setupLayout() {
        super.setupLayout();
        // Runs during construction, after the parent has created the checkbox; setChecked fires no
        // onSelect, because the listener is called only from clicks.
        if (iconView instanceof AppCompatCheckBox) {
            ((AppCompatCheckBox) iconView).setChecked(true);
        }
    }
}
