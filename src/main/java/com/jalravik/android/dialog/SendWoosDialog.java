/*
 * Lets the user pick one or more doublers and spend woo credits sending them to the pair of users
 * given at creation. The pair and card id travel in the argument bundle and are read back in
 * a(Bundle), which also creates selectedUsers. The view is then inflated and bound, the adapter
 * and list are set up, and the doublers request is made once the view exists. Each checkbox change
 * goes through onSelect, which edits selectedUsers and refreshes the button label. Sending first
 * checks the locally stored balance; handleSendWooResponse then saves the returned balance and
 * passes the result to SendWooService.
 */
package com.jalravik.android.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalravik.android.R;
import com.jalravik.android.activity.BaseBillingActivity;
import com.jalravik.android.adapter.doubler.DoublerCardAdapter;
import com.jalravik.android.analytics.Analytics;
import com.jalravik.android.api.response.GetDoublersResponse;
import com.jalravik.android.api.response.SendWooResponse;
import com.jalravik.android.model.Doubler;
import com.jalravik.android.model.User;
import com.jalravik.android.datalayer.ApiClient;
import com.jalravik.android.network.ApiCallback;
import com.jalravik.android.service.SendWooService;
import com.jalravik.android.prefs.PreferenceStore;
import com.jalravik.android.util.ToastUtils;
import com.jalravik.android.view.DoubleButton;
import com.jalravik.android.view.divider.ItemDividerDecoration;
import com.jalravik.android.view.holder.ContactSelectListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SendWoosDialog extends ProgressDialogFragment implements ContactSelectListener {

    /**
     * handleSendWooResponse reads indexes 0 and 1, so the list needs at least two users. The whole
     * list is also sent with the woo request.
     */
    private ArrayList<User> pair;

    @Bind(R.id.doublersList)
    RecyclerView mDoublersList;
    @Bind(R.id.sendWoosBtn)
    DoubleButton mSendWoosBtn;
    @Bind(R.id.cancelTextView)
    TextView mCancelTextView;
    @BindString(R.string.send_number_woos)
    String mSendNumberOfWoos;
    @BindString(R.string.send_woo)
    String mSendWoo;
    @BindString(R.string.select_doubler)
    String mSelectDoubler;

    DoublerCardAdapter adapter;

    private int cardId;
    /**
     * Holds distinct selected doublers. It is created in a(Bundle), so onSelect and the send logic
     * need that to have run. Its size drives the button label and the credit check.
     */
    List<User> selectedUsers;

    /**
     * Both callbacks are built when the fragment object is constructed, before any lifecycle
     * method runs, and each is given this dialog and j().
     */
    ApiCallback<GetDoublersResponse> doublersCallback = new GetDoublersCallback(this, j());
    private ApiCallback<SendWooResponse> sendWooCallback = new SendWooCallback(this, j());

    /**
     * Values are stored under "pair" and "card_id", the same keys a(Bundle) checks for.
     */
    public static SendWoosDialog newInstance(ArrayList<User> pair, int cardId) {
        SendWoosDialog fragment = new SendWoosDialog();
        Bundle args = new Bundle();
        args.putSerializable("pair", pair);
        args.putInt("card_id", cardId);
        fragment.g(args);
        return fragment;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        // With no arguments or missing keys, pair stays null and cardId stays 0.
        if (i() != null) {
            if (i().containsKey("pair")) {
                pair = (ArrayList<User>) i().getSerializable("pair");
            }
            if (i().containsKey("card_id")) {
                cardId = i().getInt("card_id");
            }
        }
        // style 2: dialog without frame
        a(2, R.style.AppTheme_Dialog);
        b(false);

        selectedUsers = new ArrayList<>();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_send_woos, container, false);
        Dialog dialog = b();
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;

        ButterKnife.bind(this, view);
        // The button starts disabled because nothing is selected yet; updateSendButton enables it
        // once at least one doubler is selected.
        mSendWoosBtn.setEnabled(false);
        setupAdapter();
        // setupAdapter must run first, because setupRecyclerView attaches the adapter field.
        setupRecyclerView();

        return view;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        // The request is made only after the view and adapter exist.
        fetchDoublers();
    }

    private void setupAdapter() {
        adapter = new DoublerCardAdapter(this);
    }

    private void setupRecyclerView() {
        // If binding left the list null, the layout manager, divider and adapter are all skipped.
        if (mDoublersList != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(j());
            mDoublersList.setLayoutManager(layoutManager);

            mDoublersList.a(
                    new ItemDividerDecoration(j(), R.color.primary, true)
            );

            mDoublersList.setAdapter(adapter);
        }
    }

    private void fetchDoublers() {
        ApiClient.getInstance().getDoublers(doublersCallback);
    }

    /**
     * The label follows the selection count. With 3 selected it shows
     * String.format(mSendNumberOfWoos, 3) and is enabled. With 1 it shows mSendWoo and is enabled.
     * With 0 it is disabled and shows mSelectDoubler.
     */
    final void updateSendButton() {
        if (selectedUsers.size() > 1) {
            mSendWoosBtn.setText(String.format(mSendNumberOfWoos, selectedUsers.size()));
            mSendWoosBtn.setEnabled(true);
        } else if (selectedUsers.size() == 1) {
            mSendWoosBtn.setText(mSendWoo);
            mSendWoosBtn.setEnabled(true);
        } else {
            mSendWoosBtn.setEnabled(false);
            mSendWoosBtn.setText(mSelectDoubler);
        }
    }

    @Override
    public void onSelect(boolean checked, Doubler doubler) {
        // The contains checks keep selectedUsers free of duplicates and make an uncheck of an
        // absent doubler harmless. Matching uses the doubler's equals.
        if (checked) {
            if (!selectedUsers.contains(doubler)) {
                selectedUsers.add(doubler);
            }
        } else {
            if (selectedUsers.contains(doubler)) {
                selectedUsers.remove(doubler);
            }
        }
        updateSendButton();
    }

    @OnClick(R.id.sendWoosBtn)
    public void onSendWoosBtnClick() {
        int size = selectedUsers.size();
        // Both controls are disabled before the balance check, so a second tap cannot start
        // another send meanwhile.
        if (size > 0) {
            mSendWoosBtn.setEnabled(false);
            mCancelTextView.setEnabled(false);
            int woosBalance = PreferenceStore.getInstance().getWooBalance();
            // Each selected doubler costs one credit. For example, with a balance of 2 and 3
            // selected, 2 >= 3 fails and lockAndDismiss runs instead of the request.
            if (woosBalance >= size) {
                showProgress();
                Analytics.trackEvent(j(), "Monetisation", "Woo sent", String.valueOf(size));
                ApiClient.getInstance().sendWoo(selectedUsers, pair, sendWooCallback);
            } else {
                lockAndDismiss();
            }
        } else {
            // Reached only when the tap comes with nothing selected.
            ToastUtils.showToast(j(), c_(R.string.please_select_a_doubler), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Only a BaseBillingActivity host gets showStoreDialog(true) and the a() call; with any other
     * host, nothing here happens.
     */
    final void lockAndDismiss() {
        android.support.v4.app.FragmentActivity activity = k();
        if (activity instanceof BaseBillingActivity) {
            ((BaseBillingActivity) activity).showStoreDialog(true);
            a();
        }
    }

    void handleSendWooResponse(SendWooResponse response) {
        // The balance is saved before the host check, so it is updated even when k() is null and
        // no service is started.
        PreferenceStore.getInstance().setWooBalance(response.getCredits());

        if (k() != null) {
            Intent intent = new Intent(k(), SendWooService.class);
            // The extras carry both pair members, the returned balance and chatrooms, whether two
            // or more doublers were chosen, and the card id from the arguments.
            intent.putExtra("USER_ONE", pair.get(0));
            intent.putExtra("USER_TWO", pair.get(1));
            intent.putExtra("SUCCESS", true);
            intent.putExtra("WOO_BALANCE", response.getCredits());
            intent.putExtra("CHATROOMS", (Serializable) response.getChatrooms());
            intent.putExtra("TWO_OR_MORE_DOUBLERS", selectedUsers.size() >= 2);
            intent.putExtra("CARD_ID", cardId);
            k().startService(intent);

            a();
        }
    }

    @OnClick(R.id.cancelTextView)
    public void onCancelClick() {
        // The cancel is tracked, then a() is called; no request is sent.
        Analytics.trackEvent(j(), "Monetisation", "Woo cancelled");
        a();
    }
}
