/*
 * Callback pair for a yes-or-no choice: onPositive or onNegative.
 */
package com.jalravik.android.dialog;

public interface ConfirmationListener {
  void onPositive();

  void onNegative();
}
