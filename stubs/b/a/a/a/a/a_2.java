/*
 * Stand-in for recyclerview-animators' AnimateViewHolder (jp.wasabeef.recyclerview.animators
 * .holder), obfuscated: a view holder that animates its own view when its item is removed or
 * added; the item animator m calls these hooks.
 */
package b.a.a.a.a;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class a_2 extends RecyclerView.ViewHolder {

    public a_2(View itemView) {
        super(itemView);
    }

    /** animateRemoveImpl(ViewPropertyAnimatorListener). */
    public abstract void a(ViewPropertyAnimatorListener listener);

    /** animateAddImpl(ViewPropertyAnimatorListener). */
    public abstract void b(ViewPropertyAnimatorListener listener);

    /** preAnimateRemoveImpl(): sets the view up before the remove animation. */
    public abstract void z();
}
