/*
 * Stand-in for the support library's RecyclerView.Adapter (android.support.v7.widget),
 * obfuscated: creates and binds view holders and tells the RecyclerViews showing it about changes.
 */
package android.support.v7.widget;

import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class eh<VH extends fh> {

    final ArrayList<RecyclerView> mRecyclerViews = new ArrayList<>();

    public eh() {
    }

    /** onCreateViewHolder(ViewGroup, int). */
    public abstract VH b(ViewGroup parent, int viewType);

    /** onBindViewHolder(VH, int). */
    public abstract void a(VH holder, int position);

    /** getItemCount(). */
    public abstract int a();

    public int getItemCount() {
        return a();
    }

    /** getItemViewType(int). */
    public int b(int position) {
        return 0;
    }

    /**
     * setHasStableIds(boolean): stable ids only tune the real library's view reuse; nothing here
     * depends on them.
     */
    public void b(boolean hasStableIds) {
    }

    /** notifyDataSetChanged(). */
    public void f() {
        for (RecyclerView recyclerView : new ArrayList<>(mRecyclerViews)) {
            recyclerView.onAdapterChanged();
        }
    }

    /** notifyItemInserted(int). */
    public void d(int position) {
        b(position, 1);
    }

    /** notifyItemRemoved(int). */
    public void e(int position) {
        for (RecyclerView recyclerView : new ArrayList<>(mRecyclerViews)) {
            recyclerView.onItemRangeRemoved(position, 1);
        }
    }

    /** notifyItemRangeInserted(int, int). */
    public void b(int positionStart, int itemCount) {
        for (RecyclerView recyclerView : new ArrayList<>(mRecyclerViews)) {
            recyclerView.onItemRangeInserted(positionStart, itemCount);
        }
    }

    final VH createViewHolder(ViewGroup parent, int viewType) {
        VH holder = b(parent, viewType);
        holder.mItemViewType = viewType;
        return holder;
    }

    final void bindViewHolder(VH holder, int position) {
        holder.mPosition = position;
        holder.mInvalid = false;
        a(holder, position);
    }
}
