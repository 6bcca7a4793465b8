/*
 * A list row, built in code, that shows another user as a circular photo followed by a caption.
 * The constructor adds an inner horizontal cz that holds the image and the name text. The two
 * public setters fill those in afterwards: one hands a URL to the image loading chain, and the
 * other formats the name through the with string resource.
 */
package com.jalravik.android.view;

import android.content.Context;
import android.support.v7.widget.cz;
import android.support.v7.widget.da;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b.a.h_2;
import com.jalravik.android.R;
import com.jalravik.android.util.ColorResources;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Widget to display a user who has doubled with us in the matches fragment list
 */
public class DoublerMatchesView extends cz {

    private CircleImageView profileImageView;
    private TextView userNameView;

    public DoublerMatchesView(Context context) {
        this(context, null);
    }

    public DoublerMatchesView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Child views are built only outside the layout editor. In edit mode profileImageView and
        // userNameView stay null, so the setters must not be called there.
        if (!isInEditMode()) init();
    }

    private void init() {
        initViews();
    }

    /**
     * The inner layout is added to this view first. The image is added before the name, so the
     * photo sits at the left of the horizontal row.
     */
    private void initViews() {
        cz doublerLayout = getDoublerLayout();
        addView(doublerLayout);
        profileImageView = getProfileImageView();
        doublerLayout.addView(profileImageView);
        userNameView = getDoublerUserNameView();
        doublerLayout.addView(userNameView);
    }

    private cz getDoublerLayout() {
        cz doublerLayout = new cz(getContext());
        doublerLayout.setLayoutParams(new da(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        doublerLayout.setOrientation(LinearLayout.HORIZONTAL);
        return doublerLayout;
    }

    private CircleImageView getProfileImageView() {
        CircleImageView circleImageView = new CircleImageView(getContext());

        // Width and height both use matches_doubler_profile_image_size, which keeps the photo
        // square; the right margin separates it from the name.
        da profileImageLp = new da(getContext().getResources()
                .getDimensionPixelSize(R.dimen.matches_doubler_profile_image_size),
                getContext().getResources().getDimensionPixelSize(R.dimen.matches_doubler_profile_image_size));
        profileImageLp.rightMargin =
                getResources().getDimensionPixelSize(R.dimen.doubler_matches_view_profile_image_margin_right);

        circleImageView.setLayoutParams(profileImageLp);

        return circleImageView;
    }

    private TextView getDoublerUserNameView() {
        TextView doublerUserView = new TextView(getContext());
        // Matching the parent in both directions lets the text fill the rest of the row.
        // CENTER_VERTICAL below keeps a single line level with the middle of the photo.
        doublerUserView.setLayoutParams(new da(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        doublerUserView.setPadding(getResources()
                .getDimensionPixelSize(R.dimen.matches_doubler_username_Padding_horz), 0,
                getResources().getDimensionPixelSize(R.dimen.matches_doubler_username_Padding_horz), 0);

        // getDimension returns pixels, so the size is applied with COMPLEX_UNIT_PX.
        doublerUserView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.matches_doubler_username_text_size));

        doublerUserView.setTextColor(ColorResources.getColor(getContext(), R.color.matches_doubler_username_text_color,
                null));
        doublerUserView.setGravity(Gravity.CENTER_VERTICAL);
        return doublerUserView;
    }

    public void setDoublerProfileImageUrl(String doublerUrl) {
        h_2.b(getContext())
                .a(doublerUrl)
                .d()
                .a(profileImageView);
    }

    public void setDoublerUserName(String userName) {
        // userName is substituted into R.string.with, so the view shows that resource's format
        // with the name filled in, not the bare name.
        userNameView.setText(getContext().getString(R.string.with, userName));
    }
}
