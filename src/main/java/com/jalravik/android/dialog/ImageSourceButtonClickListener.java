/*
 * Debounced click handler that passes the tapped view itself to
 * ImageSourceDialog.onImageSourceClicked, so that method learns which view was used.
 */
package com.jalravik.android.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImageSourceButtonClickListener extends DebouncingOnClickListener {

    final ImageSourceDialog$$ViewBinder binder;
    final ImageSourceDialog dialog;

    ImageSourceButtonClickListener(final ImageSourceDialog$$ViewBinder binder, final ImageSourceDialog dialog) {
        this.binder = binder;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        dialog.onImageSourceClicked(view);
    }
}
