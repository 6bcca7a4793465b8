/*
 * A single ImageView dot of a ViewPagerIndicator that switches between a selected and an
 * unselected drawable and size, asking its owner for the matching layout params.
 */
package com.jalravik.android.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class IndicatorDot extends ImageView {

    final ViewPagerIndicator owner;

    private final Drawable selectedDrawable;
    private final Drawable unselectedDrawable;

    private final int selectedSize;
    private final int unselectedSize;


    public IndicatorDot(ViewPagerIndicator owner, Context context, final Drawable selectedDrawable, final Drawable unselectedDrawable, int selectedSize, int unselectedSize) {
        super(context);
        this.owner = owner;
        this.selectedDrawable = selectedDrawable;
        this.unselectedDrawable = unselectedDrawable;
        this.selectedSize = selectedSize;
        this.unselectedSize = unselectedSize;
        init();
    }

    private void init() {
        // CENTER_INSIDE shrinks a larger drawable to fit the dot but never enlarges a smaller one.
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    public void setActive(boolean selected) {
        if (selected) {
            setImageDrawable(selectedDrawable);
            applySize(selectedSize);
        } else {
            setImageDrawable(unselectedDrawable);
            applySize(unselectedSize);
        }
    }

    private void applySize(final int dotSize) {
        // Half of the owner's dotSpacing goes to each of the last two arguments, so neighbouring
        // dots end up about dotSpacing apart; with dotSpacing 9, integer division gives 4 and 4.
        final int dotSpacing = owner.dotSpacing / 2;
        setLayoutParams(
                owner.createDotLayoutParams(
                        dotSize, dotSize, dotSpacing, dotSpacing
                )
        );
    }

}
