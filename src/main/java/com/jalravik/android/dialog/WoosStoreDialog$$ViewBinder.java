/*
 * Binds WoosStoreDialog's notice text, product list and balance view from the layout, attaches
 * debounced listeners to the cancel and free-credit controls, and loads the store-error string.
 * findRequiredView fails when an id is missing, so the layout must contain all five ids.
 */
package com.jalravik.android.dialog;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalravik.android.R;

public class WoosStoreDialog$$ViewBinder<T extends com.jalravik.android.dialog.WoosStoreDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.insufficientCreditsTextView, "field 'mInsufficientCreditsTextView'");
    target.mInsufficientCreditsTextView = finder.castView(view, R.id.insufficientCreditsTextView, "field 'mInsufficientCreditsTextView'");
    view = finder.findRequiredView(source, R.id.productsList, "field 'mProductsList'");
    target.mProductsList = finder.castView(view, R.id.productsList, "field 'mProductsList'");
    view = finder.findRequiredView(source, R.id.wooCreditsBalanceView, "field 'mWooCreditsBalanceView'");
    target.mWooCreditsBalanceView = finder.castView(view, R.id.wooCreditsBalanceView, "field 'mWooCreditsBalanceView'");
    // The cancel and free-credit views are not kept in fields; only their anonymous listeners
    // refer to target.
    view = finder.findRequiredView(source, R.id.cancelTextView, "method 'onCancelClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onCancelClick();
      }
    });
    view = finder.findRequiredView(source, R.id.getFreeWooCreditsBtn, "method 'onGetFreeWooCreditClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onGetFreeWooCreditClick();
      }
    });
    // The string is read from the resources of the context found for source and is later shown
    // when product details fail to load.
    Resources res = finder.getContext(source).getResources();
    target.mUnableToLoadWooStore = res.getString(R.string.unable_to_load_woo_store);
  }

  /**
   * Only the three view fields are cleared; the loaded string and the listeners on the views
   * remain.
   */
  @Override public void unbind(T target) {
    target.mInsufficientCreditsTextView = null;
    target.mProductsList = null;
    target.mWooCreditsBalanceView = null;
  }
}
