/*
 * Builds a crop frame centred in this layout as a single child ImageView, whose size and
 * background both depend on the circular flag fixed at construction. The constructor creates the
 * child at once, so the four getters can be called any time afterwards. Their position and size
 * values come from the child, so they only mean something after a layout pass; before that,
 * Android reports zero.
 */
package com.jalravik.android.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalravik.android.R;
import com.jalravik.android.util.ColorResources;
import com.jalravik.android.util.ScreenUtils;
import com.jalravik.android.util.ViewUtils;

public class CropViewport extends RelativeLayout {

    private ImageView cropView;
    private LayoutParams cropParams;
    /**
     * Set once in the constructor and read by both createCropView and getCropDrawable, so the
     * frame size and its drawable always match.
     */
    private final boolean circular;

    public CropViewport(Context context, boolean circular) {
        super(context);
        this.circular = circular;
        initLayout();
    }

    private void initLayout() {
        createCropView();
    }

    private void createCropView() {
        cropView = new ImageView(getContext());
        // Circular mode uses the same dimension resource for width and height, so the oval drawn
        // later is a true circle.
        if (circular){
            cropParams = new LayoutParams(
                    getResources().getDimensionPixelSize(R.dimen.crop_viewport_view_crop_profile_size),
                    getResources().getDimensionPixelSize(R.dimen.crop_viewport_view_crop_profile_size));    
        } else {
            // Rectangle mode takes 66% of the display on each axis, truncated to whole pixels; for
            // example, a 1080x1920 display gives 712x1267.
            cropParams = new LayoutParams(
                    (int) (ScreenUtils.getDisplayMetrics(getContext()).widthPixels * 0.66),
                    (int) (ScreenUtils.getDisplayMetrics(getContext()).heightPixels * 0.66));
        }        
        // Centring is a RelativeLayout rule, so it works only because cropView is a direct child
        // of this layout.
        cropParams.addRule(CENTER_IN_PARENT);
        cropView.setLayoutParams(cropParams);
        ViewUtils.setBackground(cropView, getCropDrawable());
        addView(cropView);
    }

    private Drawable getCropDrawable() {
        return circular? getCircleCropDrawable(): getRectangleCropDrawable();
    }

    private Drawable getRectangleCropDrawable() {        
        
        ShapeDrawable panel = new ShapeDrawable(new RectShape());
        panel.getPaint().setStyle(Paint.Style.STROKE);
        panel.getPaint().setStrokeWidth(10);
        panel.getPaint().setColor(Color.WHITE);
        
        ShapeDrawable separator = new ShapeDrawable(new RectShape());
        separator.getPaint().setStyle(Paint.Style.FILL);
        separator.getPaint().setColor(ColorResources.getColor(getContext(), 
                R.color.crop_viewport_view_panel_bg_color, null));
        // Layers draw in array order: the filled separator goes first and the white 10 px stroke
        // on top, so the border is never hidden by the fill.
        Drawable[] layers = new Drawable[] {separator, panel};
        return new LayerDrawable(layers);
    }

    private Drawable getCircleCropDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ColorResources.getColor(getContext(), R.color.crop_viewport_view_panel_bg_color, null));
        drawable.setShape(GradientDrawable.OVAL);
        // The 10 px white stroke matches the rectangle variant, so both shapes get the same
        // border.
        drawable.setStroke(10, Color.WHITE);
        return drawable;
    }

    /**
     * The X and Y getters give positions relative to this layout, not the screen, and include any
     * translation of the child.
     */
    public float getCropViewX() {
        return cropView.getX();
    }

    public float getCropViewY() {
        return cropView.getY();
    }

    public int getCropViewWidth() {
        return cropView.getWidth();
    }

    public int getCropViewHeight() {
        return cropView.getHeight();
    }
}
