package com.jalravik.android.adapter.doubler;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.eh;
import android.view.ViewGroup;

import com.jalravik.android.api.response.GetDoublersResponse;
import com.jalravik.android.model.Doubler;
import com.jalravik.android.view.holder.ContactSelectListener;
import com.jalravik.android.view.holder.PreselectedContactDoublerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The doublers a woo can be sent with. Every row starts checked, matching the dialog, which starts
 * with all doublers selected; a tap reports the new checked state to the listener.
 */
public class DoublerCardAdapter extends eh<DoublerCardAdapter.ContactViewHolder> {

    private final ContactSelectListener listener;
    private final List<Doubler> doublers;

    public DoublerCardAdapter(ContactSelectListener listener) {
        super();
        this.listener = listener;
        doublers = new ArrayList<>();
    }

    @Override
    public ContactViewHolder b(ViewGroup viewGroup, int viewType) {
        return new ContactViewHolder(new PreselectedContactDoublerView(viewGroup.getContext(), listener));
    }

    @Override
    public void a(ContactViewHolder holder, int position) {
        holder.view.setDoubler(doublers.get(position));
    }

    @Override
    public int a() {
        return doublers.size();
    }

    /**
     * Replaces the whole list.
     */
    public void setItems(GetDoublersResponse response) {
        doublers.clear();
        doublers.addAll(response);
        f();
    }

    /**
     * Holder of one doubler row.
     */
    public static class ContactViewHolder extends RecyclerView.ViewHolder {

        final PreselectedContactDoublerView view;

        ContactViewHolder(PreselectedContactDoublerView view) {
            super(view);
            this.view = view;
        }
    }
}
