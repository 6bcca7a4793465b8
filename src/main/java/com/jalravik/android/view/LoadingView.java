/*
 * A full-screen loading state: an app-coloured background with a heart image, tinted in the
 * primary colour, centred and pulsed by an animator. The animation starts whenever the view is
 * attached to a window and is cancelled when the view is hidden. Making the view visible again
 * does not restart it; startAnimation must be called for that.
 */
package com.jalravik.android.view;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalravik.android.R;
import com.jalravik.android.util.AnimatorUtils;
import com.jalravik.android.util.ColorResources;
import com.jalravik.android.util.DrawableUtils;

public class LoadingView extends RelativeLayout {

    private ImageView heartImage;
    private Animator pulseAnimator;

    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);

        init();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        initBackground();
        initHeartImage();
        initAnimator();
    }

    private void initBackground() {
        setBackgroundColor(ColorResources.getColor(getContext(),R.color.app_bg, null));
    }

    private void initHeartImage() {
        heartImage = new ImageView(getContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        heartImage.setLayoutParams(layoutParams);
        heartImage.setImageDrawable(DrawableUtils.getTintedDrawable(getContext(), R.drawable.loading_heart,
                R.color.primary));
        addView(heartImage);
    }

    private void initAnimator() {
        // Built after initHeartImage, because the animator targets heartImage.
        pulseAnimator = AnimatorUtils.createPulseAnimator(heartImage, 1f, 0.8f,
                -1, 1000L);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts the pulse again on every attach.
        startAnimation();
    }

    public void startAnimation(){
        pulseAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        pulseAnimator.cancel();
        super.onDetachedFromWindow();
    }

    @Override public void setVisibility(int visibility) {
        // Cancelling only on INVISIBLE or GONE leaves the animator untouched when the view becomes
        // VISIBLE. The null check covers a view whose animator has not been created.
        if ((visibility == INVISIBLE || visibility == GONE) && pulseAnimator != null) {
            pulseAnimator.cancel();
        }
        super.setVisibility(visibility);
    }
}
