/*
 * Lists SMS doublers as referral contact rows built with the selectable flag, and tracks which
 * doubler ids are selected in selectedIds. Each bind sets a row's selected state from that list,
 * so a setSelected change shows only when the row is bound again.
 */
package com.jalravik.android.adapter;

import android.support.v7.widget.eh;
import android.view.ViewGroup;

import com.jalravik.android.model.SmsDoubler;
import com.jalravik.android.view.referral.ReferralContactListener;
import com.jalravik.android.view.referral.ReferralContactView;
import com.jalravik.android.view.referral.ReferralContactViewHolder;

import java.util.ArrayList;

/**
 * SMS Doubler Adapter
 */
public class SmsDoublerAdapter extends eh<ReferralContactViewHolder> {

    private final ReferralContactListener listener;
    private final boolean selectable;
    private ArrayList<SmsDoubler> doublers;
    private final ArrayList<Integer> selectedIds;

    public SmsDoublerAdapter(ReferralContactListener listener, boolean isSelectable) {
        super();
        selectable = isSelectable;
        doublers = new ArrayList<SmsDoubler>();
        selectedIds = new ArrayList<Integer>();
        this.listener = listener;
    }

    public ReferralContactViewHolder b(ViewGroup viewGroup, int viewType) {
        ReferralContactView referralContactView = new ReferralContactView(viewGroup.getContext(), selectable);

        return new ReferralContactViewHolder(referralContactView);
    }

    public void a(ReferralContactViewHolder viewHolder, int position) {
        SmsDoubler doubler = doublers.get(position);
        viewHolder.bindContact(doubler);
        viewHolder.bindListener(listener);
        viewHolder.setSelectedState(selectedIds.contains(doubler.getId()));
    }

    @Override
    public int a() {
        return doublers.size();
    }

    /**
     * The list passed in becomes the adapter's own, and a later call clears that earlier list
     * before taking the new one.
     */
    public void setDoublers(ArrayList<SmsDoubler> doublers) {
        if(this.doublers == null) {
            this.doublers = doublers;
            d(0);
        } else {
            this.doublers.clear();
            this.doublers = doublers;
            f();
        }

    }

    public void setSelected(boolean isSelected, int doublerId) {
        if(isSelected) {
            selectedIds.add(doublerId);
        } else {
            // Deselecting an id that is not in the list makes indexOf return -1 and remove throw.
            // Selecting one id twice stores it twice, so a single deselect leaves it selected.
            selectedIds.remove(selectedIds.indexOf(doublerId));
        }
    }
}
