/*
 * ButterKnife view binder for NotificationMutingDialog. Each of the five duration options gets a
 * debounced listener that casts the clicked view to CheckedTextView through castParam and passes
 * it to onCheckedTextViewClick. Only the fifteen-minute option is also stored in a field, so
 * unbind clears only that one field.
 */
package com.jalravik.android.dialog;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.jalravik.android.R;

public class NotificationMutingDialog$$ViewBinder<T extends NotificationMutingDialog> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The fifteen-minute option is both a field and a click target, so it is found once and used
    // for both.
    view = finder.findRequiredView(source, R.id.fifteenMinutesCheck, "field 'mFifteenMinutesCheck' and method 'onCheckedTextViewClick'");
    // castView fails with the description if the view is not a CheckedTextView.
    target.mFifteenMinutesCheck = finder.castView(view, R.id.fifteenMinutesCheck, "field 'mFifteenMinutesCheck'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          // castParam casts the clicked view to the handler's parameter type. The extra arguments
          // name the methods and positions used in its error message if the cast fails.
          target.onCheckedTextViewClick(finder.<android.widget.CheckedTextView>castParam(v, "doClick", 0, "onCheckedTextViewClick", 0));
        }
      });
    // The remaining four options are bound for clicks only; the same cast-and-forward pattern
    // repeats for each.
    view = finder.findRequiredView(source, R.id.oneHourCheck, "method 'onCheckedTextViewClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onCheckedTextViewClick(finder.<android.widget.CheckedTextView>castParam(v, "doClick", 0, "onCheckedTextViewClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.eightHoursCheck, "method 'onCheckedTextViewClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onCheckedTextViewClick(finder.<android.widget.CheckedTextView>castParam(v, "doClick", 0, "onCheckedTextViewClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.twentyFourHoursCheck, "method 'onCheckedTextViewClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onCheckedTextViewClick(finder.<android.widget.CheckedTextView>castParam(v, "doClick", 0, "onCheckedTextViewClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.untilBackOnCheck, "method 'onCheckedTextViewClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onCheckedTextViewClick(finder.<android.widget.CheckedTextView>castParam(v, "doClick", 0, "onCheckedTextViewClick", 0));
        }
      });
  }

  /**
   * Clears the one bound field. The click listeners on the five views are left in place.
   */
  @Override public void unbind(T target) {
    target.mFifteenMinutesCheck = null;
  }
}
