package com.jalravik.android.fragment;

import android.graphics.Bitmap;

/**
 * Callbacks to be invoked from the <code>PhotoCropFragment</code>
 */
public interface PhotoCropCallback {
  /**
   * Invoked when the loading state changes
   *
   * @param isLoading determines whether the fragment is still processing the Bitmap
   */
  void onLoadingChanged(boolean isLoading);

  /**
   * Invoked when the {@link Bitmap} is available
   *
   * @param bitmap  <code>Bitmap</code> of the loaded photo
   */
  void onImageReady(Bitmap bitmap, String uri, boolean hasTags);
}
