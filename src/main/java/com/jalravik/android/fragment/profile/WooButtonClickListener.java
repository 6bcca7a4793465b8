/*
 * Forwards a tap on the woo button to the fragment's onWooBtnClick. ButterKnife's
 * DebouncingOnClickListener calls doClick and ignores repeat clicks that arrive in quick
 * succession.
 */
package com.jalravik.android.fragment.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WooButtonClickListener extends DebouncingOnClickListener {

    final ViewProfileFragment$$ViewBinder binder;
    final ViewProfileFragment fragment;

    WooButtonClickListener(ViewProfileFragment$$ViewBinder binder, ViewProfileFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onWooBtnClick();
    }

}
