/*
 * Builds a vertical grid cell in code that is a quarter of the screen wide, with a square picture
 * on top and a two-line caption below. The caption stays hidden until a name is set. The
 * constructor runs layout setup first, then the picture, then the caption. That order matters
 * because both children size themselves from itemSize, which configureLayout computes.
 * setPictureUrl loads the image with Glide at the cell's square size.
 */
package com.jalravik.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalravik.android.R;
import com.jalravik.android.util.ScreenUtils;

public class AlbumView extends LinearLayout {
    private ImageView pictureView;
    private TextView albumNameView;
    private int itemSize;

    public AlbumView(Context context) {
        super(context);
        init();
    }

    private void init() {
        configureLayout();
        createPictureView();
        createAlbumNameView();
    }

    private void configureLayout() {
        // Integer division drops any remainder, so a 1080-pixel-wide display gives 270-pixel
        // cells.
        itemSize = ScreenUtils.getDisplayMetrics(getContext()).widthPixels / 4;

        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(itemSize, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void createPictureView() {
        pictureView = new ImageView(getContext());
        pictureView.setLayoutParams(new LinearLayout.LayoutParams(itemSize, itemSize));
        int padding = getResources().getDimensionPixelSize(R.dimen.fb_photo_view_image_padding);
        // There is no bottom padding, so the picture sits directly against the caption below it.
        pictureView.setPadding(padding, padding, padding, 0);
        addView(pictureView);
    }

    private void createAlbumNameView() {
        albumNameView = new TextView(getContext());
        albumNameView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        albumNameView.setGravity(Gravity.CENTER);
        albumNameView.setLines(2);
        albumNameView.setEllipsize(TextUtils.TruncateAt.END);
        // GONE, not INVISIBLE, so a cell with no name takes no caption space until setAlbumName
        // shows it.
        albumNameView.setVisibility(GONE);
        addView(albumNameView);
    }

    public void setPictureUrl(String pictureUrl) {
        // override asks for an itemSize by itemSize bitmap to match the square ImageView.
        Glide.with(getContext()).load(pictureUrl).override(itemSize, itemSize).a().into(pictureView);
    }

    public void setAlbumName(String albumName) {
        albumNameView.setText(albumName);
        albumNameView.setVisibility(VISIBLE);
    }

}
