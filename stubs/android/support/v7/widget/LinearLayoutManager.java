/*
 * Stand-in for the support library's LinearLayoutManager (android.support.v7.widget): lays items
 * out top to bottom in rows (one item per row here, spanCount items in GridLayoutManager), from
 * the anchor row of its RecyclerView down to the bottom edge, and keeps the anchor where the list
 * can really be scrolled (no gap above the first row or below the last).
 */
package android.support.v7.widget;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    /** Rows measured during one layout pass. */
    private Map<Integer, ArrayList<fh>> mRows;

    public LinearLayoutManager(Context context) {
    }

    int spanCount() {
        return 1;
    }

    public int findFirstVisibleItemPosition() {
        RecyclerView rv = mRecyclerView;
        if (rv == null) {
            return -1;
        }
        int top = rv.getPaddingTop();
        int bottom = rv.getHeight() - rv.getPaddingBottom();
        for (fh holder : rv.mAttachedHolders) {
            if (holder.a.getBottom() > top && holder.a.getTop() < bottom) {
                return holder.mPosition;
            }
        }
        return -1;
    }

    private int rowCount() {
        int span = spanCount();
        return (getItemCount() + span - 1) / span;
    }

    /** The row's holders, bound and measured (once per pass). */
    private ArrayList<fh> row(int row) {
        ArrayList<fh> holders = mRows.get(row);
        if (holders == null) {
            RecyclerView rv = mRecyclerView;
            int span = spanCount();
            int columnWidth = rv.contentWidth() / span;
            holders = new ArrayList<>();
            int end = Math.min(getItemCount(), (row + 1) * span);
            for (int position = row * span; position < end; position++) {
                fh holder = rv.holderForPosition(position);
                rv.measureItem(holder, columnWidth);
                holders.add(holder);
            }
            mRows.put(row, holders);
        }
        return holders;
    }

    private int rowHeight(int row) {
        int height = 0;
        for (fh holder : row(row)) {
            height = Math.max(height, RecyclerView.decoratedHeight(holder));
        }
        return height;
    }

    @Override
    void layoutChildren() {
        RecyclerView rv = mRecyclerView;
        int rows = rowCount();
        if (rows == 0) {
            rv.mAnchorPosition = 0;
            rv.mAnchorOffset = 0;
            return;
        }
        mRows = new HashMap<>();
        try {
            int span = spanCount();
            int anchorRow = Math.max(0, Math.min(rows - 1, rv.mAnchorPosition / span));
            int offset = rv.mAnchorOffset;
            int viewport = rv.getHeight() - rv.getPaddingTop() - rv.getPaddingBottom();

            // No gap above the first row.
            while (offset > 0 && anchorRow > 0) {
                anchorRow--;
                offset -= rowHeight(anchorRow);
            }
            if (anchorRow == 0 && offset > 0) {
                offset = 0;
            }
            // The anchor is the first row that shows.
            while (anchorRow < rows - 1 && offset + rowHeight(anchorRow) <= 0) {
                offset += rowHeight(anchorRow);
                anchorRow++;
            }
            // No gap below the last row.
            int y = offset;
            int row = anchorRow;
            while (row < rows && y < viewport) {
                y += rowHeight(row);
                row++;
            }
            if (row == rows && y < viewport && (anchorRow > 0 || offset < 0)) {
                offset += viewport - y;
                while (offset > 0 && anchorRow > 0) {
                    anchorRow--;
                    offset -= rowHeight(anchorRow);
                }
                if (anchorRow == 0 && offset > 0) {
                    offset = 0;
                }
            }
            rv.mAnchorPosition = anchorRow * span;
            rv.mAnchorOffset = offset;

            int left = rv.getPaddingLeft();
            int columnWidth = rv.contentWidth() / span;
            y = rv.getPaddingTop() + offset;
            for (row = anchorRow; row < rows && y < rv.getPaddingTop() + viewport; row++) {
                ArrayList<fh> holders = row(row);
                for (int column = 0; column < holders.size(); column++) {
                    fh holder = holders.get(column);
                    RecyclerView.placeItem(holder, left + column * columnWidth, y);
                    rv.mAttachedHolders.add(holder);
                }
                y += rowHeight(row);
            }
            // Rows measured but not shown give their holders back.
            for (ArrayList<fh> holders : mRows.values()) {
                for (fh holder : holders) {
                    if (!rv.mAttachedHolders.contains(holder)) {
                        rv.giveBack(holder);
                    }
                }
            }
        } finally {
            mRows = null;
        }
    }

    @Override
    int measureContentHeight(int limit) {
        RecyclerView rv = mRecyclerView;
        int span = spanCount();
        int columnWidth = rv.contentWidth() / span;
        int count = getItemCount();
        int height = 0;
        for (int start = 0; start < count && height <= limit; start += span) {
            int rowHeight = 0;
            for (int position = start; position < Math.min(count, start + span); position++) {
                fh holder = rv.borrowHolder(position);
                rv.measureItem(holder, columnWidth);
                rowHeight = Math.max(rowHeight, RecyclerView.decoratedHeight(holder));
                rv.giveBack(holder);
            }
            height += rowHeight;
        }
        return height;
    }

    @Override
    void setAnchorFor(int position, boolean alignBottom) {
        RecyclerView rv = mRecyclerView;
        int span = spanCount();
        int rowStart = position - position % span;
        int offset = 0;
        if (alignBottom) {
            int rowHeight = 0;
            int columnWidth = rv.contentWidth() / span;
            for (int p = rowStart; p < Math.min(getItemCount(), rowStart + span); p++) {
                fh holder = rv.borrowHolder(p);
                rv.measureItem(holder, columnWidth);
                rowHeight = Math.max(rowHeight, RecyclerView.decoratedHeight(holder));
                rv.giveBack(holder);
            }
            offset = rv.getHeight() - rv.getPaddingTop() - rv.getPaddingBottom() - rowHeight;
        }
        rv.mAnchorPosition = rowStart;
        rv.mAnchorOffset = offset;
    }
}
