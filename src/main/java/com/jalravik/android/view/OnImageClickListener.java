/*
 * Receives the index of a tapped image; PairPhotosView sends 0 for left and 1 for right.
 */
package com.jalravik.android.view;

public interface OnImageClickListener {
    void onImageClick(int index);
}
