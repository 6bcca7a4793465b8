/*
 * Draws a thin horizontal rectangle under each child view of a RecyclerView, spanning the parent's
 * width inside its horizontal padding. The constructor builds the drawable once, and the
 * overridden b method moves and redraws that same drawable for every child. It can leave out the
 * divider under the last attached child.
 */
package com.jalravik.android.view.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalravik.android.util.ColorResources;

public class ItemDividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final boolean drawLastDivider;

    public ItemDividerDecoration(Context context, int drawableColor, boolean drawLastDivider) {
        divider = createDivider(context, drawableColor);
        this.drawLastDivider = drawLastDivider;
    }

    /**
     * Builds a 1x1 rectangle outline with a 0.5 stroke. The draw loop adds this intrinsic height
     * of 1 to each divider's top, so every divider is one pixel tall.
     */
    private Drawable createDivider(Context context, int drawableColor) {
        ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
        shapeDrawable.setIntrinsicWidth(1);
        shapeDrawable.setIntrinsicHeight(1);
        shapeDrawable.getPaint().setStyle(Paint.Style.STROKE);
        shapeDrawable.getPaint().setStrokeWidth(0.5f);
        shapeDrawable.getPaint().setColor(ColorResources.getColor(context, drawableColor, null));
        return shapeDrawable;
    }

    @Override
    public void b(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        // Example: with 5 attached children and drawLastDivider false, this becomes 4 and the loop
        // draws dividers for indices 0 to 3. With 0 children it becomes -1 and the loop does not
        // run.
        int lastChildIndex = childCount;
        // Skip the divider below the last child unless requested
        if (!drawLastDivider) {
            lastChildIndex--;
        }
        for (int i = 0; i < lastChildIndex; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int childBottom = child.getBottom();
            // The divider starts below the child's bottom margin. For example, a bottom of 120 and
            // a margin of 8 give a top of 128 and a bottom of 129.
            final int top = childBottom + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
