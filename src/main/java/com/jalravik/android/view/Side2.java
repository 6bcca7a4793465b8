/*
 * Two-value enum with constants left and right.
 */
package com.jalravik.android.view;

enum Side2 {
    left(), right()
}
