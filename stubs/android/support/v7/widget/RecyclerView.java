/*
 * Stand-in for the support library's RecyclerView (android.support.v7.widget) with the obfuscated
 * member names the code uses beside the real ones. It shows the items of its adapter (eh) that fit
 * in view, laid out by its layout manager (a vertical list or grid), reusing view holders of the
 * same view type; it lays out again when the adapter reports a change, scrolls by touch, by
 * scrollBy and to a position, calls its scroll listeners, applies and draws item decorations and
 * lets an item animator animate inserted and removed items.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private static final int MAX_POOLED_PER_TYPE = 5;

    /** The view holder under its real name. */
    public abstract static class ViewHolder extends fh {
        public final View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }

    /** Layout parameters of every item view; they carry the item's decoration insets. */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        final Rect mDecorInsets = new Rect();

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /** Layout state handed to decorations. */
    public static class State {
        State() {
        }
    }

    public abstract static class OnScrollListener {
        public OnScrollListener() {
        }

        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public abstract static class ItemDecoration {
        public ItemDecoration() {
        }

        /** onDraw(Canvas, RecyclerView, State): drawn below the items. */
        public void a(Canvas c, RecyclerView parent, State state) {
        }

        /** onDrawOver(Canvas, RecyclerView, State): drawn over the items. */
        public void b(Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    /** Places the items; LinearLayoutManager and GridLayoutManager are the ones there are. */
    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;

        LayoutManager() {
        }

        public int getChildCount() {
            return mRecyclerView != null ? mRecyclerView.getChildCount() : 0;
        }

        public int getItemCount() {
            return mRecyclerView != null && mRecyclerView.mAdapter != null
                    ? mRecyclerView.mAdapter.getItemCount() : 0;
        }

        /** Lays out the items in view from the anchor. */
        abstract void layoutChildren();

        /** Height of the items from the first, stopping once past limit. */
        abstract int measureContentHeight(int limit);

        /** Moves the anchor so position shows at the top (or, alignBottom, at the bottom). */
        abstract void setAnchorFor(int position, boolean alignBottom);
    }

    /**
     * Animates item views that come and go. animateRemove returns true when it will call
     * dispatchRemoveFinished once the removed item's view may go.
     */
    public abstract static class ItemAnimator {
        RecyclerView mOwner;

        public ItemAnimator() {
        }

        public abstract void animateAdd(fh holder);

        public abstract boolean animateRemove(fh holder);

        public final void dispatchRemoveFinished(fh holder) {
            if (mOwner != null) {
                mOwner.removeAnimationFinished(holder);
            }
        }
    }

    eh<?> mAdapter;
    LayoutManager mLayout;
    private ItemAnimator mItemAnimator;
    private final ArrayList<ItemDecoration> mItemDecorations = new ArrayList<>();
    private final ArrayList<OnScrollListener> mScrollListeners = new ArrayList<>();
    private final State mState = new State();
    private final Rect mTempRect = new Rect();

    /** Holders laid out, in layout order. */
    final ArrayList<fh> mAttachedHolders = new ArrayList<>();
    private final ArrayList<fh> mDisappearing = new ArrayList<>();
    private final SparseArray<ArrayList<fh>> mPool = new SparseArray<>();
    private ArrayList<fh> mScrap;
    private final ArrayList<int[]> mInsertedRanges = new ArrayList<>();

    /** First adapter position of the row at the top, and that row's top relative to the padding. */
    int mAnchorPosition;
    int mAnchorOffset;

    private boolean mInPass;
    /** The width items are measured against while onMeasure runs (before the view has a size). */
    private int mMeasureWidth = -1;
    private int mFirstShown = -1;
    private int mLastShown = -1;
    private int mScrollState = SCROLL_STATE_IDLE;
    private final int mTouchSlop;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ---------------------------------------------------------------------------------------
    // Public surface

    public void setAdapter(eh<?> adapter) {
        if (mAdapter != null) {
            mAdapter.mRecyclerViews.remove(this);
        }
        for (fh holder : new ArrayList<>(mAttachedHolders)) {
            removeView(holder.a);
        }
        for (fh holder : new ArrayList<>(mDisappearing)) {
            removeView(holder.a);
        }
        mAttachedHolders.clear();
        mDisappearing.clear();
        mPool.clear();
        mInsertedRanges.clear();
        mAnchorPosition = 0;
        mAnchorOffset = 0;
        mAdapter = adapter;
        if (adapter != null) {
            adapter.mRecyclerViews.add(this);
        }
        requestLayout();
    }

    public void setLayoutManager(LayoutManager layout) {
        if (mLayout != null) {
            mLayout.mRecyclerView = null;
        }
        mLayout = layout;
        if (layout != null) {
            if (layout.mRecyclerView != null && layout.mRecyclerView != this) {
                throw new IllegalArgumentException("LayoutManager " + layout
                        + " is already attached to a RecyclerView");
            }
            layout.mRecyclerView = this;
        }
        requestLayout();
    }

    public void setItemAnimator(ItemAnimator animator) {
        if (mItemAnimator != null) {
            mItemAnimator.mOwner = null;
        }
        mItemAnimator = animator;
        if (animator != null) {
            animator.mOwner = this;
        }
    }

    /** addOnScrollListener(OnScrollListener). */
    public void a(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    /** addItemDecoration(ItemDecoration). */
    public void a(ItemDecoration decoration) {
        mItemDecorations.add(decoration);
        setWillNotDraw(false);
        requestLayout();
    }

    /** scrollToPosition(int): the item goes to the top, as far as the list allows. */
    public void a(int position) {
        if (mAdapter == null || position < 0 || position >= mAdapter.getItemCount()) {
            return;
        }
        mAnchorPosition = position;
        mAnchorOffset = 0;
        requestLayout();
    }

    /** smoothScrollToPosition(int): scrolls just far enough to show the item. */
    public void b(int position) {
        if (mAdapter == null || mLayout == null || position < 0 || position >= mAdapter.getItemCount()) {
            return;
        }
        if (getHeight() == 0) {
            a(position);
            return;
        }
        fh shown = attachedHolder(position);
        if (shown != null && shown.a.getTop() >= getPaddingTop()
                && shown.a.getBottom() <= getHeight() - getPaddingBottom()) {
            return;
        }
        setScrollState(SCROLL_STATE_SETTLING);
        int[] reference = reference();
        boolean down = shown != null ? shown.a.getBottom() > getHeight() - getPaddingBottom()
                : position > mLastShown;
        mLayout.setAnchorFor(position, down);
        layoutPass(false);
        dispatchOnScrolled(0, consumedSince(reference, down ? getHeight() : -getHeight()));
        setScrollState(SCROLL_STATE_IDLE);
    }

    @Override
    public void scrollBy(int x, int y) {
        scrollByInternal(y);
    }

    // ---------------------------------------------------------------------------------------
    // Adapter changes

    void onAdapterChanged() {
        for (fh holder : mAttachedHolders) {
            holder.mInvalid = true;
        }
        mInsertedRanges.clear();
        requestLayout();
        invalidate();
    }

    void onItemRangeInserted(int positionStart, int itemCount) {
        for (fh holder : mAttachedHolders) {
            if (holder.mPosition >= positionStart) {
                holder.mPosition += itemCount;
            }
        }
        for (int[] range : mInsertedRanges) {
            if (range[0] >= positionStart) {
                range[0] += itemCount;
            }
        }
        if (mAnchorPosition > positionStart) {
            mAnchorPosition += itemCount;
        }
        mInsertedRanges.add(new int[] {positionStart, itemCount});
        requestLayout();
        invalidate();
    }

    void onItemRangeRemoved(int positionStart, int itemCount) {
        int end = positionStart + itemCount;
        for (fh holder : new ArrayList<>(mAttachedHolders)) {
            if (holder.mPosition >= end) {
                holder.mPosition -= itemCount;
            } else if (holder.mPosition >= positionStart) {
                mAttachedHolders.remove(holder);
                if (mItemAnimator != null) {
                    mDisappearing.add(holder);
                    if (!mItemAnimator.animateRemove(holder)) {
                        removeAnimationFinished(holder);
                    }
                } else {
                    removeView(holder.a);
                    recycle(holder);
                }
            }
        }
        for (int i = mInsertedRanges.size() - 1; i >= 0; i--) {
            int[] range = mInsertedRanges.get(i);
            if (range[0] >= end) {
                range[0] -= itemCount;
            } else if (range[0] + range[1] > positionStart) {
                mInsertedRanges.remove(i);
            }
        }
        if (mAnchorPosition >= end) {
            mAnchorPosition -= itemCount;
        } else if (mAnchorPosition > positionStart) {
            mAnchorPosition = positionStart;
        }
        requestLayout();
        invalidate();
    }

    void removeAnimationFinished(fh holder) {
        if (mDisappearing.remove(holder)) {
            removeView(holder.a);
            recycle(holder);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Holders

    private fh attachedHolder(int position) {
        for (fh holder : mAttachedHolders) {
            if (holder.mPosition == position && !holder.mInvalid) {
                return holder;
            }
        }
        return null;
    }

    /** During a layout pass: the holder for position, reused, pooled or new, and bound. */
    @SuppressWarnings("unchecked")
    fh holderForPosition(int position) {
        int type = mAdapter.b(position);
        if (mScrap != null) {
            for (int i = 0; i < mScrap.size(); i++) {
                fh holder = mScrap.get(i);
                if (holder.mPosition == position && !holder.mInvalid && holder.mItemViewType == type) {
                    mScrap.remove(i);
                    return holder;
                }
            }
        }
        fh holder = null;
        ArrayList<fh> pooled = mPool.get(type);
        if (pooled != null && !pooled.isEmpty()) {
            holder = pooled.remove(pooled.size() - 1);
        }
        if (holder == null) {
            holder = ((eh<fh>) mAdapter).createViewHolder(this, type);
        }
        ViewGroup.LayoutParams params = holder.a.getLayoutParams();
        LayoutParams lp;
        if (params instanceof LayoutParams) {
            lp = (LayoutParams) params;
        } else {
            lp = params == null ? (LayoutParams) generateDefaultLayoutParams()
                    : (LayoutParams) generateLayoutParams(params);
            holder.a.setLayoutParams(lp);
        }
        ((eh<fh>) mAdapter).bindViewHolder(holder, position);
        return holder;
    }

    /** Outside a layout pass: a holder to measure position with; give it back with giveBack. */
    fh borrowHolder(int position) {
        fh holder = attachedHolder(position);
        if (holder != null) {
            return holder;
        }
        ArrayList<fh> scrap = mScrap;
        mScrap = null;
        holder = holderForPosition(position);
        mScrap = scrap;
        return holder;
    }

    void giveBack(fh holder) {
        if (!mAttachedHolders.contains(holder)) {
            recycle(holder);
        }
    }

    private void recycle(fh holder) {
        holder.mPosition = -1;
        holder.mInvalid = false;
        ArrayList<fh> pooled = mPool.get(holder.mItemViewType);
        if (pooled == null) {
            pooled = new ArrayList<>();
            mPool.put(holder.mItemViewType, pooled);
        }
        if (pooled.size() < MAX_POOLED_PER_TYPE && !pooled.contains(holder)) {
            pooled.add(holder);
        }
    }

    /** Measures an item view for a column of the given width, with its decoration insets. */
    void measureItem(fh holder, int columnWidth) {
        View child = holder.a;
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        Rect insets = lp.mDecorInsets;
        insets.set(0, 0, 0, 0);
        for (ItemDecoration decoration : mItemDecorations) {
            mTempRect.set(0, 0, 0, 0);
            decoration.getItemOffsets(mTempRect, child, this, mState);
            insets.left += mTempRect.left;
            insets.top += mTempRect.top;
            insets.right += mTempRect.right;
            insets.bottom += mTempRect.bottom;
        }
        int widthUsed = insets.left + insets.right + lp.leftMargin + lp.rightMargin;
        int heightUsed = insets.top + insets.bottom + lp.topMargin + lp.bottomMargin;
        int widthSpec = getChildMeasureSpec(
                MeasureSpec.makeMeasureSpec(Math.max(0, columnWidth), MeasureSpec.EXACTLY), widthUsed, lp.width);
        int viewport = getHeight() - getPaddingTop() - getPaddingBottom();
        int heightSpec;
        if (lp.height >= 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
        } else if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT && viewport > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, viewport - heightUsed), MeasureSpec.EXACTLY);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(widthSpec, heightSpec);
    }

    /** Measured height of an item view with its insets and margins. */
    static int decoratedHeight(fh holder) {
        View child = holder.a;
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        return child.getMeasuredHeight() + lp.mDecorInsets.top + lp.mDecorInsets.bottom
                + lp.topMargin + lp.bottomMargin;
    }

    /** Places a measured item view in its cell, whose top-left corner is given. */
    static void placeItem(fh holder, int cellLeft, int cellTop) {
        View child = holder.a;
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        int left = cellLeft + lp.mDecorInsets.left + lp.leftMargin;
        int top = cellTop + lp.mDecorInsets.top + lp.topMargin;
        child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
    }

    // ---------------------------------------------------------------------------------------
    // Layout

    @Override
    public void requestLayout() {
        if (!mInPass) {
            super.requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int widthMode = MeasureSpec.getMode(widthSpec);
        int width = widthMode == MeasureSpec.UNSPECIFIED
                ? Math.max(getSuggestedMinimumWidth(), getPaddingLeft() + getPaddingRight())
                : MeasureSpec.getSize(widthSpec);
        int heightMode = MeasureSpec.getMode(heightSpec);
        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightSpec);
        } else {
            int padding = getPaddingTop() + getPaddingBottom();
            int limit = heightMode == MeasureSpec.AT_MOST ? MeasureSpec.getSize(heightSpec) : Integer.MAX_VALUE;
            int content = 0;
            if (mLayout != null && mAdapter != null) {
                mMeasureWidth = width;
                content = mLayout.measureContentHeight(limit - padding);
                mMeasureWidth = -1;
            }
            height = Math.max(getSuggestedMinimumHeight(), (int) Math.min((long) limit, (long) content + padding));
        }
        setMeasuredDimension(width, height);
    }

    int contentWidth() {
        int width = mMeasureWidth >= 0 ? mMeasureWidth : getWidth();
        return width - getPaddingLeft() - getPaddingRight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutPass(true);
    }

    /** Lays the items out now; after a layout that changed the items in view, listeners hear of it. */
    private void layoutPass(boolean reportRangeChange) {
        if (mInPass) {
            return;
        }
        mInPass = true;
        try {
            mScrap = new ArrayList<>(mAttachedHolders);
            mAttachedHolders.clear();
            if (mAdapter != null && mLayout != null) {
                mLayout.layoutChildren();
            }
            for (fh holder : mScrap) {
                recycle(holder);
            }
            mScrap = null;
            ArrayList<fh> ordered = new ArrayList<>(mAttachedHolders);
            ordered.addAll(mDisappearing);
            arrangeChildren(ordered);
        } finally {
            mInPass = false;
        }
        if (mItemAnimator != null) {
            for (fh holder : mAttachedHolders) {
                for (int[] range : mInsertedRanges) {
                    if (holder.mPosition >= range[0] && holder.mPosition < range[0] + range[1]) {
                        mItemAnimator.animateAdd(holder);
                        break;
                    }
                }
            }
        }
        mInsertedRanges.clear();
        int first = mAttachedHolders.isEmpty() ? -1 : mAttachedHolders.get(0).mPosition;
        int last = mAttachedHolders.isEmpty() ? -1
                : mAttachedHolders.get(mAttachedHolders.size() - 1).mPosition;
        boolean rangeChanged = first != mFirstShown || last != mLastShown;
        mFirstShown = first;
        mLastShown = last;
        invalidate();
        if (reportRangeChange && rangeChanged) {
            dispatchOnScrolled(0, 0);
        }
    }

    private void arrangeChildren(List<fh> ordered) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            boolean keep = false;
            for (fh holder : ordered) {
                if (holder.a == child) {
                    keep = true;
                    break;
                }
            }
            if (!keep) {
                removeViewInLayout(child);
            }
        }
        for (int i = 0; i < ordered.size(); i++) {
            View view = ordered.get(i).a;
            if (view.getParent() == this) {
                if (getChildAt(i) != view) {
                    detachViewFromParent(view);
                    attachViewToParent(view, i, view.getLayoutParams());
                }
            } else {
                addViewInLayout(view, i, view.getLayoutParams(), true);
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof ViewGroup.MarginLayoutParams) {
            return new LayoutParams((ViewGroup.MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    // ---------------------------------------------------------------------------------------
    // Drawing

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration decoration : mItemDecorations) {
            decoration.a(c, this, mState);
        }
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        for (ItemDecoration decoration : mItemDecorations) {
            decoration.b(c, this, mState);
        }
    }

    // ---------------------------------------------------------------------------------------
    // Scrolling

    private int[] reference() {
        if (mAttachedHolders.isEmpty()) {
            return null;
        }
        fh holder = mAttachedHolders.get(0);
        return new int[] {holder.mPosition, holder.a.getTop()};
    }

    /** How far the items moved up since reference was taken; fallback when it left the view. */
    private int consumedSince(int[] reference, int fallback) {
        if (reference == null) {
            return 0;
        }
        fh holder = attachedHolder(reference[0]);
        return holder != null ? reference[1] - holder.a.getTop() : fallback;
    }

    private void scrollByInternal(int dy) {
        if (mAdapter == null || mLayout == null || dy == 0 || mAttachedHolders.isEmpty()) {
            return;
        }
        int[] reference = reference();
        mAnchorOffset -= dy;
        layoutPass(false);
        int consumed = consumedSince(reference, dy);
        if (consumed != 0) {
            dispatchOnScrolled(0, consumed);
        }
    }

    private void dispatchOnScrolled(int dx, int dy) {
        for (OnScrollListener listener : new ArrayList<>(mScrollListeners)) {
            listener.onScrolled(this, dx, dy);
        }
    }

    private void setScrollState(int state) {
        if (mScrollState != state) {
            mScrollState = state;
            for (OnScrollListener listener : new ArrayList<>(mScrollListeners)) {
                listener.onScrollStateChanged(this, state);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = e.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    startDragIfVertical(e);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                setScrollState(SCROLL_STATE_IDLE);
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    startDragIfVertical(e);
                }
                if (mDragging) {
                    int dy = (int) (mLastY - e.getY());
                    mLastY = e.getY();
                    scrollByInternal(dy);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                setScrollState(SCROLL_STATE_IDLE);
                break;
            default:
                break;
        }
        return true;
    }

    private void startDragIfVertical(MotionEvent e) {
        if (Math.abs(e.getY() - mDownY) > mTouchSlop) {
            mDragging = true;
            mLastY = e.getY();
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            setScrollState(SCROLL_STATE_DRAGGING);
        }
    }
}
