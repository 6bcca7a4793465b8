/*
 * A TextView that sets new text shortly after a fade animation starts. setAnimatedText stores the
 * text and starts the fade animator built once through AnimatorUtils. When that animation starts,
 * a 500-millisecond timer runs and then applies the stored text through showFullText. This view
 * uses only the start event of the animator.
 */
package com.jalravik.android.view;

import android.animation.Animator;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalravik.android.util.AnimatorUtils;

public class ViewPagerTextLink extends TextView implements Animator.AnimatorListener {

    private Animator fadeAnimator;
    private CountDownTimer countDownTimer;
    private CharSequence animatedText;

    public ViewPagerTextLink(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        createFadeAnimator();
    }

    private void createFadeAnimator() {
        fadeAnimator = AnimatorUtils.createFadeAnimator(this, 1f, 0f, 0, 1000L);
    }


    public void setAnimatedText(String text) {
        animatedText = text;
        // Skip in the layout editor or when no animator was created.
        if (isInEditMode() || fadeAnimator == null) return;

        // The listener must be attached before start so that onAnimationStart sees this run.
        fadeAnimator.addListener(this);
        fadeAnimator.start();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // 500 ms with a 1 ms tick interval. onTick is empty, so only onFinish has an effect.
        countDownTimer = new CountDownTimer(500l, 1l) {
            @Override
            public void onTick(long millisUntilFinished) {
                // do nothing.
            }

            @Override
            public void onFinish() {
                showFullText();
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // nothing to do.
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // nothing to do.
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // nothing to do.
    }

    final void showFullText() {
        countDownTimer.cancel();
        // Cancelling first stops the timer if this runs before it has finished. The base TextView
        // setText applies the stored text.
        ViewPagerTextLink.super.setText(animatedText);
    }
}
