/*
 * Overlays a user's name and age on a gradient strip at the bottom of a photo. An optional
 * PhotoIndexView beside the name follows the page shown in a ViewPager. Construction builds only
 * the strip and the name view; the index view needs the photo count, so setUser creates it. When a
 * position reaches b, the index moves to it, which requires that setUser has already run with
 * showPhotoIndex on.
 */
package com.jalravik.android.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.du;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalravik.android.R;
import com.jalravik.android.model.User;
import com.jalravik.android.util.ColorResources;
import com.jalravik.android.util.ViewUtils;

/**
 * Shows a user's name and age and, optionally, a photo index over a gradient at the bottom of the view
 */
public class DoublersPhotoUserInfoView extends RelativeLayout implements du {

    private TextView nameView;
    private PhotoIndexView photoIndexView;
    private LinearLayout container;
    /**
     * The size of the user's fallback photo list; setUser captures it and passes it to the
     * PhotoIndexView constructor.
     */
    private int photoCount;
    /**
     * Sets the name view's weight and decides whether setUser adds an index view. The Context-only
     * constructor leaves it false and the AttributeSet constructor sets it true. It must be
     * assigned before init, because initNameView reads it.
     */
    private boolean showPhotoIndex;

    public DoublersPhotoUserInfoView(Context context) {
        super(context);

        init();
    }

    public DoublersPhotoUserInfoView(Context context, boolean showPhotoIndex) {
        super(context);
        this.showPhotoIndex = showPhotoIndex;
        init();
    }

    public DoublersPhotoUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        showPhotoIndex = true;
        init();
    }

    private void init() {
        initContainer();
        initNameView();

    }

    private void initContainer() {
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        // The weights add up to 10. The name takes 10 when alone, or 7 next to the index view's 3,
        // so 7 + 3 = 10 splits the strip 70/30.
        container.setWeightSum(10);
        RelativeLayout.LayoutParams containerParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // The strip is anchored to the bottom edge and is as tall as its content.
        containerParam.addRule(ALIGN_PARENT_BOTTOM);

        container.setLayoutParams(containerParam);
        ViewUtils.setBackground(container, getBackgroundGradient());
        addView(container);
    }

    private void initNameView() {
        nameView = new TextView(this.getContext());

        // Despite its name, this value is the name view's layout weight, not a sum.
        float weightSum = !showPhotoIndex ? 10 : 7;
        LinearLayout.LayoutParams nameViewParam =
                new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, weightSum);
        nameView.setLayoutParams(nameViewParam);

        nameView.setGravity(Gravity.BOTTOM);
        nameView.setTextColor(Color.WHITE);
        nameView.setPadding(getResources()
                .getDimensionPixelSize(R.dimen.doublers_photo_user_info_view_text_padding_horz),
                getResources()
                        .getDimensionPixelSize(R.dimen.doublers_photo_user_info_view_text_padding_vert),
                getResources()
                        .getDimensionPixelSize(R.dimen.doublers_photo_user_info_view_text_padding_horz),
                getResources()
                        .getDimensionPixelSize(R.dimen.doublers_photo_user_info_view_text_padding_vert));

        // getDimensionPixelSize already gives pixels, so COMPLEX_UNIT_PX applies them unchanged.
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.doublers_photo_user_info_text_view_text_size));

        // The text stays on one line, and overflow is cut from the middle so both ends remain
        // visible.
        nameView.setSingleLine(true);
        nameView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        container.addView(nameView);
    }

    private void initPhotoIndexView() {
        // Built with the count captured by setUser, then set to index 0 before it is added beside
        // the name.
        photoIndexView = new PhotoIndexView(this, getContext(), photoCount);

        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 3);
        photoIndexView.setLayoutParams(layoutParams);
        photoIndexView.setIndex(0);
        container.addView(photoIndexView);
    }

    private GradientDrawable getBackgroundGradient() {
        // Runs from the resource colour at the bottom to 0, which is fully transparent, at the
        // top, so the strip fades into the photo above it.
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,
                new int[] { ColorResources.getColor(getContext(), R.color.doublers_photo_user_info_bg,
                        null), 0 });
        return gd;
    }

    public void setText(String text) {
        nameView.setText(text);
    }

    public void setUser(User user) {
        nameView.setText(getResources().getString(R.string.user_name_age, user.getFirstName(),
                user.getAge()));
        // photoCount must be set before the index view is built, because initPhotoIndexView reads
        // it; getPhotosFallback() must not return null.
        photoCount = user.getPhotosFallback().size();
        if(showPhotoIndex){
            if(photoIndexView != null){
                container.removeView(photoIndexView);
            }
            initPhotoIndexView();
        }
    }

    public PhotoIndexView getPhotoIndexView() {
        return photoIndexView;
    }

    public void setupWithViewPager(ViewPager pager) {
        // Passes this view to pager.a; b below moves the index when it is given a position.
        pager.a(this);
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Moves the index to the given position. photoIndexView exists only after setUser has run with
     * showPhotoIndex true.
     */
    @Override
    public void b(int position) {
        photoIndexView.setIndex(position);
    }

    @Override
    public void a(int state) {

    }
}
