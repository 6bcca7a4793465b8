package com.jalravik.android.view.menu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalravik.android.R;
import com.jalravik.android.model.User;
import com.jalravik.android.model.Woo;
import com.jalravik.android.util.ColorResources;
import com.jalravik.android.view.PairProfilesPhotosView;

import java.util.List;

/**
 * Drawer row of a received woo: the photos of the pair that sent it, their names and a "new woo"
 * line. A tap reports the woo to the listener.
 */
public class MenuSectionViewBuilder extends LinearLayout implements View.OnClickListener {

    private final MenuWooListener listener;
    private Woo woo;

    private PairProfilesPhotosView photosView;
    private TextView namesView;

    public MenuSectionViewBuilder(Context context, MenuWooListener listener) {
        super(context);
        this.listener = listener;
        init();
    }

    private void init() {
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        setOnClickListener(this);

        photosView = new PairProfilesPhotosView(getContext(), getResources().getDimensionPixelSize(R.dimen.room_view_pair_photo_size));
        addView(photosView);

        LinearLayout textColumn = new LinearLayout(getContext());
        textColumn.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        textColumn.setOrientation(VERTICAL);
        addView(textColumn);

        namesView = new TextView(getContext());
        namesView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        namesView.setTextColor(ColorResources.getColor(getContext(), android.R.color.black, null));
        namesView.setTypeface(Typeface.DEFAULT_BOLD);
        namesView.setSingleLine(true);
        namesView.setEllipsize(TextUtils.TruncateAt.END);
        textColumn.addView(namesView);

        TextView newWooView = new TextView(getContext());
        newWooView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        newWooView.setTextColor(Color.GRAY);
        newWooView.setText(R.string.new_woo);
        textColumn.addView(newWooView);
    }

    /**
     * A woo whose pair does not hold two users shows no names and keeps the previous photos.
     */
    public void setWoo(Woo woo) {
        this.woo = woo;
        List<User> pair = woo.getPair();
        if (pair != null && pair.size() == 2) {
            namesView.setText(getResources().getString(R.string.user_and_user, pair.get(0).getFirstName(), pair.get(1).getFirstName()));
            photosView.setProfilePictures(pair);
        } else {
            namesView.setText(null);
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null && woo != null) {
            listener.onMenuWooClicked(woo);
        }
    }
}
