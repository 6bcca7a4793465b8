/*
 * Forwards debounced clicks to ImageSourceDialog.onImageSourceClicked together with the clicked
 * view. This class and ImageSourceButtonClickListener end in the same dialog method.
 */
package com.jalravik.android.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImageSourceViewClickListener extends DebouncingOnClickListener {

    final ImageSourceDialog$$ViewBinder binder;
    final ImageSourceDialog dialog;

    ImageSourceViewClickListener(final ImageSourceDialog$$ViewBinder binder, final ImageSourceDialog dialog) {
        this.binder = binder;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        dialog.onImageSourceClicked(view);
    }
}
