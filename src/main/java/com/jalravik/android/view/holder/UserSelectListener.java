/*
 * Receives the user behind a row that was tapped.
 */
package com.jalravik.android.view.holder;

import com.jalravik.android.model.User;

public interface UserSelectListener {

    void onUserSelect(User doubler);
}
