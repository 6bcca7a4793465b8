/*
 * Stand-in for the support library's DrawerLayout (android.support.v4.widget) with the obfuscated
 * member names the code uses. The first child is the content; a child with a left/right (start/
 * end) layout_gravity is a drawer, hidden while closed. Opening or closing moves the drawer at
 * once (no slide animation) and tells the listeners (x) what a real move goes through: state 2
 * (settling) while the drawer still has its old open/closed state, the slide offset, opened or
 * closed, then state 0 (idle). Opening an open drawer, or closing a closed one, changes nothing
 * and tells no listener. A tap outside an open drawer closes it.
 */
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class DrawerLayout extends FrameLayout {

    private static final int STATE_IDLE = 0;
    private static final int STATE_SETTLING = 2;

    private final ArrayList<x> mListeners = new ArrayList<>();
    private final ArrayList<View> mOpenDrawers = new ArrayList<>();
    private int mDrawerState = STATE_IDLE;
    private boolean mClosingFromTouch;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** addDrawerListener(x). */
    public void a(x listener) {
        mListeners.add(listener);
    }

    /** closeDrawer(View). */
    public void i(View drawerView) {
        moveDrawer(drawerView, false);
    }

    /** isDrawerOpen(View). */
    public boolean j(View drawerView) {
        if (!isDrawerView(drawerView)) {
            throw new IllegalArgumentException("View " + drawerView + " is not a drawer");
        }
        return mOpenDrawers.contains(drawerView);
    }

    public void openDrawer(int gravity) {
        moveDrawer(requireDrawer(gravity), true);
    }

    public void closeDrawer(int gravity) {
        moveDrawer(requireDrawer(gravity), false);
    }

    public boolean isDrawerOpen(int gravity) {
        View drawer = findDrawerWithGravity(gravity);
        return drawer != null && mOpenDrawers.contains(drawer);
    }

    private void moveDrawer(View drawerView, boolean open) {
        if (!isDrawerView(drawerView)) {
            throw new IllegalArgumentException("View " + drawerView + " is not a sliding drawer");
        }
        if (open == mOpenDrawers.contains(drawerView)) {
            return;
        }
        setDrawerState(STATE_SETTLING);
        if (open) {
            drawerView.setVisibility(VISIBLE);
        }
        for (x listener : new ArrayList<>(mListeners)) {
            listener.a(drawerView, open ? 1f : 0f);
        }
        if (open) {
            mOpenDrawers.add(drawerView);
            for (x listener : new ArrayList<>(mListeners)) {
                listener.onDrawerOpened(drawerView);
            }
        } else {
            mOpenDrawers.remove(drawerView);
            drawerView.setVisibility(INVISIBLE);
            for (x listener : new ArrayList<>(mListeners)) {
                listener.onDrawerClosed(drawerView);
            }
        }
        setDrawerState(STATE_IDLE);
    }

    private void setDrawerState(int state) {
        if (mDrawerState != state) {
            mDrawerState = state;
            for (x listener : new ArrayList<>(mListeners)) {
                listener.a(state);
            }
        }
    }

    private View requireDrawer(int gravity) {
        View drawer = findDrawerWithGravity(gravity);
        if (drawer == null) {
            throw new IllegalArgumentException("No drawer view found with gravity "
                    + Gravity.toString(gravity));
        }
        return drawer;
    }

    private View findDrawerWithGravity(int gravity) {
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawerView(child) && (absoluteGravity(child) & Gravity.HORIZONTAL_GRAVITY_MASK) == horizontal) {
                return child;
            }
        }
        return null;
    }

    private int absoluteGravity(View child) {
        return Gravity.getAbsoluteGravity(((LayoutParams) child.getLayoutParams()).gravity,
                getLayoutDirection());
    }

    private boolean isDrawerView(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (child.getParent() != this || !(params instanceof LayoutParams)
                || ((LayoutParams) params).gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
            return false;
        }
        return (absoluteGravity(child) & (Gravity.LEFT | Gravity.RIGHT)) != 0;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (isDrawerView(child) && !mOpenDrawers.contains(child)) {
            child.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        mOpenDrawers.remove(child);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && !mOpenDrawers.isEmpty()) {
            for (View drawer : mOpenDrawers) {
                if (ev.getX() >= drawer.getLeft() && ev.getX() < drawer.getRight()
                        && ev.getY() >= drawer.getTop() && ev.getY() < drawer.getBottom()) {
                    return false;
                }
            }
            mClosingFromTouch = true;
            return true;
        }
        return mClosingFromTouch || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mClosingFromTouch) {
            return super.onTouchEvent(ev);
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mClosingFromTouch = false;
            if (action == MotionEvent.ACTION_UP) {
                for (View drawer : new ArrayList<>(mOpenDrawers)) {
                    moveDrawer(drawer, false);
                }
            }
        }
        return true;
    }
}
