/*
 * Binds SendWoosDialog's doubler list, send button and cancel text from the layout, attaches the
 * package's two click listener classes to the buttons, and loads three label strings.
 * findRequiredView fails when an id is missing from source, so the layout must contain all three
 * ids.
 */
package com.jalravik.android.dialog;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.jalravik.android.R;

public class SendWoosDialog$$ViewBinder<T extends com.jalravik.android.dialog.SendWoosDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.doublersList, "field 'mDoublersList'");
    target.mDoublersList = finder.castView(view, R.id.doublersList, "field 'mDoublersList'");
    // The same found view is stored in the field and given the listener, so the listener is
    // attached to the exact view the dialog holds.
    view = finder.findRequiredView(source, R.id.sendWoosBtn, "field 'mSendWoosBtn' and method 'onSendWoosBtnClick'");
    target.mSendWoosBtn = finder.castView(view, R.id.sendWoosBtn, "field 'mSendWoosBtn'");
    view.setOnClickListener(new SendWoosClickListener(this, target));
    view = finder.findRequiredView(source, R.id.cancelTextView, "field 'mCancelTextView' and method 'onCancelClick'");
    target.mCancelTextView = finder.castView(view, R.id.cancelTextView, "field 'mCancelTextView'");
    view.setOnClickListener(new SendWoosCancelClickListener(this, target));
    // The strings come from the resources of the context found for source; updateSendButton later
    // chooses among these three.
    Resources res = finder.getContext(source).getResources();
    target.mSendNumberOfWoos = res.getString(R.string.send_number_woos);
    target.mSendWoo = res.getString(R.string.send_woo);
    target.mSelectDoubler = res.getString(R.string.select_doubler);
  }

  /**
   * Only the view fields are cleared; the strings and the listeners set on the views remain.
   */
  @Override public void unbind(T target) {
    target.mDoublersList = null;
    target.mSendWoosBtn = null;
    target.mCancelTextView = null;
  }
}
