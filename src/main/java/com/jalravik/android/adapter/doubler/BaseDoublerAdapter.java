package com.jalravik.android.adapter.doubler;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.eh;
import android.view.ViewGroup;

import com.jalravik.android.api.response.GetDoublersResponse;
import com.jalravik.android.model.Doubler;
import com.jalravik.android.view.holder.DoublerItemView;
import com.jalravik.android.view.holder.DoublerSelectListener;
import com.jalravik.android.view.holder.UserSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's doublers, one DoublerItemView row each: a tap reports the doubler to the user
 * listener, a long press toggles the row's selection and reports it to the select listener.
 */
public class BaseDoublerAdapter extends eh<BaseDoublerAdapter.DoublerViewHolder> {

    private final UserSelectListener userSelectListener;
    private final DoublerSelectListener doublerSelectListener;
    private final List<Doubler> doublers;

    public BaseDoublerAdapter(UserSelectListener userSelectListener, DoublerSelectListener doublerSelectListener) {
        super();
        this.userSelectListener = userSelectListener;
        this.doublerSelectListener = doublerSelectListener;
        doublers = new ArrayList<>();
    }

    @Override
    public DoublerViewHolder b(ViewGroup viewGroup, int viewType) {
        return new DoublerViewHolder(new DoublerItemView(viewGroup.getContext(), doublerSelectListener, userSelectListener));
    }

    /**
     * A recycled row may still show the selection of the doubler it showed before, so the
     * selection is cleared on every bind.
     */
    @Override
    public void a(DoublerViewHolder holder, int position) {
        holder.view.setDoubler(doublers.get(position));
        holder.view.setSelected(false);
    }

    @Override
    public int a() {
        return doublers.size();
    }

    /**
     * Replaces the whole list.
     */
    public void setDoublers(GetDoublersResponse response) {
        doublers.clear();
        doublers.addAll(response);
        f();
    }

    /**
     * Removes the doubler with the same id; an unknown doubler changes nothing.
     */
    public void removeDoubler(Doubler doubler) {
        for (int i = 0; i < doublers.size(); i++) {
            if (doublers.get(i).getId().equals(doubler.getId())) {
                doublers.remove(i);
                e(i);
                return;
            }
        }
    }

    /**
     * Holder of one doubler row.
     */
    public static class DoublerViewHolder extends RecyclerView.ViewHolder {

        final DoublerItemView view;

        DoublerViewHolder(DoublerItemView view) {
            super(view);
            this.view = view;
        }
    }
}
