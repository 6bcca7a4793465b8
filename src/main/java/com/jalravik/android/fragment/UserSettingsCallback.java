package com.jalravik.android.fragment;

import android.content.Context;

import com.jalravik.android.activity.MainActivity;
import com.jalravik.android.model.Menu;
import com.jalravik.android.model.UserSettings;
import com.jalravik.android.network.ApiCallback;
import com.jalravik.android.util.ToastUtils;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Loads user settings into the settings fragment; on failure it sends the user back to the search
 * (home) menu item and shows a generic error.
 */
class UserSettingsCallback extends ApiCallback<UserSettings> {

  final SettingsFragment fragment;

  UserSettingsCallback(SettingsFragment fragment, Context context) {
    super(context);
    this.fragment = fragment;
  }

  @Override public void success(UserSettings userSettings, Response response) {
    onSettingsLoaded(userSettings, response);
  }

  public void onSettingsLoaded(UserSettings userSettings, Response response) {
    // The settings must be assigned before bindSettings, which reads fragment.settings.
    fragment.settings = userSettings;
    fragment.bindSettings();
    fragment.hideProgressDialog();
  }

  @Override public void failure(RetrofitError error) {
    super.failure(error);
    // Skips navigation when l() is null, so the cast of k() to MainActivity only runs when that
    // check passes.
    if (fragment.l() != null) {
      ((MainActivity) fragment.k()).selectMenuItem(Menu.ITEM_NAV_HOME);
    }
    fragment.hideProgressDialog();
    ToastUtils.showGenericError(fragment.j());
  }
}
