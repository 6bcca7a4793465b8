/*
 * Handles the reply to the location upload. A 200 status calls onLocationReady on the
 * LocationAwareFragment, disconnects LocationFinder and clears locationRequested. A failure shows
 * a generic error and clears the flag.
 */
package com.jalravik.android.fragment;

import android.content.Context;

import com.jalravik.android.api.response.SetUserLocationResponse;
import com.jalravik.android.network.ApiCallback;
import com.jalravik.android.util.LocationFinder;
import com.jalravik.android.util.ToastUtils;

import retrofit.RetrofitError;
import retrofit.client.Response;
import timber.log.Timber;

class SetUserLocationCallback extends ApiCallback<SetUserLocationResponse> {

  final LocationAwareFragment fragment;

  public SetUserLocationCallback(LocationAwareFragment fragment, Context applicationContext) {
    super(applicationContext);
    this.fragment = fragment;
  }

  @Override public void success(SetUserLocationResponse simpleMessageResponse, Response response) {
    onLocationSaved(simpleMessageResponse, response);
  }

  public void onLocationSaved(SetUserLocationResponse result, Response response) {
    // A success with any other status leaves locationRequested set, so later requestLocation calls
    // return early.
    if (response.getStatus() == 200) {
      // onLocationReady runs before LocationFinder is disconnected and the flag is cleared.
      fragment.onLocationReady();
      Timber.d("Updated user location");
      LocationFinder.getInstance();
      LocationFinder.disconnect();
      fragment.locationRequested = false;
    }
  }

  @Override public void failure(RetrofitError error) {
    ToastUtils.showGenericError(fragment.j());
    fragment.locationRequested = false;
  }
}
