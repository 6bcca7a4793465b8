package com.jalravik.android.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

/**
 * Card that follows horizontal drags. Once a drag passes swipeThreshold the card moves with the
 * finger; on release more than 200 px right of the touch-down it reports onSwipedRight to the
 * update listener, more than 200 px left onSwipedLeft, and otherwise it animates back to rest. The
 * card takes every touch from its children, so subclasses work out taps on their buttons in their
 * own onTouchEvent, after calling this one.
 */
public abstract class SwipeableCardView extends FrameLayout {

    /**
     * Raw pixels, not scaled by density, as in SwipeLayout.
     */
    private static final float SWIPE_DISTANCE = 200f;

    /**
     * The side the card was dragged past SWIPE_DISTANCE, or the side a subclass reports for a
     * button tap; null while neither has happened. Read by the removal animation.
     */
    protected SwipeDirection direction;
    /**
     * The side of a like or dislike button tap, kept by subclasses.
     */
    protected SwipeDirection swipeDirection;
    /**
     * Raw x of the touch-down; subclasses clear them on release.
     */
    protected float downX;
    protected float startRawX;
    protected int touchSlop;
    /**
     * How far a drag must go before the card follows it; subclasses also use it to tell a tap
     * from a drag.
     */
    protected float swipeThreshold;
    protected CardUpdateListener updateListener;

    private boolean dragging;
    private ObjectAnimator returnAnimator;

    public SwipeableCardView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        swipeThreshold = touchSlop;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                startRawX = downX;
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the touch-down, e.g. down at 100 and now at 350 gives 250.
                float deltaX = event.getRawX() - startRawX;
                if (Math.abs(deltaX) > swipeThreshold) {
                    dragging = true;
                }
                if (dragging) {
                    setTranslationX(deltaX);
                    if (deltaX > SWIPE_DISTANCE) {
                        direction = SwipeDirection.right;
                    } else if (deltaX < -SWIPE_DISTANCE) {
                        direction = SwipeDirection.left;
                    } else {
                        direction = null;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // A swipe leaves the card where it is, for the listener to remove it; anything
                // else puts it back.
                if (dragging && direction != null && updateListener != null) {
                    dragging = false;
                    if (direction.equals(SwipeDirection.right)) {
                        updateListener.onSwipedRight();
                    } else {
                        updateListener.onSwipedLeft();
                    }
                } else {
                    animateBack();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                animateBack();
                break;
        }
        return true;
    }

    private void animateBack() {
        // A tap that never passed the threshold has nothing to undo.
        if (dragging) {
            dragging = false;
            direction = null;
            returnAnimator = ObjectAnimator.ofPropertyValuesHolder(this,
                    PropertyValuesHolder.ofFloat("translationX", 0),
                    PropertyValuesHolder.ofFloat("rotation", 0)).setDuration(250);
            returnAnimator.setInterpolator(new AccelerateInterpolator());
            returnAnimator.start();
        }
    }

    /**
     * Puts the card back at rest and clears the swipe, e.g. when a swipe is answered "no" in the
     * instruction dialog.
     */
    public void reset() {
        cleanUp();
        setRotation(0f);
        setTranslationX(0f);
        downX = 0f;
        startRawX = 0f;
        direction = null;
        swipeDirection = null;
    }

    /**
     * Called when the card is bound to new content; subclasses clear their own state as well.
     */
    public void resetCard() {
        reset();
    }

    /**
     * Stops a return animation still running and ends any drag.
     */
    public void cleanUp() {
        if (returnAnimator != null) {
            returnAnimator.cancel();
            returnAnimator = null;
        }
        dragging = false;
    }

    public SwipeDirection getDirection() {
        return direction;
    }
}
