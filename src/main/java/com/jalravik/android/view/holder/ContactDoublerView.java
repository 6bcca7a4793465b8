/*
 * Contact row with a checkbox on the right; a tap on the checkbox or anywhere on the row reports
 * the box's new state and the row's Doubler to a ContactSelectListener. The name is tinted with
 * the primary color, the subtitle is hidden and the background is white.
 */
package com.jalravik.android.view.holder;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalravik.android.R;
import com.jalravik.android.util.ColorResources;
import com.jalravik.android.util.ViewUtils;

public class ContactDoublerView extends BaseDoublerItemView {

    private final ContactSelectListener selectListener;

    public ContactDoublerView(Context context, ContactSelectListener selectListener) {
        super(context);
        this.selectListener = selectListener;
    }

    @Override
    protected void initViews() {
        super.initViews();
        nameView.setTextColor(ColorResources.getColor(getContext(), R.color.primary, null));
        subtitleView.setVisibility(View.GONE);
        setBackgroundColor(Color.WHITE);
        // Row taps reach the onClick below, which flips the checkbox by hand.
        setOnClickListener(this);
    }


    @Override
    protected void setupLayout() {
        iconView = new AppCompatCheckBox(getContext());
        iconView.setId(ViewUtils.generateViewId());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.doubler_view_holder_item_Icon_size),
                getResources().getDimensionPixelSize(R.dimen.doubler_view_holder_item_Icon_size));
        params.addRule(ALIGN_PARENT_RIGHT);
        params.addRule(CENTER_VERTICAL);
        iconView.setLayoutParams(params);
        iconView.setOnClickListener(this);
        addView(iconView);

        // Ends the name column left of the checkbox so long names ellipsize before reaching it.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams)nameLayout.getLayoutParams();
        layoutParams.addRule(LEFT_OF, iconView.getId());
    }

    @Override
    protected void createImage() {

    }

    @Override
    public void onClick(View v) {
        // With no listener, a tap on the checkbox is still toggled by the widget itself, but
        // nothing is reported.
        if (selectListener != null) {
            boolean isSelected;
            // A checkbox tap has already been toggled by the widget before this runs, so its state
            // is only read; a row tap must flip it here. E.g. unchecked box and row tapped:
            // setChecked(true), then onSelect(true, itemDoubler).
            if (v == iconView) {
                isSelected = ((AppCompatCheckBox) iconView).isChecked();
            } else {
                ((AppCompatCheckBox) iconView).setChecked(!((AppCompatCheckBox) iconView).isChecked());
                isSelected = ((AppCompatCheckBox) iconView).isChecked();
            }
            selectListener.onSelect(isSelected, itemDoubler);
        }
    }
}
