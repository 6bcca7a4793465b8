/*
 * Shows starCount StateIconView stars in a row, with the weight sum set to the star count; tapping
 * star n marks stars 1 to n as selected, clears the rest and reports n to the listener.
 */
package com.jalravik.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.jalravik.android.R;
import com.jalravik.android.Styleable;
import timber.log.Timber;

public class RatingsBar extends LinearLayout implements View.OnClickListener {

    private int rating;
    private int starCount;
    private IndexCallback ratedListener;

    public RatingsBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                Styleable.RatingsBar,
                0,
                0);
        try {
            // Attribute index 0, defaulting to 5 stars; configure then uses the same count as the
            // weight sum.
            starCount = a.getInt(0, 5);
        } catch (Exception ex) {
            Timber.e(ex.getMessage());
        } finally {
            a.recycle();
        }

        init();
    }

    private void init() {
        configure();
        addStars();
    }

    private void configure() {
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setWeightSum(starCount);
    }

    private void addStars() {
        for (int i = 0; i < starCount; i++) {
            StateIconView view = getNewChild();
            view.setOnClickListener(this);
            this.addView(view);
        }
    }

    private StateIconView getNewChild() {
        // Each star gets the bar's orientation plus its selected and unselected drawables.
        return new StateIconView(getContext(), getOrientation(), R.drawable.star_selected, R.drawable.star_unselected);
    }

    @Override
    public void onClick(View v) {
        // Tapping the third child gives index 2 and rating 3, so children 0 to 2 are selected and
        // the rest are cleared.
        rating = this.indexOfChild(v) + 1;
        int index = this.indexOfChild(v);
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).setSelected(i <= index);

        if (ratedListener != null)
            ratedListener.onIndexChanged(rating);
    }

    public void setOnRatedListener(IndexCallback listener) {
        ratedListener = listener;
    }
}
