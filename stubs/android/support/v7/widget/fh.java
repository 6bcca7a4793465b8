/*
 * Stand-in for the support library's RecyclerView.ViewHolder under its obfuscated name (the code
 * uses both names; RecyclerView.ViewHolder extends this class). Field a is the item view.
 */
package android.support.v7.widget;

import android.view.View;

public abstract class fh {

    /** itemView. */
    public final View a;

    int mPosition = -1;
    int mItemViewType;
    boolean mInvalid;

    public fh(View itemView) {
        if (itemView == null) {
            throw new IllegalArgumentException("itemView may not be null");
        }
        a = itemView;
    }

    /** getAdapterPosition(): the holder's position in the adapter, -1 while unbound. */
    public final int e() {
        return mPosition;
    }
}
