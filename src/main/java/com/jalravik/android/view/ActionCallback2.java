/*
 * Single-method callback interface taking no arguments and returning nothing.
 */
package com.jalravik.android.view;

public interface ActionCallback2 {
    void onAction();
}
