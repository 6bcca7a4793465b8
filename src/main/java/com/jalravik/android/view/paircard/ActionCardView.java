/*
 * Displays a swipeable card with an image, title, subtitle and button. A button tap or a right
 * swipe becomes an action callback, and a left swipe becomes a dismissal. setAction fills the
 * views from an ActionCard and must run before any callback, because the argument Bundle reads the
 * card type it stores. onTouchEvent uses touch state inherited from BaseCardView to tell a button
 * tap from a sideways drag. Both outcomes reach the CardActionListener with a Bundle holding
 * CARD_ID and ACTION_TYPE.
 */
package com.jalravik.android.view.paircard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b.a.h_2;
import com.jalravik.android.R;
import com.jalravik.android.model.card.ActionCard;
import com.jalravik.android.model.card.Card;
import com.jalravik.android.util.ColorResources;
import com.jalravik.android.util.ScreenUtils;
import com.jalravik.android.util.ViewUtils;
import com.jalravik.android.view.CardUpdateListener;
import com.jalravik.android.view.DoubleButton;
import com.jalravik.android.view.SwipeDirection;

public class ActionCardView extends BaseCardView implements 
    View.OnClickListener, CardUpdateListener {

    private LinearLayoutCompat container;
    private ImageView imageView;
    private TextView titleView;
    private TextView subtitleView;
    private DoubleButton actionButton;
    /**
     * True while the latest tracked pointer position is within touchSlop of the button; reset on
     * every release.
     */
    private boolean touchOnButton;
    /**
     * Set only by setAction; its value field becomes ACTION_TYPE in every argument Bundle.
     */
    private Card.Type cardType;
    
    public ActionCardView(Context context, CardActionListener listener) {
        super(context, listener);
        // The card acts as its own update listener, so swipe results come to onSwipedRight and
        // onSwipedLeft.
        updateListener = this;
        initViews();
    }
    
    @Override
    protected void initViews() {
        super.initViews();
        // The container must exist before the other views, which are added into it and stack
        // vertically in call order.
        addContainer();
        addImage();
        addTitle();
        addSubtitle();
        addButton();
    }
    
    private void addContainer() {
        container = new LinearLayoutCompat(getContext());
        container.setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        container.setOrientation(LinearLayout.VERTICAL);
        container.setPadding(0, 
                getResources().getDimensionPixelSize(R.dimen.
                        action_card_view_padding_vert), 0, 
                        getResources().getDimensionPixelSize(R.dimen.
                                action_card_view_padding_vert));
        addView(container);
    }
    
    private void addImage() {
        imageView = new ImageView(getContext());
        imageView.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, (int) ((ScreenUtils.getDisplayMetrics(getContext()).widthPixels / 2) * 1.58)));
        container.addView(imageView);
    }
    
    private void addTitle() {
        titleView = new TextView(getContext());
        titleView.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(ColorResources.getColor(getContext(), R.color.action_card_view_title_text_color, null));
        titleView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.action_card_view_title_text_size));
        container.addView(titleView);
    }
    
    private void addSubtitle() {
        subtitleView = new TextView(getContext());
        subtitleView.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        subtitleView.setGravity(Gravity.CENTER);
        subtitleView.setTextColor(Color.BLACK);
        subtitleView.setTypeface(Typeface.DEFAULT_BOLD);
        subtitleView.setPadding(0, 0, 0, 
                getResources().getDimensionPixelSize(R.dimen.
                        action_card_view_subtitle_padding_bottom));
        container.addView(subtitleView);
    }
    
    private void addButton() {
        actionButton = new DoubleButton(getContext(), 
                R.color.action_card_view_button_color);
        actionButton.setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        actionButton.setPadding(0, 
                getResources().getDimensionPixelSize(R.dimen.
                        action_card_view_button_padding_vert), 0, 
                        getResources().getDimensionPixelSize(R.dimen.
                                action_card_view_button_padding_vert));
        actionButton.setOnClickListener(this);
        actionButton.setTextSize(R.dimen.action_card_view_button_text_size);
        actionButton.setTextColor(android.R.color.white);
        actionButton.setText("Do Action");
        container.addView(actionButton);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The superclass handler runs first for every event and its result is ignored. This method
        // always returns true so the rest of the gesture keeps arriving after ACTION_DOWN.
        super.onTouchEvent(event);
        // Scratch array handed to ViewUtils.isTouchOnView on each press or move.
        int[] location = new int[2];
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = event.getRawX();
            savedTranslationX = getTranslationX();
            // a press is also handled as a move
        case MotionEvent.ACTION_MOVE:
            // Distance from the press in raw screen coordinates, so the card's own translation
            // does not affect it.
            float xDiff = event.getRawX() - downX;
            if (ViewUtils.isTouchOnView(actionButton, location, event.getRawX(), 
                    event.getRawY(), touchSlop)) {
                touchOnButton = true;
            } else {
                touchOnButton = false;
            }
            savedTranslationX = getTranslationX();

            // Once the finger drifts more than touchSlop sideways, the release no longer counts as
            // a button tap; with a touchSlop of 8 px, a 12 px move disables it.
            if (Math.abs(xDiff) > touchSlop) {
                swipeEnabled = false;
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_POINTER_UP:
            downX = 0;

            // Releases less than 50 ms after the press are never treated as button taps.
            long touchDuration = event.getEventTime() - event.getDownTime();
            if (touchDuration >= 50) {
                // A tap needs no sideways drift past touchSlop and a last tracked position over
                // the button; direction is set to right first, the same value a right swipe
                // carries.
                if (swipeEnabled && touchOnButton) {
                    direction = SwipeDirection.right;
                    onClick(actionButton);
                }
            }
            touchOnButton = false;
            // Both flags are reset on every release so the next gesture starts from a clean state.
            swipeEnabled = true;
            break;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v == actionButton) {
            fireActionClick();
        }
    }

    @Override
    public void onSwipedRight() {
        fireActionClick();
    }

    @Override
    public void onSwipedLeft() {
        fireDismiss();
    }
    
    private void fireActionClick() {
        if (listener != null) {
            // onSwipedRight reaches the listener through this same method, so a right swipe and a
            // button tap produce the same call and arguments.
            listener.onCardAction(ActionCardView.this, createArgs());
        }
    }
    
    private void fireDismiss() {
        if (listener != null) {
            listener.onCardDismissed(ActionCardView.this, createArgs());
        }
    }
    
    private Bundle createArgs() {
        Bundle args = new Bundle();
        args.putInt("CARD_ID", cardId);
        // Precondition: setAction must have run, otherwise cardType is null and this throws a
        // NullPointerException.
        args.putInt("ACTION_TYPE", cardType.value);
        return args;
    }
    
    public void setAction(ActionCard card) {
        // Overwrites any id given earlier through setCardId.
        cardId = card.getId();
        cardType = card.getType();
        // An image URL wins over a resource id, and -1 means no resource; with neither, the
        // previous image stays in place.
        if (card.getImageUrl() != null) {
            h_2
            .b(getContext())
            .a(card.getImageUrl())
            .a(imageView);
        } else if (card.getImageRes() != -1) {
            h_2
            .b(getContext())
            .a(Integer.valueOf(card.getImageRes()))
            .a(imageView);
        }
        
        titleView.setText(card.getTitle());
        subtitleView.setText(card.getSubtitle());
        actionButton.setText(card.getButtonText());
    }    
}
