package com.jalravik.android.view.menu;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The fixed row between the drawer items and the cards: a thin grey line with space above and
 * below. It shows no data.
 */
public class MenuCardViewBuilder extends FrameLayout {

    public MenuCardViewBuilder(Context context) {
        super(context);
        init();
    }

    private void init() {
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setPadding(0, dp(8), 0, dp(8));

        View line = new View(getContext());
        // One pixel high at any density.
        line.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        line.setBackgroundColor(Color.LTGRAY);
        addView(line);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
