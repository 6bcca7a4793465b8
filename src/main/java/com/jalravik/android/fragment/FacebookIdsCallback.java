/*
 * Parses a fetched list of Facebook IDs and, when it contains the current user's ID from
 * PreferenceStore, calls the fragment's three check setters; a failed fetch is ignored.
 */
package com.jalravik.android.fragment;

import com.jalravik.android.task.FetchCallback;
import com.jalravik.android.model.FacebookIdList;
import com.jalravik.android.prefs.PreferenceStore;
import timber.log.Timber;

class FacebookIdsCallback implements FetchCallback {
  final SettingsFragment mFragment;

  FacebookIdsCallback(SettingsFragment mFragment) {
    this.mFragment = mFragment;
  }

  @Override
  public void onSuccess(String response) {
    try {
      com.google.gson.Gson gson = new com.google.gson.Gson();
      FacebookIdList idList;

      // Only a response that begins with [ and ends with ] is parsed; anything else returns
      // without effect.
      if (response.startsWith("[") && response.endsWith("]")) {
        idList = gson.fromJson(response, FacebookIdList.class);

        if (idList.contains(PreferenceStore.getInstance().getUserFacebookId())) {
          mFragment.setInLondonCheck();
          mFragment.setInNycCheck();
          mFragment.setAnalyticsCheck();
        }
      }
    } catch (IllegalStateException exception) {
      // Only IllegalStateException is caught and logged; any other exception propagates to the
      // caller.
      Timber.e(exception.getMessage());
    }
  }

  @Override
  public void onFailure() {
    // No-op
  }
}
