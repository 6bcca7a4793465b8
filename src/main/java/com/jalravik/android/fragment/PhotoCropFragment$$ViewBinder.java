/*
 * Binds the crop view and puts click listeners on the save and cancel buttons. Each listener is
 * built with this binder and the target. unbind clears only the view field, and the listeners stay
 * on the buttons.
 */
package com.jalravik.android.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.jalravik.android.R;

public class PhotoCropFragment$$ViewBinder<T extends PhotoCropFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photoCropView, "field 'mPhotoCropView'");
    target.mPhotoCropView = finder.castView(view, R.id.photoCropView, "field 'mPhotoCropView'");
    // The description names the method the listener leads to; the finder uses this text when the
    // button cannot be found.
    view = finder.findRequiredView(source, R.id.saveButton, "method 'onSaveButtonPressed'");
    view.setOnClickListener(new PhotoCropSaveClickListener(this, target));
    view = finder.findRequiredView(source, R.id.cancelButton, "method 'onCancelButtonPressed'");
    view.setOnClickListener(new PhotoCropCancelClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mPhotoCropView = null;
  }
}
