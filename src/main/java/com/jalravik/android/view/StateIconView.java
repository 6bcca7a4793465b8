/*
 * Padded frame holding one icon whose drawable switches between two drawable resources according
 * to the selected state. The icon copies its parent's state, so calling setSelected on the frame
 * flips the icon. type only decides whether the frame takes an equal share of a row's width or of
 * a column's height.
 */
package com.jalravik.android.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.res.ResourcesCompat;
import android.util.StateSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class StateIconView extends FrameLayout {
    /**
     * Read only by setupLayout: 0 gives horizontal sharing, and any other value gives vertical
     * sharing.
     */
    private final int type;
    private final int selectedColorId;
    private final int unselectedColorId;

    private ImageView iconView;

    public StateIconView(Context context, int type, int selectedColorId, int unselectedColorId) {
        super(context);
        this.type = type;
        this.selectedColorId = selectedColorId;
        this.unselectedColorId = unselectedColorId;
        init();
    }

    private void init() {
        setupLayout();
        setupIcon();
    }

    // Type 0 shares width in a horizontal row, otherwise shares height in a vertical column
    private void setupLayout() {
        setLayoutParams(type == 0 ? new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f) : new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        // Raw pixel padding, not converted for screen density.
        setPadding(20, 20, 20, 20);
    }

    private void setupIcon() {
        iconView = new ImageView(getContext());
        iconView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        iconView.setImageDrawable(getStateListDrawable());
        // Without this, selecting the frame would not change the icon's state or its drawable.
        iconView.setDuplicateParentStateEnabled(true);
        addView(iconView);
    }

    private Drawable getStateListDrawable() {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // The selected entry must precede the wildcard, since StateListDrawable uses the first
        // entry that matches.
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, getSelectedBackgroundDrawable());
        stateListDrawable.addState(StateSet.WILD_CARD, getEnabledBackgroundDrawable());
        return stateListDrawable;
    }

    private Drawable getSelectedBackgroundDrawable() {
        // Despite the field's name, the id is loaded as a drawable resource through
        // ResourcesCompat, with no theme.
        return ResourcesCompat.getDrawable(getResources(), selectedColorId, null);
    }

    private Drawable getEnabledBackgroundDrawable() {
        return ResourcesCompat.getDrawable(getResources(), unselectedColorId, null);
    }
}
