package com.jalravik.android.adapter.doubler;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.eh;
import android.view.ViewGroup;

import com.jalravik.android.api.response.GetDoublerRequestsResponse;
import com.jalravik.android.api.response.GetDoublersResponse;
import com.jalravik.android.model.Doubler;
import com.jalravik.android.prefs.PreferenceStore;
import com.jalravik.android.view.holder.DoublerActionListener;
import com.jalravik.android.view.holder.DoublerItemView;
import com.jalravik.android.view.holder.DoublerRequestView;
import com.jalravik.android.view.holder.DoublerSelectListener;
import com.jalravik.android.view.holder.UserSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The doubler requests the user has received (DoublerRequestView rows, type 1), then the user's
 * doublers (DoublerItemView rows, type 0). On a doubler row a tap reports the doubler to the user
 * listener, a long press toggles the row's selection and reports it to the select listener. An
 * accepted request becomes a doubler row; a declined one goes.
 */
public class BaseDoublerAdapter extends eh<BaseDoublerAdapter.DoublerViewHolder> implements DoublerActionListener {

    private static final int TYPE_DOUBLER = 0;
    private static final int TYPE_REQUEST = 1;

    private final UserSelectListener userSelectListener;
    private final DoublerSelectListener doublerSelectListener;
    private final List<Doubler> requests;
    private final List<Doubler> doublers;

    public BaseDoublerAdapter(UserSelectListener userSelectListener, DoublerSelectListener doublerSelectListener) {
        super();
        this.userSelectListener = userSelectListener;
        this.doublerSelectListener = doublerSelectListener;
        requests = new ArrayList<>();
        doublers = new ArrayList<>();
    }

    @Override
    public DoublerViewHolder b(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_REQUEST) {
            return new DoublerViewHolder(new DoublerRequestView(viewGroup.getContext(), this));
        }
        return new DoublerViewHolder(new DoublerItemView(viewGroup.getContext(), doublerSelectListener, userSelectListener));
    }

    /**
     * A recycled row may still show the selection of the doubler it showed before, so the
     * selection is cleared on every bind.
     */
    @Override
    public void a(DoublerViewHolder holder, int position) {
        holder.view.setDoubler(position < requests.size() ? requests.get(position) : doublers.get(position - requests.size()));
        holder.view.setSelected(false);
    }

    @Override
    public int a() {
        return requests.size() + doublers.size();
    }

    @Override
    public int b(int position) {
        return position < requests.size() ? TYPE_REQUEST : TYPE_DOUBLER;
    }

    /**
     * Replaces the doublers.
     */
    public void setDoublers(GetDoublersResponse response) {
        doublers.clear();
        doublers.addAll(response);
        f();
    }

    /**
     * Replaces the requests.
     */
    public void setRequests(GetDoublerRequestsResponse response) {
        requests.clear();
        requests.addAll(response);
        f();
    }

    /**
     * Removes the doubler with the same id; an unknown doubler changes nothing.
     */
    public void removeDoubler(Doubler doubler) {
        for (int i = 0; i < doublers.size(); i++) {
            if (doublers.get(i).getId().equals(doubler.getId())) {
                doublers.remove(i);
                e(requests.size() + i);
                return;
            }
        }
    }

    @Override
    public void onAccept(Doubler doubler) {
        requests.remove(doubler);
        doublers.add(doubler);
        PreferenceStore.getInstance().incrementDoublerCount();
        f();
    }

    @Override
    public void onReject(Doubler doubler) {
        requests.remove(doubler);
        f();
    }

    /**
     * Holder of one doubler or request row.
     */
    public static class DoublerViewHolder extends RecyclerView.ViewHolder {

        final DoublerItemView view;

        DoublerViewHolder(DoublerItemView view) {
            super(view);
            this.view = view;
        }
    }
}
