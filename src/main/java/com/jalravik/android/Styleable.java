package com.jalravik.android;

/**
 * Attribute arrays read by position in the constructors of RatingsBar, PairProfilesPhotosView and
 * PendingLikesView. They are the arrays aapt generates from res/values/attrs.xml, so index i of an
 * array is the i-th attr declared in its declare-styleable.
 */
public final class Styleable {

    /** 0 starCount (integer). */
    public static final int[] RatingsBar = R.styleable.RatingsBar;

    /** 0 photoSize, 1 photoPadding (dimensions). */
    public static final int[] PairProfilesPhotosView = R.styleable.PairProfilesPhotosView;

    /** 0 showTitle, 1 compact (booleans). */
    public static final int[] PendingLikesView = R.styleable.PendingLikesView;

    private Styleable() {
    }
}
