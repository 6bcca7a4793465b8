/*
 * Receives the InvitableUser whose right-hand icon was tapped.
 */
package com.jalravik.android.view.holder;

import com.jalravik.android.model.InvitableUser;

public interface InvitableUserClickListener extends DoublerItemListener {

    void onInvitableClick(InvitableUser invitableUser);
}
