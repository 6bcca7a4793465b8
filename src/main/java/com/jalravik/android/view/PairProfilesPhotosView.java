/*
 * Shows two circular profile photos inside one padded frame, the second shifted right by 80% of
 * the photo size so the two overlap. Both constructors set photoSize, and padding where attributes
 * are given, before init builds the frame, because the child views are sized from those fields as
 * they are created. photoLayouts keeps the two square wrappers in display order. The public
 * setters reach each image as child 0 of the wrapper at index 0 or 1 and pass it to the h_2 chain
 * along with the placeholder drawable.
 */
package com.jalravik.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.b.a.h_2;
import com.jalravik.android.R;
import com.jalravik.android.Styleable;
import com.jalravik.android.model.User;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;

public class PairProfilesPhotosView extends LinearLayout {

    private int photoSize;
    /**
     * Default of 10 px for instances built in code; the attribute constructor replaces it with
     * attribute index 1.
     */
    private int padding = 10;

    /**
     * Index 0 is the left photo and index 1 the right, overlapping one; every setter relies on
     * exactly these two entries, each holding its image as child 0.
     */
    private ArrayList<RelativeLayout> photoLayouts;

    public PairProfilesPhotosView(Context context, int photoSize) {
        super(context);
        this.photoSize = photoSize;
        this.photoLayouts = new ArrayList<>();
        init();
    }

    public PairProfilesPhotosView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                Styleable.PairProfilesPhotosView,
                0,
                0);
        try {
            // Attribute index 0 is the photo size in px, defaulting to 50; if reading throws, the
            // error is logged and any field not yet assigned keeps its previous value (photoSize
            // stays 0, padding stays 10).
            photoSize = a.getDimensionPixelSize(0, 50);
            padding = a.getDimensionPixelSize(1, 10);
        } catch (Exception ex) {
            Timber.e(ex.getMessage());
        } finally {
            a.recycle();
        }

        // Must exist before init, since addPhotoViews appends the wrappers to it.
        this.photoLayouts = new ArrayList<>();
        init();
    }

    private void init() {

        // Set gravity
        applyCenterGravity();

        // Create photo views to be bound with actual photos in future
        addPhotoViews();
    }

    private void applyCenterGravity() {
        this.setGravity(Gravity.CENTER);
    }

    private void addPhotoViews() {

        FrameLayout container = new FrameLayout(this.getContext());
        container.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        container.setPadding(padding, padding, padding, padding);
        this.addView(container);

        this.photoLayouts.add(createPhotoLayout(0, true));
        // With photoSize 50 the second wrapper gets leftMargin 40, so it covers the last 10 px of
        // the first; being added later, the FrameLayout draws it on top.
        this.photoLayouts.add(createPhotoLayout(((int)(photoSize * 0.8)), true));

        for (int i = 0; i < this.photoLayouts.size(); i++) {
            container.addView(this.photoLayouts.get(i));
        }

    }

    private RelativeLayout createPhotoLayout(int leftMargin, boolean isWhite) {

        RelativeLayout photoLayout = new RelativeLayout(this.getContext());

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(photoSize, photoSize);
        params.leftMargin = leftMargin;
        photoLayout.setLayoutParams(params);

        CircleImageView photoImage;
        RelativeLayout.LayoutParams photoParams;

        // A white wrapper's image fills the square and gets a 5 px opaque white border that
        // outlines the overlap; otherwise the image is centered and 10 px smaller than the
        // wrapper.
        if (isWhite) {
            photoImage = new CircleImageView(this.getContext());
            ((CircleImageView)photoImage).setBorderWidth(5);
            ((CircleImageView)photoImage).setBorderColor(0xFFFFFFFF);
            photoParams = new RelativeLayout.LayoutParams
                    (LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        } else {
            photoImage = new CircleImageView(this.getContext());
            photoParams = new RelativeLayout.LayoutParams(photoSize - 10, photoSize - 10);
            photoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        photoImage.setLayoutParams(photoParams);

        photoLayout.addView(photoImage);

        // The h_2 call is skipped in the layout editor preview so the view can still render there;
        // at runtime the placeholder is loaded as the initial image.
        if (!this.isInEditMode()) {
            h_2.b(this.getContext())
                .a(Integer.valueOf(R.drawable.profile_photo_placeholder)).a(R.drawable.profile_photo_placeholder)
                .a(photoImage);
        }

        return photoLayout;
    }

    /**
     * Reads only users 0 and 1, one per wrapper; a list with fewer than two users throws
     * IndexOutOfBoundsException, and any extra users are ignored.
     */
    public void setProfilePictures(List<User> users) {
        for (int i = 0; i < this.photoLayouts.size(); i++) {
            h_2.b(this.getContext())
                .a(users.get(i).getProfilePicture()).a(R.drawable.profile_photo_placeholder)
                .d().a((ImageView) this.photoLayouts.get(i).getChildAt(0));
        }
    }

    /**
     * The first URL goes to the left photo and the second to the right, each with the placeholder
     * drawable passed along.
     */
    public void setProfileUrls(String firstPhotoUrl, String secondPhotoUrl) {
        h_2.b(this.getContext())
                .a(firstPhotoUrl).a(R.drawable.profile_photo_placeholder)
                .d().a((ImageView) this.photoLayouts.get(0).getChildAt(0));

        h_2.b(this.getContext())
                .a(secondPhotoUrl).a(R.drawable.profile_photo_placeholder)
                .d().a((ImageView) this.photoLayouts.get(1).getChildAt(0));
    }

    /**
     * Like setProfileUrls, except the right photo comes from a drawable resource id boxed as an
     * Integer, the same way createPhotoLayout loads the placeholder.
     */
    public void setProfileImages(String firstPhotoUrl, int secondPhotoRes) {
        h_2.b(this.getContext())
                .a(firstPhotoUrl).a(R.drawable.profile_photo_placeholder)
                .d().a((ImageView) this.photoLayouts.get(0).getChildAt(0));

        h_2.b(this.getContext())
                .a(Integer.valueOf(secondPhotoRes)).a(R.drawable.profile_photo_placeholder)
                .d().a((ImageView) this.photoLayouts.get(1).getChildAt(0));
    }
}
