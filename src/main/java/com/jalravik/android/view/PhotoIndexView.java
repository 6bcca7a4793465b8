/*
 * Shows a camera icon and a white label in a centred horizontal row, giving a one-based photo
 * position out of a fixed total. setIndex takes a zero-based index, converts and caps it, then
 * formats the photo_index_text string with both numbers. The label stays empty until setIndex is
 * first called.
 */
package com.jalravik.android.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b.a.h_2;
import com.jalravik.android.R;

class PhotoIndexView extends LinearLayout {
    
    final DoublersPhotoUserInfoView owner;
    private TextView indexText;
    /**
     * Upper limit for the shown position, and also the second format argument.
     */
    private final int total;
    
    public PhotoIndexView(DoublersPhotoUserInfoView owner, Context context, int total) {
        super(context);
        this.owner = owner;
        this.total = total;
        initViews();
    }
    
    private void initViews() {
        setupOrientation();
        addIconView();
        addIndexText();
    }
    
    private void setupOrientation() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }
    
    private void addIconView() {
        ImageView icon = new ImageView(getContext());
        icon.setLayoutParams(new LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.photo_index_view_icon_size),
                getResources().getDimensionPixelSize(R.dimen.photo_index_view_icon_size)));
        h_2
        .b(getContext())
        .a(Integer.valueOf(R.drawable.ic_action_camera))
        .a(icon);
        addView(icon);
    }
    
    private void addIndexText() {
        indexText = new TextView(getContext());
        indexText.setLayoutParams(new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // The label fills the row height and is centred vertically so it lines up with the
        // fixed-size icon.
        indexText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        indexText.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        indexText.setTextColor(Color.WHITE);
        addView(indexText);
    }

    public void setIndex(int index) {
        // The index is zero-based, so index 0 shows 1; values past the end are capped, so index 7
        // with a total of 5 shows 5.
        int current = index + 1;
        if (current > total) {
            current = total;
        }
        indexText.setText(getResources().getString(R.string.photo_index_text, current, total));
    }

}
