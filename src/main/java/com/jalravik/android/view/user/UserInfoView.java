/*
 * Lays out a vertical block of profile text: a bold heading with name and age, a formatted
 * distance line and, when present, an about paragraph. The constructor copies the needed fields
 * from the User once, so later changes to that User do not reach this view. Only the distance view
 * is kept in a field, which lets hideDistance remove it later.
 */
package com.jalravik.android.view.user;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.da;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalravik.android.R;
import com.jalravik.android.model.User;
import com.jalravik.android.util.ColorResources;
import com.jalravik.android.util.DistanceFormatter;

public class UserInfoView extends LinearLayout {

    private String name;
    private int age;
    private long distance;
    private String aboutText;
    private TextView distanceView;

    public UserInfoView(Context context, User user) {
        super(context);
        this.name = user.getFirstName();
        this.age = user.getAge();
        this.distance = user.getDistance();
        this.aboutText = user.getAboutText();
        setupViews();
    }

    private void setupViews() {
        setVerticalOrientation();
        addNameView();
        addDistanceView();
        // A null or empty about text adds no view at all, so no empty line appears below the
        // distance.
        if (aboutText != null && aboutText.length() > 0) {
            addAboutView();
        }
    }

    private void setVerticalOrientation() {
        setOrientation(VERTICAL);
    }

    private void addNameView() {
        TextView nameView = new TextView(getContext());
        // Each child gets a new params object from getLayoutParamsForChild. If the object were
        // shared, the margin set here would also shift the other children.
        da nameLayoutParams = getLayoutParamsForChild();
        nameLayoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.about_text_label_margin_bottom);
        nameView.setLayoutParams(nameLayoutParams);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.about_user_view_label_text_size));
        nameView.setTypeface(Typeface.DEFAULT_BOLD);
        // With a first name, the heading fills user_name_age with the name and age. Without one,
        // it shows the plain about string and leaves out the age.
        if (name != null) {
            nameView.setText(getResources().getString(R.string.user_name_age, name, age));
        } else {
            nameView.setText(getResources().getString(R.string.about));
        }
        addView(nameView);
    }

    private void addDistanceView() {
        distanceView = new TextView(getContext());
        da distanceLayoutParams = getLayoutParamsForChild();
        distanceLayoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.about_text_label_margin_bottom);
        distanceView.setLayoutParams(distanceLayoutParams);
        distanceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.about_user_distance_text_size));
        // The raw distance value is formatted by DistanceFormatter.formatDistance; this view does
        // no unit conversion.
        distanceView.setText(DistanceFormatter.formatDistance(distance));
        addView(distanceView);
    }

    private void addAboutView() {
        TextView aboutView = new TextView(getContext());
        aboutView.setLayoutParams(getLayoutParamsForChild());
        aboutView.setTextColor(ColorResources.getColor(getContext(), R.color.about_user_view_about_text_color, null));
        aboutView.setText(aboutText);
        addView(aboutView);
    }

    private da getLayoutParamsForChild() {
        // Width matches the parent and height wraps the text.
        return new da(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void hideDistance() {
        // GONE rather than INVISIBLE, so the space the line used goes to the views below it.
        distanceView.setVisibility(GONE);
    }
}
