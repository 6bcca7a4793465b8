/*
 * Keeps the two user tabs of PairDetailActivity in step with the pager: b marks the tab for the
 * given position and shows the controls, and the other two callbacks do nothing.
 */
package com.jalravik.android.activity;

import android.support.v4.view.du;
import android.view.View;

/**
 * Page change listener used to set tab selection. Also shows the controls.
 */
class TabPageChangeListener implements du {
    final PairDetailActivity activity;

    TabPageChangeListener(PairDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int position, float positionOffset, int
            positionOffsetPixels) {
    }

    @Override
    public void b(int position) {
        // Position 0 selects tab one and 1 selects tab two; any other position leaves both
        // unselected, while the controls are shown regardless.
        activity.mUserOneTab.setSelected(position == 0);
        activity.mUserTwoTab.setSelected(position == 1);
        activity.mControlsParent.setVisibility(View.VISIBLE);
    }

    @Override
    public void a(int state) {
    }
}
