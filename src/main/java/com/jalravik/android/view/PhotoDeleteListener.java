/*
 * Called by PhotoManagerItemView's delete button with the tapped item view.
 */
package com.jalravik.android.view;

public interface PhotoDeleteListener {
    void onDelete(PhotoManagerItemView photoManagerItemView);
}
