/*
 * Shows a floating overlay holding one text view whose message can be replaced at any time.
 * a(Bundle) applies the floating dialog theme, and the view method inflates the layout and binds
 * mTextView.
 */
package com.jalravik.android.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalravik.android.R;

public class StoreUnderlay extends android.support.v4.app.w {

    @Bind(R.id.textView)
    TextView mTextView;

    public static StoreUnderlay newInstance() {
        return new StoreUnderlay();
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        // style 2: dialog without frame
        a(2, R.style.AppTheme_Dialog_Floating);
        b(false);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.store_underlay, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Calls made before the view is bound, or after unbind, are silently ignored because mTextView
     * is null then.
     */
    public void setMessage(String message) {
        if (mTextView != null) {
            mTextView.setText(message);
        }
    }
}
