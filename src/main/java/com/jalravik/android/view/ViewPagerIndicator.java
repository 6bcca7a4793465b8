/*
 * A row of dots, one per pager page, with the dot for the current page active. setupWithViewPager
 * reads the page count and current item and builds the dots once. onPageSelected then activates
 * the new dot and deactivates the previous one tracked in selectedPage. Drawables, size and
 * spacing come from the ViewPagerIndicator styleable. In the layout editor, three preview dots
 * appear when both drawables are set.
 */
package com.jalravik.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.Gravity;

import com.jalravik.android.R;

public class ViewPagerIndicator extends LinearLayoutCompat implements ViewPager.OnPageChangeListener {

    private final Drawable activeDotDrawable;

    private final Drawable inactiveDotDrawable;

    private int pageCount;

    private int initialPage;

    private int selectedPage;

    private final int dotWidth;

    private final int dotHeight;

    final int dotSpacing;

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ViewPagerIndicator, 0, 0);
        try {
            activeDotDrawable = typedArray.getDrawable(0);
            inactiveDotDrawable = typedArray.getDrawable(1);
            // getDimension returns pixels as a float, and the cast truncates it. The default of 15
            // pixels applies when an attribute is unset.
            dotWidth = (int) typedArray.getDimension(2, 15f);
            dotHeight = (int) typedArray.getDimension(3, 15f);
            dotSpacing = (int) typedArray.getDimension(4, 15f);
        } finally {
            typedArray.recycle();
        }
        init();
    }


    private void init() {
        setupOrientation();
        if (isInEditMode() && activeDotDrawable != null && inactiveDotDrawable != null) {
            pageCount = 3;
            updateDots();
        }
    }

    private void setupOrientation() {
        setOrientation(LinearLayoutCompat.HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        // The guard means a repeat call, or a call after preview dots exist, adds no more dots.
        // getAdapter() must be non-null here.
        if (pageCount == 0 && getChildCount() == 0) {
            pageCount = viewPager.getAdapter().getCount();
            viewPager.a(this);
            initialPage = viewPager.getCurrentItem();
            selectedPage = initialPage;
            updateDots();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // do nothing.
    }

    @Override
    public void onPageSelected(int i) {
        // select / unselect pages.
        IndicatorDot selectedChild = (IndicatorDot) getChildAt(i);
        selectedChild.setActive(true);
        IndicatorDot unselectedChild = (IndicatorDot) getChildAt(selectedPage);
        unselectedChild.setActive(false);
        selectedPage = i;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // do nothing.
    }

    private void updateDots() {
        for (int i = 0; i < pageCount; i++) {
            addDot();
        }
        // The child is null when initialPage is out of range, such as with an empty adapter; then
        // no dot is activated.
        IndicatorDot child = (IndicatorDot) getChildAt(initialPage);
        if (child != null) {
            child.setActive(true);
        }
    }

    private void addDot() {
        IndicatorDot view = new IndicatorDot(this, getContext(), activeDotDrawable, inactiveDotDrawable, dotWidth, dotHeight);
        // Each slot is dotHeight by dotHeight. Example: a spacing of 15 gives 7-pixel margins on
        // each side, so adjacent dots sit 14 pixels apart.
        LinearLayoutCompat.LayoutParams layoutParams = createDotLayoutParams(dotHeight, dotHeight,
                dotSpacing / 2, dotSpacing / 2);
        view.setLayoutParams(layoutParams);
        view.setActive(false);
        addView(view);
    }

    final LinearLayoutCompat.LayoutParams createDotLayoutParams(int width, int height, int leftMargin, int rightMargin) {
        LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(width, height);
        layoutParams.setMargins(leftMargin, 0, rightMargin, 0);
        return layoutParams;
    }
}
