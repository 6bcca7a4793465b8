/*
 * Stand-in for one of recyclerview-animators' item animators (jp.wasabeef.recyclerview
 * .animators), obfuscated: view holders that animate themselves (a_2) run their remove and add
 * animations; when a remove animation ends the view goes and is reset for reuse. Other holders
 * come and go without animation.
 */
package b.a.a.a;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.fh;
import android.view.View;

import b.a.a.a.a.a_2;

public class m extends RecyclerView.ItemAnimator {

    public m() {
    }

    @Override
    public void animateAdd(fh holder) {
        if (holder instanceof a_2) {
            ((a_2) holder).b(new Listener(holder, false));
        }
    }

    @Override
    public boolean animateRemove(fh holder) {
        if (!(holder instanceof a_2)) {
            return false;
        }
        ((a_2) holder).z();
        ((a_2) holder).a(new Listener(holder, true));
        return true;
    }

    private final class Listener implements ViewPropertyAnimatorListener {
        private final fh mHolder;
        private final boolean mRemove;

        Listener(fh holder, boolean remove) {
            mHolder = holder;
            mRemove = remove;
        }

        @Override
        public void onAnimationStart(View view) {
        }

        @Override
        public void onAnimationEnd(View view) {
            if (mRemove) {
                view.setTranslationX(0f);
                view.setTranslationY(0f);
                view.setAlpha(1f);
                dispatchRemoveFinished(mHolder);
            }
        }

        @Override
        public void onAnimationCancel(View view) {
        }
    }
}
