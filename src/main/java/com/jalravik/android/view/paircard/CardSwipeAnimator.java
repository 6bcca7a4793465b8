/*
 * Subclass of a_2 for cards, taking a PairCardView or ActionCardView and reading it back as a
 * BaseCardView through the inherited field a. The overridden a picks its values from the card's
 * swipe direction. It passes 1.5 screen widths, positive for right and negative for any other
 * direction, with 300L. When the direction is null it passes minus 1.5 screen heights with 1L
 * instead.
 */
package com.jalravik.android.view.paircard;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;

import b.a.a.a.a.a_2;

import com.jalravik.android.util.ScreenUtils;
import com.jalravik.android.view.SwipeDirection;

public class CardSwipeAnimator extends a_2 {

    public CardSwipeAnimator(PairCardView cardView) {
        super(cardView);
    }
    
    public CardSwipeAnimator(ActionCardView actionCardView) {
        super(actionCardView);
    }

    private BaseCardView getCardView() {
        return (BaseCardView) a;
    }

    @Override
    public void a(ViewPropertyAnimatorListener listener) {   
        
        if (getCardView().getDirection() != null) {
            // On a 1080 px wide screen, right passes 1620 and any other non-null direction passes
            // -1620.
            if (getCardView().getDirection().equals(SwipeDirection.right)) {
                ViewCompat
                .r(getCardView())
                .b(ScreenUtils.getDisplayMetrics(a.getContext()).widthPixels * 1.5f)
                .a(300L)
                .a(listener)
                .c();
            } else {
                ViewCompat
                .r(getCardView())
                .b(-ScreenUtils.getDisplayMetrics(a.getContext()).widthPixels * 1.5f)
                .a(300L)
                .a(listener)
                .c();
            }
        } else {
            // A null direction switches to the vertical value; a 1920 px tall screen gives -2880.
            ViewCompat
            .r(getCardView())
            .c(- ScreenUtils.getDisplayMetrics(a.getContext()).heightPixels * 1.5f)
            .a(1L)
            .a(listener)
            .c();
        }
    }

    @Override
    public void z() {
        // Passes back the savedTranslationX recorded by BaseCardView subclasses during touch
        // handling.
        ViewCompat.a(getCardView(), 
                getCardView().savedTranslationX);
    }

    @Override
    public void b(ViewPropertyAnimatorListener listener) {
        ViewCompat
        .r(getCardView())
        .a(1f)
        .a(300L) 
        .a(listener)
        .c();
    }
}
