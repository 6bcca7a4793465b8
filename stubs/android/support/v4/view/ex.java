/*
 * Stand-in for the support library's ViewPropertyAnimatorListener, obfuscated (the code only
 * passes it along; the item animator implements it).
 */
package android.support.v4.view;

import android.view.View;

public interface ex {

    void onAnimationStart(View view);

    void onAnimationEnd(View view);

    void onAnimationCancel(View view);
}
