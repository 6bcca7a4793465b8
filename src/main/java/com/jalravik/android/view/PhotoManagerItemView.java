/*
 * Photo tile that stacks, in the order added, the image, an optional "main" label at the top, a
 * delete button in the top-right corner and a tinted overlay over everything. setUrl loads the
 * image at the stored resize size and shows the delete button only for a non-null url. setSelected
 * shows or hides the overlay. Tapping delete first deselects the tile, then passes it to the
 * PhotoDeleteListener. setResizeWidth and setResizeHeight must be called before setUrl or
 * setResource, because the size is read when the load starts.
 */
package com.jalravik.android.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b.a.h_2;
import com.jalravik.android.R;
import com.jalravik.android.util.ColorResources;
import com.jalravik.android.util.ViewUtils;

public class PhotoManagerItemView extends FrameLayout implements View.OnClickListener {
    /**
     * Despite its name, this flag only decides whether the label is added; the delete button is
     * always built.
     */
    private final boolean showDelete;

    private ImageView imageView;

    /**
     * Both resize values are 0 until their setters run and are passed into each load.
     */
    private int resizeHeight;
    private int resizeWidth;

    private String url;

    private PhotoDeleteListener deleteListener;
    private ImageView deleteButton;
    private TextView labelView;
    private FrameLayout overlay;

    public PhotoManagerItemView(Context context, boolean showDelete) {
        super(context);
        this.showDelete = showDelete;
        init();
    }

    private void init() {
        setupImage();
        if (showDelete) {
            setupLabel();
        }
        // FrameLayout draws children in the order added, so the overlay, added last, covers the
        // image, label and button.
        setupDeleteButton();
        setupOverlay();
    }

    private void setupImage() {
        imageView = new ImageView(getContext());
        imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(imageView);
    }

    private void setupLabel() {
        RelativeLayout layout = new RelativeLayout(getContext());
        layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(layout);

        labelView = new TextView(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        labelView.setLayoutParams(layoutParams);
        labelView.setText(getResources().getString(R.string.main));
        labelView.setBackgroundColor(Color.BLACK);
        labelView.setTextColor(Color.WHITE);
        labelView.setGravity(Gravity.CENTER);
        layout.addView(labelView);
    }

    private void setupDeleteButton() {
        RelativeLayout deleteLayout = new RelativeLayout(getContext());
        // Full-size wrapper so the button can be aligned to the right edge with margins.
        deleteLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        addView(deleteLayout);

        deleteButton = new ImageView(getContext());
        deleteButton.setId(ViewUtils.generateViewId());
        RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.photo_manager_imageview_size),
                getResources().getDimensionPixelSize(R.dimen.photo_manager_imageview_size));
        imageViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imageViewParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.photo_manager_image_offset);
        imageViewParams.topMargin = getResources().getDimensionPixelSize(R.dimen.photo_manager_image_offset);
        deleteButton.setLayoutParams(imageViewParams);
        deleteLayout.addView(deleteButton);
        deleteButton.setOnClickListener(this);
        h_2.b(getContext())
                .a(Integer.valueOf(R.drawable.photo_manager_imageview_delete))
                .a(deleteButton);
        // Hidden until setUrl receives a non-null url.
        deleteButton.setVisibility(GONE);
    }

    private void setupOverlay() {
        overlay = new FrameLayout(getContext());
        overlay.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        overlay.setBackgroundColor(ColorResources.getColor(getContext(), R.color.profile_manager_image_view_overlay, null));
        overlay.setVisibility(GONE);
        addView(overlay);
    }

    public void setResizeWidth(int resizeWidth) {
        this.resizeWidth = resizeWidth;
    }

    public void setResizeHeight(int resizeHeight) {
        this.resizeHeight = resizeHeight;
    }

    public void setUrl(String url) {
        this.url = url;
        // An empty string still starts a load and shows the delete button, even though hasUrl
        // reports false for it.
        if (this.url != null) {
            h_2.b(getContext())
                    .a(this.url)
                    .a(resizeWidth, resizeHeight)
                    .a()
                    .b(R.drawable.photo_not_loading)
                    .a(imageView);
            deleteButton.setVisibility(VISIBLE);
        } else {
            // A null url hides the delete button but leaves the previously loaded image in place.
            deleteButton.setVisibility(GONE);
        }

    }

    /**
     * Loads a drawable resource without changing url or the delete button's visibility.
     */
    public void setResource(int resId) {
        h_2.b(getContext())
                .a(Integer.valueOf(resId))
                .a(resizeWidth, resizeHeight)
                .a()
                .b(R.drawable.photo_not_loading)
                .a(imageView);
    }

    @Override
    public void onClick(View v) {
        // Only the delete button is registered with this listener; nothing happens when no delete
        // listener is set.
        if (v.getId() == deleteButton.getId() && deleteListener != null) {
            // Deselecting first hides the overlay before the listener acts on this tile.
            setSelected(false);
            deleteListener.onDelete(this);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        if (selected) {
            overlay.setVisibility(VISIBLE);
        } else {
            overlay.setVisibility(GONE);
        }
        // Also updates the view's own selected state after the overlay.
        super.setSelected(selected);
    }

    public boolean hasUrl() {
        // False for both null and the empty string.
        return url != null && url.length() > 0;
    }

    public void setOnDeleteClickListener(PhotoDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }


    public ImageView getImageView() {
        return imageView;
    }
}
