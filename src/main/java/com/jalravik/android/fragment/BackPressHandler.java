/*
 * One-method contract whose boolean result BackKeyListener returns from onKey as its consumed
 * flag.
 */
package com.jalravik.android.fragment;

public interface BackPressHandler {
  public boolean handleBackPress();
}
