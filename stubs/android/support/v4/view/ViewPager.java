/*
 * Stand-in for the support library's ViewPager (android.support.v4.view) with the obfuscated member
 * names the code uses beside the real ones: pages from a PagerAdapter are made for the current page
 * and its neighbours, laid side by side and scrolled so the current page shows; setCurrentItem and
 * a horizontal swipe change page and call the page-change listeners (du and OnPageChangeListener)
 * with the settling and idle states a real page change goes through.
 */
package android.support.v4.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ViewPager extends ViewGroup {

    /** The page-change listener under its real name. */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_DRAGGING = 1;
    private static final int SCROLL_STATE_SETTLING = 2;
    private static final int OFFSCREEN_PAGE_LIMIT = 1;

    private static final class ItemInfo {
        final Object object;
        int position;

        ItemInfo(Object object, int position) {
            this.object = object;
            this.position = position;
        }
    }

    private static final Comparator<ItemInfo> BY_POSITION = new Comparator<ItemInfo>() {
        @Override
        public int compare(ItemInfo lhs, ItemInfo rhs) {
            return lhs.position - rhs.position;
        }
    };

    private final ArrayList<ItemInfo> mItems = new ArrayList<>();
    private final ArrayList<Object> mListeners = new ArrayList<>();
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }

        @Override
        public void onInvalidated() {
            dataSetChanged();
        }
    };
    private PagerAdapter mAdapter;
    private int mCurItem;
    private boolean mLaidOut;
    private int mScrollState = SCROLL_STATE_IDLE;
    private int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mDragging;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mTouchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
        setFocusable(true);
    }

    // ---------------------------------------------------------------------------------------
    // Public surface

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
            mAdapter.startUpdate(this);
            for (ItemInfo ii : mItems) {
                mAdapter.a(this, ii.position, ii.object);
            }
            mAdapter.finishUpdate(this);
            mItems.clear();
            removeAllViews();
            mCurItem = 0;
            scrollTo(0, 0);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
            populate();
        }
        requestLayout();
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItemInternal(item, mLaidOut);
    }

    /** addOnPageChangeListener(du). */
    public void a(du listener) {
        mListeners.add(listener);
    }

    /** addOnPageChangeListener(OnPageChangeListener). */
    public void a(OnPageChangeListener listener) {
        mListeners.add(listener);
    }

    /** clearOnPageChangeListeners(). */
    public void b() {
        mListeners.clear();
    }

    // ---------------------------------------------------------------------------------------
    // Pages

    private void setCurrentItemInternal(int item, boolean settle) {
        if (mAdapter == null || mAdapter.b() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, mAdapter.b() - 1));
        if (item == mCurItem && !mItems.isEmpty()) {
            return;
        }
        boolean changed = item != mCurItem;
        if (settle) {
            setScrollState(SCROLL_STATE_SETTLING);
        }
        mCurItem = item;
        populate();
        if (changed) {
            dispatchSelected(item);
        }
        if (mLaidOut) {
            scrollTo(item * clientWidth(), 0);
            dispatchScrolled(item, 0f, 0);
        }
        if (settle) {
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    private void populate() {
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.b();
        mCurItem = Math.max(0, Math.min(mCurItem, count - 1));
        int start = Math.max(0, mCurItem - OFFSCREEN_PAGE_LIMIT);
        int end = Math.min(count - 1, mCurItem + OFFSCREEN_PAGE_LIMIT);
        mAdapter.startUpdate(this);
        for (int i = mItems.size() - 1; i >= 0; i--) {
            ItemInfo ii = mItems.get(i);
            if (ii.position < start || ii.position > end) {
                mItems.remove(i);
                mAdapter.a(this, ii.position, ii.object);
            }
        }
        for (int position = start; position <= end; position++) {
            if (infoForPosition(position) == null) {
                mItems.add(new ItemInfo(mAdapter.a(this, position), position));
            }
        }
        Collections.sort(mItems, BY_POSITION);
        ItemInfo current = infoForPosition(mCurItem);
        mAdapter.setPrimaryItem(this, mCurItem, current != null ? current.object : null);
        mAdapter.finishUpdate(this);
        requestLayout();
        invalidate();
    }

    private void dataSetChanged() {
        int count = mAdapter.b();
        int newCurItem = mCurItem;
        boolean updating = false;
        for (int i = mItems.size() - 1; i >= 0; i--) {
            ItemInfo ii = mItems.get(i);
            int newPosition = mAdapter.a(ii.object);
            if (newPosition == PagerAdapter.POSITION_UNCHANGED) {
                continue;
            }
            if (newPosition == PagerAdapter.POSITION_NONE) {
                mItems.remove(i);
                if (!updating) {
                    mAdapter.startUpdate(this);
                    updating = true;
                }
                mAdapter.a(this, ii.position, ii.object);
                if (ii.position == mCurItem) {
                    newCurItem = Math.max(0, Math.min(mCurItem, count - 1));
                }
                continue;
            }
            if (ii.position != newPosition) {
                if (ii.position == mCurItem) {
                    newCurItem = newPosition;
                }
                ii.position = newPosition;
            }
        }
        if (updating) {
            mAdapter.finishUpdate(this);
        }
        Collections.sort(mItems, BY_POSITION);
        newCurItem = Math.max(0, Math.min(newCurItem, count - 1));
        boolean changed = newCurItem != mCurItem;
        mCurItem = newCurItem;
        populate();
        if (changed) {
            dispatchSelected(newCurItem);
        }
    }

    private ItemInfo infoForPosition(int position) {
        for (ItemInfo ii : mItems) {
            if (ii.position == position) {
                return ii;
            }
        }
        return null;
    }

    private ItemInfo infoForChild(View child) {
        for (ItemInfo ii : mItems) {
            if (mAdapter.a(child, ii.object)) {
                return ii;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------
    // Listeners

    private void setScrollState(int state) {
        if (mScrollState == state) {
            return;
        }
        mScrollState = state;
        for (Object listener : new ArrayList<>(mListeners)) {
            if (listener instanceof du) {
                ((du) listener).a(state);
            } else {
                ((OnPageChangeListener) listener).onPageScrollStateChanged(state);
            }
        }
    }

    private void dispatchSelected(int position) {
        for (Object listener : new ArrayList<>(mListeners)) {
            if (listener instanceof du) {
                ((du) listener).b(position);
            } else {
                ((OnPageChangeListener) listener).onPageSelected(position);
            }
        }
    }

    private void dispatchScrolled(int position, float offset, int offsetPixels) {
        for (Object listener : new ArrayList<>(mListeners)) {
            if (listener instanceof du) {
                ((du) listener).a(position, offset, offsetPixels);
            } else {
                ((OnPageChangeListener) listener).onPageScrolled(position, offset, offsetPixels);
            }
        }
    }

    // ---------------------------------------------------------------------------------------
    // Measure and layout

    private int clientWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int childHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int widthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, childWidth), MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, childHeight), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(widthSpec, heightSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            ItemInfo ii = mAdapter != null ? infoForChild(child) : null;
            int left = getPaddingLeft() + (ii != null ? ii.position * width : 0);
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
        }
        if (!mDragging) {
            scrollTo(mCurItem * width, 0);
        }
        if (!mLaidOut && width > 0) {
            mLaidOut = true;
            if (mAdapter != null && mAdapter.b() > 0) {
                dispatchScrolled(mCurItem, 0f, 0);
            }
        }
    }

    // ---------------------------------------------------------------------------------------
    // Swipes

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    startDragIfHorizontal(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mAdapter == null || mAdapter.b() == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    startDragIfHorizontal(ev);
                }
                if (mDragging) {
                    int width = clientWidth();
                    float delta = mLastX - ev.getX();
                    mLastX = ev.getX();
                    int max = Math.max(0, (mAdapter.b() - 1) * width);
                    int x = (int) Math.max(0, Math.min(max, getScrollX() + delta));
                    scrollTo(x, 0);
                    if (width > 0) {
                        dispatchScrolled(x / width, (x % width) / (float) width, x % width);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    int target = mCurItem;
                    float travelled = mDownX - ev.getX();
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP
                            && Math.abs(travelled) > clientWidth() / 3f) {
                        target += travelled > 0 ? 1 : -1;
                    }
                    settleTo(target);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void startDragIfHorizontal(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - mDownX);
        float dy = Math.abs(ev.getY() - mDownY);
        if (dx > mTouchSlop && dx > dy) {
            mDragging = true;
            mLastX = ev.getX();
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            setScrollState(SCROLL_STATE_DRAGGING);
        }
    }

    private void settleTo(int target) {
        target = Math.max(0, Math.min(target, mAdapter.b() - 1));
        setScrollState(SCROLL_STATE_SETTLING);
        boolean changed = target != mCurItem;
        mCurItem = target;
        if (changed) {
            populate();
            dispatchSelected(target);
        }
        scrollTo(target * clientWidth(), 0);
        dispatchScrolled(target, 0f, 0);
        setScrollState(SCROLL_STATE_IDLE);
    }
}
