/*
 * Base for swipeable cards. It gives each card a rounded, stroked background with horizontal
 * padding, holds the action listener and card id, and shares touch state with subclasses. The base
 * constructor does not call initViews, so each subclass must call it from its own constructor.
 * When the card is detached from the window it clears any view animation and then calls cleanUp.
 */
package com.jalravik.android.view.paircard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.jalravik.android.R;
import com.jalravik.android.util.ColorResources;
import com.jalravik.android.util.ViewUtils;
import com.jalravik.android.view.SwipeableCardView;

public class BaseCardView extends SwipeableCardView {
    
    /**
     * Written during touch handling in ActionCardView and passed back to the view by
     * CardSwipeAnimator.z.
     */
    protected float savedTranslationX;
    /**
     * Cleared by a sideways drag in ActionCardView and set back to true on every release.
     */
    protected boolean swipeEnabled = true;
    protected int cardId;
    
    protected final CardActionListener listener;
    
    public BaseCardView(Context context, CardActionListener listener) {
        super(context);
        this.listener = listener;
    }
    
    protected void initViews() {
        setupBackground();
    }
    
    private void setupBackground() {
        ViewUtils.setBackground(this, getBackgroundDrawable());
        setPadding(getResources().getDimensionPixelSize(R.dimen.pair_card_view_padding_horz), 
                0, 
                getResources().getDimensionPixelSize(R.dimen.pair_card_view_padding_horz), 
                0);
    }

    private Drawable getBackgroundDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(getResources().getDimensionPixelSize(R.dimen.pair_card_corner_radius));
        drawable.setColor(ColorResources.getColor(getContext(), R.color.card_view_bg_color, null));
        // The stroke is a fixed 2 px, while the corner radius and colours come from resources.
        drawable.setStroke(2, ColorResources.getColor(getContext(), R.color.card_view_stroke_color, null));
        return drawable;
    }
    
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearAnimation();
        cleanUp();
    }
    
    public void setCardId(int cardId) {
        this.cardId = cardId;
    }
}
