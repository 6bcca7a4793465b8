/*
 * RecyclerView holder that forwards binding calls to its ReferralContactView. The constructor's
 * parameter type is what keeps each cast below valid.
 */
package com.jalravik.android.view.referral;

import android.support.v7.widget.RecyclerView;

import com.jalravik.android.model.SmsDoubler;
import com.jalravik.android.model.User;

public class ReferralContactViewHolder extends RecyclerView.ViewHolder {

    public ReferralContactViewHolder(ReferralContactView itemView) {
        super(itemView);
    }

    public void bindUser(User user) {
        ((ReferralContactView)itemView).setUser(user);
    }

    public void bindContact(SmsDoubler contact) {
        ((ReferralContactView)itemView).setContact(contact);
    }

    public void bindListener(ReferralContactListener listener) {
        ((ReferralContactView)itemView).setOnClickListener(listener);
    }

    public void setSelectedState(boolean selected) {
        // setSelected on the row also passes the state to its children, including the tick view.
        itemView.setSelected(selected);
    }
}
