/*
 * Dialog fragment that shows a title, a body and two buttons in an AlertDialog, with all texts
 * supplied through fragment arguments. newInstance stores the title and body, a() copies them and
 * any button resource ids into fields, and onCreateDialog builds the dialog from those fields.
 * Each button click goes through a small listener class to this fragment's TextDialogListener.
 */
package com.jalravik.android.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.jalravik.android.R;

public class TextDialog extends DialogFragment {

    /**
     * Package-private so the click listener classes can read it. It is read when a button is
     * clicked, so setListener may come after the dialog is built. It may stay null, and then
     * clicks only close the dialog.
     */
    TextDialogListener listener;
    protected String title;
    protected String text;
    /**
     * String resource ids, where zero means unset; the getters below then fall back to continue
     * and cancel, e.g. 0 gives R.string._continue.
     */
    protected int positiveButtonTextRes;
    protected int negativeButtonTextRes;

    public static TextDialog newInstance(String title, String text) {
        TextDialog dialog = new TextDialog();

        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("text", text);

        dialog.g(args);

        return dialog;
    }

    // Reads title, text and button texts from the fragment arguments
    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);

        if(getArguments() != null) {
            if(getArguments().containsKey("title"))
                title = getArguments().getString("title");
            if(getArguments().containsKey("text"))
                text = getArguments().getString("text");

            if(getArguments().containsKey("positive_button_text"))
                positiveButtonTextRes = getArguments().getInt("positive_button_text");

            if(getArguments().containsKey("negative_button_text"))
                negativeButtonTextRes = getArguments().getInt("negative_button_text");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(k());
        builder.b(text)
                .a(title)
                .a(getPositiveButtonText(), new PositiveClickListener(this))
                .b(getNegativeButtonText(), new NegativeClickListener(this));

        return builder.b();
    }

    private int getPositiveButtonText() {
        return positiveButtonTextRes == 0 ? R.string._continue : positiveButtonTextRes;
    }

    private int getNegativeButtonText() {
        return negativeButtonTextRes == 0 ? R.string.cancel : negativeButtonTextRes;
    }

    public void setListener(TextDialogListener listener) {
        this.listener = listener;
    }
}
