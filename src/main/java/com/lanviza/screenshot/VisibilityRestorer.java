/*
 * Records a view's visibility when constructed and sets that same value back on restore, undoing a
 * temporary visibility change.
 */
package com.lanviza.screenshot;

import android.view.View;

public class VisibilityRestorer implements Restorable {
    private int visibility;
    private View view;

    public VisibilityRestorer(View view) {
        this.view = view;
        visibility = view.getVisibility();
    }

    @Override
    public void restore() {
        view.setVisibility(visibility);
    }
}
