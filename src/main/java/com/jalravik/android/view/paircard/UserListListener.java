/*
 * Callback that receives the list of users that were selected.
 */
package com.jalravik.android.view.paircard;

import com.jalravik.android.model.User;

import java.util.List;

public interface UserListListener {
    public void onUsersSelected(List<User> users);
}
