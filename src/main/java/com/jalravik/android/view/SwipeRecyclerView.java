/*
 * A RecyclerView that decides for each gesture whether the movement is vertical and, from that,
 * whether to take touches away from its child views. onInterceptTouchEvent intercepts once small
 * vertical steps appear but leaves drags that move far sideways to the children. onTouchEvent
 * keeps the same vertical flag current while it handles the gesture, and both handlers call the
 * RecyclerView versions first so normal scrolling still runs.
 */
package com.jalravik.android.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class SwipeRecyclerView extends RecyclerView {

    private float lastX;
    private float lastY;

    private int touchSlop;

    private boolean isVerticalScrolling;
    /**
     * Written by ScrollStateListener; true only while the list is in the dragging scroll state.
     */
    boolean isUserScrolling;

    public SwipeRecyclerView(Context context) {
        super(context);
        a(new ScrollStateListener(this));
        initTouchSlop();
    }

    private void initTouchSlop() {
        this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass does the actual scrolling; its result is dropped and true is always
        // returned, so the rest of the gesture comes here.
        super.onTouchEvent(event);

        switch (event.getActionMasked()) {

            case MotionEvent.ACTION_DOWN: {

                float x = event.getRawX();
                float y = event.getRawY();

                lastX = x;
                lastY = y;

                break;

            }

            case MotionEvent.ACTION_MOVE: {

                float x = event.getRawX();
                float y = event.getRawY();
                float dx = x - lastX;
                float dy = y - lastY;

                logging.core.Logger.debug(String.valueOf(dy));

                // Example with slop 16: a move of dx 3 and dy 30 marks the gesture vertical, and a
                // later move with |dx| larger than |dy| clears it.
                if (Math.abs(dy) > this.touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    this.isVerticalScrolling = true;
                }
                if (Math.abs(dy) < Math.abs(dx)) {
                    this.isVerticalScrolling = false;
                }

                // The reference point only advances while the gesture is vertical; otherwise
                // deltas keep growing from the last vertical or down point.
                if (this.isVerticalScrolling) {
                    lastX = x;
                    lastY = y;
                }

                break;

            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {

                if (this.isVerticalScrolling) {
                    this.isVerticalScrolling = false;
                }

                break;

            }

            /*
             * When one of several pointers goes up while the gesture continues,
             * the touch location must be refreshed.
             */
            case MotionEvent.ACTION_POINTER_UP: {

                lastX = event.getRawX();
                lastY = event.getRawY();

                break;

            }

        }

        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean result = false;
        // Called so RecyclerView keeps its own touch tracking; its answer is not used.
        super.onInterceptTouchEvent(event);
        switch (event.getActionMasked()) {

            case MotionEvent.ACTION_DOWN: {

                float x = event.getRawX();
                float y = event.getRawY();

                lastX = x;
                lastY = y;

                if (isUserScrolling) {

                }

                break;

            }

            case MotionEvent.ACTION_MOVE: {

                float x = event.getRawX();
                float y = event.getRawY();
                float dx = x - lastX;
                float dy = y - lastY;

                // With slop 16, horizontal travel of more than 216 px from the down point stops
                // interception for this move and leaves the drag to the child.
                if (Math.abs(dx) > this.touchSlop + 200) {
                    break;
                }

                // Vertical scroll detected
                if (Math.abs(dy) > this.touchSlop && Math.abs(dy) < 75) {
                    // Only a step between the slop and 75 px sets the flag; a larger jump does
                    // not, but a flag that is already set stays set.
                    this.isVerticalScrolling = true;
                }

                if (this.isVerticalScrolling) {
                    result = true;
                } else {
                    // While the gesture is not vertical, lastY follows every move, so dy is a
                    // per-event step, whereas lastX stays at the down point.
                    lastY = y;
                }

                break;

            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {

                if (this.isVerticalScrolling) {
                    // Up or cancel is intercepted as well when the gesture was vertical.
                    result = true;
                } else {
                    this.isVerticalScrolling = false;
                }

                break;

            }

            /*
             * When one of several pointers goes up while the gesture continues,
             * the touch location must be refreshed.
             */
            case MotionEvent.ACTION_POINTER_UP: {

                lastX = event.getRawX();
                lastY = event.getRawY();

                break;

            }
        }

        return result;
    }

}
