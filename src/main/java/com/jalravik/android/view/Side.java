/*
 * Two-value enum naming a left or right position.
 */
package com.jalravik.android.view;

enum Side {
    left, right
}
