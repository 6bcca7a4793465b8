/*
 * Holds a width and a height, both fixed at construction.
 */
package com.jalravik.android.util;

public class Size {

    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
