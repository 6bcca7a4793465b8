package com.jalravik.android;

/**
 * Attribute arrays read by position in the constructors of InviteOptionView, FacebookLoginButton,
 * DialogHeaderView, AboutEditText and DoubleButton. They are the arrays aapt generates from
 * res/values/attrs.xml, so index i of an array is the i-th attr declared in its
 * declare-styleable.
 */
public final class StyleableResources {

    /**
     * 0 icon, 1 icon padding, 2 background colour, 3 text, 4 text size, 5 text colour, 6 corner
     * radius.
     */
    public static final int[] InviteOptionView = R.styleable.InviteOptionView;

    /** 0 label, 1 text colour, 2 text size, 3 background colour, 4 highlight colour. */
    public static final int[] FacebookLoginButton = R.styleable.FacebookLoginButton;

    /** 0 drawable, then the left, top, right and bottom insets. */
    public static final int[] DialogHeaderView = R.styleable.DialogHeaderView;

    /** 0 hint text, 1 maximum length. */
    public static final int[] AboutEditText = R.styleable.AboutEditText;

    /**
     * 0 to 3 enabled, disabled, enabled stroke and disabled stroke colours; 4 corner radius; 5 to 8
     * top-left, top-right, bottom-right and bottom-left radii; 9 and 10 left and right icons; 11
     * label; 12 text colour; 13 text size; 14 bold; 15 and 16 left and right label margins.
     */
    public static final int[] DoubleButton = R.styleable.DoubleButton;

    private StyleableResources() {
    }
}
