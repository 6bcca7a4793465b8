/*
 * Stand-in for the support library's ViewPropertyAnimatorListener (the code only passes it along;
 * the item animator implements it).
 */
package android.support.v4.view;

import android.view.View;

public interface ViewPropertyAnimatorListener {

    void onAnimationStart(View view);

    void onAnimationEnd(View view);

    void onAnimationCancel(View view);
}
