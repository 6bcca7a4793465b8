/*
 * Shows a centred, frameless notice built from its own layout, with a done button whose click
 * calls a(). The ButterKnife binding in the view method is what wires that button.
 */
package com.jalravik.android.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalravik.android.R;

public class ViralInviteSentDialog extends ProgressDialogFragment {

    public static ViralInviteSentDialog newInstance() {
        return new ViralInviteSentDialog();
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        // style 2: dialog without frame
        a(2, R.style.AppTheme_Dialog);
        // Unlike SendWoosDialog and WoosStoreDialog, this dialog passes true to b().
        b(true);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_viral_invite_sent_dialog, container, false);
        Dialog dialog = b();
        // The window of the Dialog from b() is centred before the layout is bound.
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;

        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.doneBtn)
    public void onDoneBtnClick() {
        a();
    }
}
