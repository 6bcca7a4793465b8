package com.jalravik.android.adapter.doubler;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.eh;
import android.view.View;
import android.view.ViewGroup;

import com.jalravik.android.model.InvitableUser;
import com.jalravik.android.model.SmsDoubler;
import com.jalravik.android.view.holder.InvitableUserClickListener;
import com.jalravik.android.view.holder.InvitableUserView;
import com.jalravik.android.view.holder.SmsDoublerClickListener;
import com.jalravik.android.view.holder.SmsDoublerView;

import java.util.ArrayList;
import java.util.List;

/**
 * People the user can add as doublers, in two sections: the user's friends first
 * (InvitableUserView rows, type 0), then phone contacts reached by SMS (SmsDoublerView rows,
 * type 1). With 3 friends and 2 contacts, rows 0 to 2 are friends and rows 3 and 4 contacts.
 */
public class InviteAdapter extends eh<InviteAdapter.InviteViewHolder> {

    private static final int TYPE_INVITABLE_USER = 0;
    private static final int TYPE_SMS_DOUBLER = 1;

    private final InvitableUserClickListener invitableUserClickListener;
    private final SmsDoublerClickListener smsDoublerClickListener;

    private final List<InvitableUser> invitableUsers;
    private final List<SmsDoubler> smsDoublers;

    public InviteAdapter(InvitableUserClickListener invitableUserClickListener, SmsDoublerClickListener smsDoublerClickListener) {
        super();
        this.invitableUserClickListener = invitableUserClickListener;
        this.smsDoublerClickListener = smsDoublerClickListener;
        invitableUsers = new ArrayList<>();
        smsDoublers = new ArrayList<>();
    }

    @Override
    public InviteViewHolder b(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_INVITABLE_USER) {
            return new InviteViewHolder(new InvitableUserView(viewGroup.getContext(), invitableUserClickListener));
        }
        return new InviteViewHolder(new SmsDoublerView(viewGroup.getContext(), smsDoublerClickListener));
    }

    @Override
    public void a(InviteViewHolder holder, int position) {
        if (b(position) == TYPE_INVITABLE_USER) {
            ((InvitableUserView) holder.itemView).setInvitableUser(invitableUsers.get(position));
        } else {
            ((SmsDoublerView) holder.itemView).setSmsContactDoubler(smsDoublers.get(position - invitableUsers.size()));
        }
    }

    @Override
    public int a() {
        return invitableUsers.size() + smsDoublers.size();
    }

    @Override
    public int b(int position) {
        return position < invitableUsers.size() ? TYPE_INVITABLE_USER : TYPE_SMS_DOUBLER;
    }

    /**
     * Replaces the friends section.
     */
    public void setInvitableUsers(List<InvitableUser> users) {
        invitableUsers.clear();
        invitableUsers.addAll(users);
        f();
    }

    /**
     * Replaces the contacts section.
     */
    public void setSmsDoublers(ArrayList<SmsDoubler> doublers) {
        smsDoublers.clear();
        smsDoublers.addAll(doublers);
        f();
    }

    /**
     * Holder of a friend or contact row.
     */
    public static class InviteViewHolder extends RecyclerView.ViewHolder {

        InviteViewHolder(View view) {
            super(view);
        }
    }
}
