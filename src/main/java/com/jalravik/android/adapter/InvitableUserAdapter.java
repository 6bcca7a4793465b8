/*
 * Shows invitable users in a list, one ReferralContactView per row, each built with the showInvite
 * flag given at construction. addUsers appends users, and each bind passes the user and the shared
 * invite listener to the holder.
 */
package com.jalravik.android.adapter;

import android.support.v7.widget.eh;
import android.view.ViewGroup;

import com.jalravik.android.model.InvitableUser;
import com.jalravik.android.view.referral.ReferralContactListener;
import com.jalravik.android.view.referral.ReferralContactView;
import com.jalravik.android.view.referral.ReferralContactViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Invitable users list adapter
 */
public class InvitableUserAdapter extends eh<ReferralContactViewHolder> {

    private ArrayList<InvitableUser> users;
    private final ReferralContactListener inviteListener;
    private final boolean showInvite;

    public InvitableUserAdapter(ReferralContactListener listener, boolean showInvite) {
        super();
        this.inviteListener = listener;
        this.showInvite = showInvite;
        users = new ArrayList<InvitableUser>();
    }

    @Override
    public ReferralContactViewHolder b(ViewGroup viewGroup, int viewType) {
        return new ReferralContactViewHolder(new ReferralContactView(viewGroup.getContext(), showInvite));
    }

    @Override
    public void a(ReferralContactViewHolder contactViewHolder, int position) {
        contactViewHolder.bindUser(users.get(position));
        // The listener is bound again on every bind, so a recycled holder always carries this
        // adapter's listener.
        contactViewHolder.bindListener(inviteListener);
    }

    @Override
    public int a() {
        return users.size();
    }

    public void addUsers(List<InvitableUser> users) {
        // Appends after the current users and then calls f(), even when the given list is empty;
        // duplicates are kept.
        this.users.addAll(users);
        f();
    }
}
