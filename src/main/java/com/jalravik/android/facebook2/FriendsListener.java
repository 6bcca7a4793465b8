/*
 * Receives the whole parsed IdListResponse after a friends or likes fetch.
 */
package com.jalravik.android.facebook2;

import com.jalravik.android.facebook.response.IdListResponse;

public interface FriendsListener {

    void onFriendsLoaded(IdListResponse response);

}
