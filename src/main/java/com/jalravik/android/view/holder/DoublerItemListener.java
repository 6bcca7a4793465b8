/*
 * Empty marker type that the row click listeners extend so they can be passed into
 * BaseDoublerItemView.
 */
package com.jalravik.android.view.holder;

public interface DoublerItemListener {
}
