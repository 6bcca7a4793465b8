/*
 * Callback for a tapped chatroom item, given its id, pair, user and tag.
 */
package com.jalravik.android.view;

import com.jalravik.android.model.Pair;
import com.jalravik.android.model.User;

public interface ChatroomListener {

    void onItemClick(long id, final Pair pair, final User user, final String tag);

}
