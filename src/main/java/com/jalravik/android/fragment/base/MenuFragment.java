package com.jalravik.android.fragment.base;

import android.os.Bundle;
import android.view.Menu;

import com.jalravik.android.fragment.BackPressHandler;
import com.jalravik.android.fragment.ParentFragment;
import com.jalravik.android.fragment.PhotoCropCallback;

/**
 * Base fragment that clears the menu it is given and handles back presses.
 */
public class MenuFragment extends ParentFragment implements BackPressHandler {

  /**
   * The flag passed to f and the calls to requestRefresh and setListener all run after the super
   * call, once per creation.
   */
  @Override public void a(Bundle savedInstanceState) {
    super.a(savedInstanceState);

    f(true);
    requestRefresh();
    setListener(this);
  }

  /**
   * Clears any items already in the menu before the super call, so this fragment adds no entries
   * of its own.
   */
  @Override public void a(Menu menu) {
    menu.clear();
    super.a(menu);
  }
  /**
   * Subclasses read this callback. setCallback replaces any earlier one and accepts null.
   */
  protected PhotoCropCallback callback;
  public void setCallback(PhotoCropCallback callback) {
    this.callback=callback;
  }
  /**
   * Back presses go to popFragment(), and its result is returned unchanged.
   */
  @Override
  public boolean handleBackPress() {
    return popFragment();
  }
}
