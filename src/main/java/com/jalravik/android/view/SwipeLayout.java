/*
 * Makes a card draggable sideways and reports a finished swipe to a CardUpdateListener.
 * onInterceptTouchEvent notes where the finger went down and takes the gesture from child views
 * once it moves past the touch slop. onTouchEvent then shifts the view with translationX and sets
 * direction from the total horizontal travel. On release, a set direction triggers onSwipedLeft or
 * onSwipedRight, while any other drag animates back to the start; reset() clears position and
 * gesture state so the view can be reused.
 */
package com.jalravik.android.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {

    private final Rect hitRect = new Rect();
    private float downX;
    private float downY;
    /**
     * Scaled touch slop in pixels from ViewConfiguration; movement below it is not treated as a
     * drag.
     */
    protected int touchSlop;
    private boolean touching;
    private boolean dragging;
    /**
     * Null until a drag passes 200 px from startX; it stays set after release until reset().
     */
    protected SwipeDirection direction;
    protected CardUpdateListener listener;
    /**
     * Where the gesture began; unlike downX it is not moved during a drag, so x - startX is the
     * total travel.
     */
    protected float startX;
    private final Matrix matrix = new Matrix();
    int[] location = new int[2];

    public SwipeLayout(Context context) {
        super(context);

        initTouchSlop();
    }

    private void initTouchSlop() {
        this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        getLocationInWindow(this.location);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {

            case MotionEvent.ACTION_DOWN: {

                touching = true;

                getHitRect(hitRect);

                float x = event.getRawX();
                float y = event.getRawY();

                this.downX = x;
                this.downY = y;
                this.startX = x;

                break;

            }

            case MotionEvent.ACTION_MOVE: {

                float x = event.getRawX();
                // Before dragging starts, downX is still the down point, so the slop test uses
                // total travel; afterwards downX follows each move and deltaX is only the latest
                // step.
                float deltaX = x - this.downX;

                float swipeDelta = x - this.startX;

                if (Math.abs(deltaX) > touchSlop) {
                    dragging = true;
                }

                if (dragging) {

                    // Adding each step keeps the card under the finger.
                    setTranslationX(getTranslationX() + deltaX);

                    this.downX = x;

                    getLocationInWindow(this.location);

                    if (touching) {

                        // Example: a gesture started at x 100 and now at 350 gives 250 > 200, so
                        // right; at 250 it gives 150, and direction is cleared again.
                        if (swipeDelta>200) {
                            direction = SwipeDirection.right;
                        } else if (swipeDelta < -200) {
                            direction = SwipeDirection.left;
                        } else {
                            direction = null;
                        }
                    }
                }

                break;

            }

            case MotionEvent.ACTION_UP: {
                this.startX = 0;
                // The listener must be set by now; reporting a swipe breaks out before the return
                // animation, so the card keeps its translation until reset().
                if (direction != null) {
                    if (direction.equals(SwipeDirection.right)) {
                        listener.onSwipedRight();
                        break;
                    } else if (direction.equals(SwipeDirection.left)) {
                        listener.onSwipedLeft();
                        break;
                    }
                }

                // No swipe detected: fall through and animate back into place.
            }
            case MotionEvent.ACTION_CANCEL: {

                // Only a real drag animates: translation, rotation and pivot go back to rest over
                // 250 ms.
                if (dragging) {
                    dragging = false;

                    ObjectAnimator returnAnim = ObjectAnimator.ofPropertyValuesHolder(this,
                            PropertyValuesHolder.ofFloat("translationX", 0),
                            PropertyValuesHolder.ofFloat("translationY", 0),
                            PropertyValuesHolder.ofFloat("rotation", 0),
                            PropertyValuesHolder.ofFloat("pivotX", getWidth() / 2.0F),
                            PropertyValuesHolder.ofFloat("pivotY", getHeight() / 2.0F)).setDuration(250);
                    returnAnim.setInterpolator(new AccelerateInterpolator());
                    returnAnim.start();

                }

                break;

            }

            /*
             * When one of several pointers goes up while the gesture continues,
             * the touch location must be refreshed.
             */
            case MotionEvent.ACTION_POINTER_UP: {
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            }


        }

        // Returning true claims the rest of the gesture for this view.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean handled = false;

        // Down is never intercepted, so taps still reach children; only a move past the slop on
        // either axis returns true and hands the gesture to onTouchEvent.
        switch (event.getActionMasked()) {

            case MotionEvent.ACTION_DOWN: {

                float x = event.getRawX();
                float y = event.getRawY();
                // A touch-down reaches this layout only inside its bounds, and a child may consume
                // it, so the gesture starts here.
                touching = true;
                this.downX = x;
                this.downY = y;
                this.startX = x;

                break;

            }

            case MotionEvent.ACTION_MOVE: {

                float x = event.getRawX();
                float y = event.getRawY();
                float deltaX = x - this.downX;
                float deltaY = y - this.downY;

                if (Math.abs(deltaX) > touchSlop || Math.abs(deltaY) > touchSlop) {
                    float localX = x - getLeft();
                    float localY = y - getTop();

                    float[] xy = {
                            localX,
                            localY,
                    };

                    Matrix matrix = getMatrix();
                    matrix.invert(this.matrix);
                    this.matrix.mapPoints(xy);

                    setPivotY(getTop());
                    setPivotX(getX() + getWidth() / 2);

                    handled = true;
                }

                break;

            }
        }

        return handled;
    }

    /**
     * Puts the card back at the origin and clears every gesture field, so a recycled view starts
     * like a new one.
     */
    public void reset() {
        setLeft(0);
        setTop(0);
        setRotation(0.0f);
        setTranslationX(0.0f);
        this.downX = 0.0f;
        this.downY = 0.0f;
        this.location = new int[2];
        touching = false;
        dragging = false;
        direction = null;
    }

    public SwipeDirection getDirection() {
        return this.direction;
    }

}
