/*
 * Shared base for list rows that bind a Doubler kept in itemDoubler and add a control on the
 * right. Subclasses build that control in setupLayout, which runs inside initViews during
 * construction, after the parent has built the picture and name views. setDoubler and
 * setContactDoubler both store the item, load the picture, set the first name and then call
 * createImage so the subclass can redraw its control.
 */
package com.jalravik.android.view.holder;

import android.content.Context;
import android.view.View;

import com.b.a.h_2;
import com.jalravik.android.R;
import com.jalravik.android.model.Doubler;

public abstract class BaseDoublerItemView extends DoublerItemView {

    /**
     * Created by the subclass in setupLayout; its concrete type differs per subclass, and each
     * subclass casts it back to that type.
     */
    protected View iconView;

    protected Doubler itemDoubler;

    protected DoublerItemListener listener2;

    public BaseDoublerItemView(Context context) {
        super(context);
    }

    public BaseDoublerItemView(Context context, DoublerItemListener listener) {
        super(context);
        listener2 = listener;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Must follow super.initViews so nameLayout already exists when subclasses add their
        // LEFT_OF rule; it runs before subclass constructor bodies, so setupLayout cannot rely on
        // their fields.
        setupLayout();
    }

    protected abstract void setupLayout();

    @Override
    public void setDoubler(Doubler doubler) {
        this.itemDoubler = doubler;
        bindImage();
        bindText();
        createImage();
    }

    public void setContactDoubler(Doubler doubler) {
        this.itemDoubler = doubler;
        bindImage();
        bindText();
        createImage();
    }

    @Override
    protected void bindImage() {
        // If there is no picture, the placeholder is loaded through the same chain.
        if (itemDoubler.getProfilePicture() != null) {
            h_2.b(getContext())
                    .a(itemDoubler.getProfilePicture())
                    .d()
                    .b(R.drawable.ic_account_circle)
                    .a(doublerImage);
        } else {
            h_2.b(getContext()).a(Integer.valueOf(R.drawable.ic_account_circle)).d().a(doublerImage);
        }
    }

    protected abstract void createImage();

    @Override
    protected void bindText() {
        nameView.setText(itemDoubler.getFirstName());
    }
}
