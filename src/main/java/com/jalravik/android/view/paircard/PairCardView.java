/*
 * Builds a swipeable card that shows two users side by side, entirely in code: a photo pair with
 * an info view over each half, a row of dislike, woo and like buttons, and corner indicators that
 * fade in as the card is dragged. bindUsers loads a pair and resets the card. onTouchEvent tracks
 * drags and taps, and turns a stationary release over a button into handleChoiceClick, which
 * reports to the SwipeListener or WooClickListener with a bundle of both users and the card id. A
 * broadcast receiver, re-registered on each bind, switches the card into its sent state, and an
 * event bus subscription active while the card is attached re-shows the woo button.
 */
package com.jalravik.android.view.paircard;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.cz;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.b.a.h_2;
import com.squareup.otto.Subscribe;
import com.jalravik.android.R;
import com.jalravik.android.broadcast.UserDataListener;
import com.jalravik.android.broadcast.UserDataReceiver;
import com.jalravik.android.bus.EventBus;
import com.jalravik.android.model.Chatroom;
import com.jalravik.android.model.User;
import com.jalravik.android.session.SessionStub;
import com.jalravik.android.util.ColorResources;
import com.jalravik.android.util.ScreenUtils;
import com.jalravik.android.util.ViewUtils;
import com.jalravik.android.view.CardUpdateListener;
import com.jalravik.android.view.DoublersPhotoUserInfoView;
import com.jalravik.android.view.OnImageClickListener;
import com.jalravik.android.view.PairPhotosView;
import com.jalravik.android.view.SwipeDirection;
import com.jalravik.android.view.UnreadBadge;

import java.util.List;

import timber.log.Timber;

public class PairCardView extends BaseCardView implements UserDataListener, CardUpdateListener, OnImageClickListener {

    /**
     * Set through setWooClickListener and may stay null, in which case woo taps are ignored.
     */
    private WooClickListener wooClickListener;
    /**
     * Receives like and dislike choices; handleChoiceClick tolerates null.
     */
    private final SwipeListener swipeListener;

    private DoublersPhotoUserInfoView userOneView;
    private DoublersPhotoUserInfoView userTwoView;

    private UnreadBadge wooBadge;

    /**
     * Shown in place of the button row once a woo for the bound pair is reported as sent.
     */
    private ImageView sentIcon;

    private ImageView likeButton;
    private ImageView dislikeButton;

    /**
     * Corner images whose alpha follows the horizontal drag distance; both start fully
     * transparent.
     */
    private ImageView likeIndicator;
    private ImageView dislikeIndicator;

    private FrameLayout wooButtonContainer;
    private ImageView wooStarIcon;

    /**
     * The pair currently bound, read when building result bundles and when matching incoming user
     * data.
     */
    private User userOne;
    private User userTwo;

    private PairPhotosView photoPairView;
    private FrameLayout wooHooOverlay;

    /**
     * Row holding the three buttons; it is hidden while the sent state is shown and restored by
     * resetCard.
     */
    private RelativeLayout choiceLayout;
    /**
     * Non-null only while registered, which lets register and unregister each take effect at most
     * once in turn.
     */
    private UserDataReceiver sendWooReceiver;
    private cz contentLayout;

    /**
     * Which button the current gesture is over; set on press and move, then read and cleared on
     * release or cancel.
     */
    private boolean dislikeTouched;
    private boolean likeTouched;
    private boolean wooTouched;

    /**
     * updateListener points at this card before the views are built, and initViews runs here so
     * every view field exists before any bind or touch.
     */
    public PairCardView(Context context,
            CardActionListener listener,
            SwipeListener swipeListener) {
        super(context, listener);
        updateListener = this;
        this.swipeListener = swipeListener;
        initViews();
    }

    /**
     * Order matters: the content layout must exist before the photo pair and choice row are added
     * to it, which stacks them top to bottom, and the indicators are added last to the card itself
     * so they draw over the content.
     */
    @Override
    protected void initViews() {
        super.initViews();
        initContentLayout();
        initPhotoPair();
        initChoiceRow();
        initSwipeIndicators();
    }

    private void initContentLayout() {
        contentLayout = new cz(getContext());
        FrameLayout.LayoutParams contentLayoutLP = new FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT);
        contentLayout.setLayoutParams(contentLayoutLP);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        addView(contentLayout);
    }

    private void initPhotoPair() {
        DisplayMetrics displayMetrics = ScreenUtils.getDisplayMetrics(getContext());
        FrameLayout photoPairContainer = new FrameLayout(getContext());
        //set the height programmatically
        FrameLayout.LayoutParams photoPairContainerLP = new FrameLayout.LayoutParams(MATCH_PARENT,
                (int) ((displayMetrics.widthPixels / 2) * 1.8));
        photoPairContainer.setLayoutParams(photoPairContainerLP);
        contentLayout.addView(photoPairContainer);

        photoPairView = new PairPhotosView(getContext());
        FrameLayout.LayoutParams photoPairViewLP = new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        photoPairView.setLayoutParams(photoPairViewLP);
        photoPairContainer.addView(photoPairView);

        // Covers the photos once a woo is sent; it starts GONE and is toggled by onUserDataLoaded
        // and resetCard.
        wooHooOverlay = new FrameLayout(getContext());
        FrameLayout.LayoutParams wooHooOverlayLP = new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        wooHooOverlay.setLayoutParams(wooHooOverlayLP);
        wooHooOverlay.setPadding(
                getResources().getDimensionPixelSize(R.dimen.woo_hoo_image_view_parent_padding),
                getResources().getDimensionPixelSize(R.dimen.woo_hoo_image_view_parent_padding),
                getResources().getDimensionPixelSize(R.dimen.woo_hoo_image_view_parent_padding),
                getResources().getDimensionPixelSize(R.dimen.woo_hoo_image_view_parent_padding));
        wooHooOverlay.setBackgroundColor(ColorResources.getColor(getContext(), R.color.pair_card_view_woohoo_bg_color, null));
        wooHooOverlay.setVisibility(GONE);
        photoPairContainer.addView(wooHooOverlay);

        // Added after the overlay, so the user info halves draw above both the photos and the
        // overlay.
        LinearLayout userInfoContainer = new LinearLayout(getContext());
        FrameLayout.LayoutParams userInfoContainerLP = new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        userInfoContainer.setLayoutParams(userInfoContainerLP);
        userInfoContainer.setOrientation(LinearLayout.HORIZONTAL);
        // With a weight sum of 2 and each child at width 0 and weight 1, the two info views split
        // the width evenly.
        userInfoContainer.setWeightSum(2f);
        photoPairContainer.addView(userInfoContainer);

        userOneView = new DoublersPhotoUserInfoView(getContext());
        LinearLayout.LayoutParams userOneViewLP
                = new LinearLayout.LayoutParams(0, MATCH_PARENT, 1.0f);
        userOneView.setLayoutParams(userOneViewLP);
        userInfoContainer.addView(userOneView);

        userTwoView = new DoublersPhotoUserInfoView(getContext());
        LinearLayout.LayoutParams userTwoViewLP
                = new LinearLayout.LayoutParams(0, MATCH_PARENT, 1.0f);
        userTwoView.setLayoutParams(userTwoViewLP);
        userInfoContainer.addView(userTwoView);

        ImageView wooHooIV = new ImageView(getContext());
        FrameLayout.LayoutParams wooHooIVFL
                = new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        wooHooIV.setLayoutParams(wooHooIVFL);
        h_2.b(getContext())
                .a(R.drawable.woohoo)
                .a(wooHooIV);
        wooHooOverlay.addView(wooHooIV);
    }

    private void initChoiceRow() {
        // This fixed-height parent stacks the button row and the sent icon container in the same
        // space, with one of the two shown at a time.
        FrameLayout choiceParent = new FrameLayout(getContext());
        FrameLayout.LayoutParams choiceParentFL = new FrameLayout.LayoutParams(MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.pair_card_choice_view_height));
        choiceParent.setLayoutParams(choiceParentFL);
        contentLayout.addView(choiceParent);
        RelativeLayout unansweredContainer = getUnansweredLayout();

        choiceParent.addView(unansweredContainer);

        LinearLayout sentContainer = new LinearLayout(getContext());
        sentContainer.setLayoutParams(new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        sentContainer.setGravity(Gravity.CENTER);

        choiceParent.addView(sentContainer);

        sentIcon = new ImageView(getContext());

        // The sent icon is half the row height, for example 32 px in a 64 px row, and its
        // container centres it.
        sentIcon.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT,
                (int) (getResources().getDimensionPixelSize(R.dimen.pair_card_choice_view_height) * 0.5)));

        sentContainer.addView(sentIcon);
    }

    /**
     * Builds the button row and, as a side effect, assigns choiceLayout, wooButtonContainer,
     * wooStarIcon, wooBadge, dislikeButton and likeButton.
     */
    private RelativeLayout getUnansweredLayout() {
        choiceLayout = new RelativeLayout(getContext());
        FrameLayout.LayoutParams unansweredContainerRL
                = new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        choiceLayout.setLayoutParams(unansweredContainerRL);
        choiceLayout.setGravity(Gravity.CENTER_VERTICAL);

        wooButtonContainer = new FrameLayout(getContext());
        // The id must be generated before the like and dislike rules below can place those buttons
        // relative to this container; handleChoiceClick also tells the buttons apart by these ids.
        wooButtonContainer.setId(ViewUtils.generateViewId());
        RelativeLayout.LayoutParams wooButtonContainerRL
                = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.pair_card_choice_view_height),
                getResources().getDimensionPixelSize(R.dimen.pair_card_choice_view_height));
        wooButtonContainerRL.addRule(RelativeLayout.CENTER_IN_PARENT);
        wooButtonContainer.setLayoutParams(wooButtonContainerRL);
        wooButtonContainer.setPadding(
                getResources().getDimensionPixelSize(R.dimen.pair_card_view_woo_btn_parent_padding),
                getResources().getDimensionPixelSize(R.dimen.pair_card_view_woo_btn_parent_padding),
                getResources().getDimensionPixelSize(R.dimen.pair_card_view_woo_btn_parent_padding),
                getResources().getDimensionPixelSize(R.dimen.pair_card_view_woo_btn_parent_padding)
        );
        choiceLayout.addView(wooButtonContainer);

        wooStarIcon = new ImageView(getContext());
        wooStarIcon.setLayoutParams(new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        wooStarIcon.setImageResource(R.drawable.woo_star_icon);
        wooButtonContainer.addView(wooStarIcon);

        RelativeLayout wooButtonTV = new RelativeLayout(getContext());
        wooButtonTV.setLayoutParams(new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        wooButtonContainer.addView(wooButtonTV);

        wooBadge = new UnreadBadge(getContext(),
                R.color.woo_badge_bg,
                null,
                android.R.color.white);

        // The badge sits centred at the top of the woo button, shifted by its left padding, and
        // shows the credit count set by setCredits or onUserDataLoaded.
        RelativeLayout.LayoutParams badgeParams = new RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        badgeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        badgeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        wooBadge.setPadding(getResources().getDimensionPixelSize(R.dimen.pair_card_view_woo_badge_padding_left),
                0, 0, 0);
        wooBadge.setLayoutParams(badgeParams);
        wooBadge.setTextSize(getResources().getDimensionPixelSize(R.dimen.pair_card_view_woo_badge_text_size));
        wooBadge.setLabelPadding(getResources().getDimensionPixelSize(R.dimen.pair_card_view_woo_badge_text_padding),
                getResources().getDimensionPixelSize(R.dimen.pair_card_view_woo_badge_text_padding),
                getResources().getDimensionPixelSize(R.dimen.pair_card_view_woo_badge_text_padding),
                getResources().getDimensionPixelSize(R.dimen.pair_card_view_woo_badge_text_padding));
        wooButtonTV.addView(wooBadge);

        dislikeButton = new ImageView(getContext());
        dislikeButton.setId(ViewUtils.generateViewId());

        RelativeLayout.LayoutParams dislikeBtnLP = new RelativeLayout.LayoutParams(
                MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.pair_card_choice_view_like_dislike_height));
        // With full width plus LEFT_OF, the dislike button fills the space from the left edge up
        // to the woo button; the like button mirrors this on the right.
        dislikeBtnLP.addRule(RelativeLayout.LEFT_OF, wooButtonContainer.getId());
        dislikeBtnLP.addRule(RelativeLayout.CENTER_VERTICAL);
        dislikeButton.setLayoutParams(dislikeBtnLP);
        dislikeButton.setPadding(
                getResources().getDimensionPixelSize(R.dimen.pair_card_view_like_dislike_padding_horz),
                0, 0, 0);
        dislikeButton.setImageResource(R.drawable.ic_dislike);
        dislikeButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        choiceLayout.addView(dislikeButton);

        likeButton = new ImageView(getContext());
        likeButton.setId(ViewUtils.generateViewId());
        RelativeLayout.LayoutParams likeBtnLP = new RelativeLayout.LayoutParams(MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.pair_card_choice_view_like_dislike_height));
        likeBtnLP.addRule(RelativeLayout.RIGHT_OF, wooButtonContainer.getId());
        likeBtnLP.addRule(RelativeLayout.CENTER_VERTICAL);
        likeButton.setLayoutParams(likeBtnLP);
        likeButton.setPadding(0, 0,
                getResources().getDimensionPixelSize(R.dimen.pair_card_view_like_dislike_padding_horz),
                0);
        likeButton.setImageResource(R.drawable.ic_like);
        likeButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        choiceLayout.addView(likeButton);

        return choiceLayout;
    }

    private void initSwipeIndicators() {
        RelativeLayout indicatorsContainer = new RelativeLayout(getContext());
        indicatorsContainer.setLayoutParams(new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        indicatorsContainer.setPadding(
                getResources().getDimensionPixelSize(R.dimen.user_choice_images_layout_padding_horz),
                getResources().getDimensionPixelSize(R.dimen.user_choice_images_layout_padding_vert),
                getResources().getDimensionPixelSize(R.dimen.user_choice_images_layout_padding_horz),
                getResources().getDimensionPixelSize(R.dimen.user_choice_images_layout_padding_vert));

        // The heart sits top-left and appears on rightward drags; the cross sits top-right and
        // appears on leftward drags.
        likeIndicator = new ImageView(getContext());
        RelativeLayout.LayoutParams layoutParams
                = new RelativeLayout.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.user_choice_image_size),
                getResources().getDimensionPixelSize(R.dimen.user_choice_image_size));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        likeIndicator.setLayoutParams(layoutParams);
        likeIndicator.setImageResource(R.drawable.ic_heart_swipe);
        likeIndicator.setAlpha(0f);
        indicatorsContainer.addView(likeIndicator);

        dislikeIndicator = new ImageView(getContext());
        RelativeLayout.LayoutParams layoutParams2
                = new RelativeLayout.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.user_choice_image_size),
                getResources().getDimensionPixelSize(R.dimen.user_choice_image_size));
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        dislikeIndicator.setLayoutParams(layoutParams2);
        dislikeIndicator.setImageResource(R.drawable.ic_cross_swipe);
        dislikeIndicator.setAlpha(0f);
        indicatorsContainer.addView(dislikeIndicator);

        addView(indicatorsContainer);
    }

    /**
     * Registering while attached lets gotDoubler receive events, and unregistering on detach stops
     * the bus from delivering to a removed card.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getInstance().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Both users must be non-null and have a non-empty fallback photo list, because the first
     * photo of each is read directly. The card is reset before the new pair is assigned, which
     * clears any sent state left from the previous pair.
     */
    public void bindUsers(User userOne, User userTwo) {
        // unregister and register the send_woo receiver to make sure only one is registered at a time
        unregisterSendWooReceiver();
        registerSendWooReceiver();

        resetCard();
        this.userOne = userOne;
        this.userTwo = userTwo;

        photoPairView.setPhotos(
                userOne.getPhotosFallback().get(0),
                userTwo.getPhotosFallback().get(0));

        userOneView.setUser(this.userOne);
        userTwoView.setUser(this.userTwo);
    }

    /**
     * Only hides the woo button; passing true leaves its visibility unchanged, and gotDoubler is
     * what shows it again. INVISIBLE keeps the button's space, so the like and dislike buttons
     * stay where they are.
     */
    public void setUserHasDoubler(boolean userHasDoubler){
        if(!userHasDoubler)
            wooButtonContainer.setVisibility(INVISIBLE);
    }

    public void setCredits(int credits) {
        wooBadge.setText(String.valueOf(credits));
    }

    /**
     * Always returns true so the card keeps receiving the whole gesture. Drag distance is measured
     * in raw screen x from the press point, the flags record which button the finger is over, and
     * the release decides between a button choice, a card click or nothing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Scratch buffer passed to each isTouchInView call.
        int[] location = new int[2];
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Falls through, so the press point is also checked against the buttons and the
                // indicators are reset with a zero delta.
                startRawX = event.getRawX();
                savedTranslationX = getTranslationX();
                //keep going to child action move
            case MotionEvent.ACTION_MOVE:
                float deltaX = (event.getRawX() - startRawX);

                // The first button that contains the point wins; a point over none of them clears
                // all three flags, so moving off a button drops its choice.
                if (ViewUtils.isTouchInView(dislikeButton, location, event.getRawX(), event.getRawY(), swipeThreshold)) {
                    dislikeTouched = true;
                } else if (ViewUtils.isTouchInView(likeButton, location, event.getRawX(), event.getRawY(), swipeThreshold)) {
                    likeTouched = true;
                } else if (ViewUtils.isTouchInView(wooButtonContainer, location, event.getRawX(), event.getRawY(), swipeThreshold)) {
                    wooTouched = true;
                } else {
                    dislikeTouched = false;
                    likeTouched = false;
                    wooTouched = false;
                }

                // A positive delta is a rightward drag and fades in the like indicator; a negative
                // delta fades in the dislike one.
                if (deltaX > 0) {
                    updateLikeAlpha(deltaX);
                } else if (deltaX < 0) {
                    updateDislikeAlpha(deltaX);
                } else {
                    resetIndicators();
                }
                savedTranslationX = getTranslationX();

                // Once the drag passes swipeThreshold the gesture counts as a swipe, and the
                // release below will trigger neither a button nor a card click.
                if (Math.abs(deltaX) > swipeThreshold) {
                    swipeEnabled = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                Timber.d("up");
                //keep going to child ACTION_POINTER_UP
            case MotionEvent.ACTION_POINTER_UP:
                Timber.d("Action Up");
                //check to see if we have a stationary touch, otherwise let swiping take place
                startRawX = 0;
                // A release less than 50 ms after the press, or one that follows a swipe, triggers
                // nothing. Otherwise the touched button is chosen, or the whole card is clicked;
                // dislike and like also set swipeDirection, which handleChoiceClick clears.
                if ((event.getEventTime() - event.getDownTime() >= 50) && swipeEnabled) {
                    if (dislikeTouched) {
                        swipeDirection = SwipeDirection.left;
                        handleChoiceClick(dislikeButton);
                    } else if (likeTouched) {
                        swipeDirection = SwipeDirection.right;
                        handleChoiceClick(likeButton);
                    } else if (wooTouched) {
                        handleChoiceClick(wooButtonContainer);
                    } else {
                        callOnClick();
                    }
                }

                // The flags, swipeEnabled and the indicators are reset after every release so the
                // next gesture starts clean.
                dislikeTouched = false;
                likeTouched = false;
                wooTouched = false;

                swipeEnabled = true;
                resetIndicators();
                break;

            // A cancelled gesture clears the same state as a release but never triggers a choice.
            case MotionEvent.ACTION_CANCEL:
                Timber.d("Cancel");
                startRawX = 0;
                dislikeTouched = false;
                likeTouched = false;
                wooTouched = false;

                swipeEnabled = true;
                resetIndicators();
                break;
        }

        return true;
    }

    private void updateLikeAlpha(float deltaX) {
        // Opacity is |deltaX| / 100, so a 50 px drag gives 0.5 and a 100 px drag gives full
        // opacity.
        likeIndicator.setAlpha(Math.abs(deltaX) / 200f * 2);
    }

    private void updateDislikeAlpha(float deltaX) {
        dislikeIndicator.setAlpha(Math.abs(deltaX) / 200f * 2);
    }

    private void resetIndicators() {
        likeIndicator.setAlpha(0f);
        dislikeIndicator.setAlpha(0f);
    }

    /**
     * A completed left swipe is reported through onCardAction with the pair bundle; listener may
     * be null.
     */
    @Override
    public void onSwipedLeft() {
        if (listener != null) {
            listener.onCardAction(this, createUsersBundle());
        }
    }

    /**
     * A completed right swipe is reported through onCardDismissed with the same bundle.
     */
    @Override
    public void onSwipedRight() {
        if (listener != null) {
            listener.onCardDismissed(this, createUsersBundle());
        }
    }

    /**
     * Listeners read the pair and the card id back under these three keys.
     */
    private Bundle createUsersBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("USER_ONE", userOne);
        bundle.putSerializable("USER_TWO", userTwo);
        bundle.putSerializable("CARD_ID", cardId);
        return bundle;
    }

    /**
     * The guard keeps a second call, made without an unregister in between, from registering a
     * second receiver; the receiver is given this card as its UserDataListener.
     */
    private void registerSendWooReceiver() {
        if (sendWooReceiver == null && getContext() != null) {
            sendWooReceiver = new UserDataReceiver(this);
            getContext().registerReceiver(sendWooReceiver, new IntentFilter("com.jalravik.android.service.SendWooService"));
        }
    }

    /**
     * This must run on the same context that was used to register, and clearing the field lets
     * registerSendWooReceiver register again.
     */
    protected void unregisterSendWooReceiver() {
        if (sendWooReceiver != null) {
            getContext().unregisterReceiver(sendWooReceiver);
            sendWooReceiver = null;
        }
    }

    /**
     * Routes by view id. Dislike and like go to swipeListener, and the woo container goes to
     * wooClickListener only while it is VISIBLE, so a woo button hidden by
     * setUserHasDoubler(false) does nothing. Any other view only clears swipeDirection.
     */
    public void handleChoiceClick(View selectedButton) {
        if (swipeListener != null) {
            if (selectedButton.getId() == dislikeButton.getId()) {
                swipeListener.onDislike(createUsersBundle());
            } else if (selectedButton.getId() == likeButton.getId()) {
                swipeListener.onLike(createUsersBundle());
            }
        }
        if (wooClickListener != null && selectedButton.getId() == wooButtonContainer.getId()
                && selectedButton.getVisibility() == VISIBLE) {
            wooClickListener.onWooClick(createUsersBundle());
        }
        swipeDirection = null;
    }

    /**
     * Returns the card to its unanswered look: button row shown, overlay and sent icon hidden,
     * indicators transparent and touch flags cleared. The woo button's visibility is left
     * unchanged.
     */
    @Override
    public void resetCard() {
        super.resetCard();
        choiceLayout.setVisibility(VISIBLE);
        wooHooOverlay.setVisibility(GONE);
        sentIcon.setVisibility(GONE);
        resetIndicators();

        dislikeTouched = false;
        likeTouched = false;
        wooTouched = false;
    }

    public void setWooClickListener(WooClickListener listener) {
        wooClickListener = listener;
    }

    /**
     * Only data for the currently bound pair, matched by both user ids, switches the card into its
     * sent state, choosing the plural or singular sent image by sendAsWoos. The credit badge is
     * updated whichever pair the data is for.
     */
    @Override
    public void onUserDataLoaded(User userOne, User userTwo, int credits, List<Chatroom> chatrooms, boolean sendAsWoos, int filterSwipes) {
        if (userOne.getId().equals(this.userOne.getId()) && userTwo.getId().equals(this.userTwo.getId())) {
            int icon = sendAsWoos ? R.drawable.woos_sent : R.drawable.woo_sent;

            h_2.b(getContext())
                    .a(icon)
                    .a(sentIcon);
            choiceLayout.setVisibility(GONE);
            wooHooOverlay.setVisibility(VISIBLE);
            sentIcon.setVisibility(VISIBLE);
        }

        wooBadge.setText(String.valueOf(credits));
    }

    /**
     * Failure only logs, and the card keeps its current state.
     */
    @Override
    public void onUserDataFailed() {
        Timber.d("IN CARD FAILED");
    }

    /**
     * The view id is ignored, so any image click acts as a click on the whole card.
     */
    @Override
    public void onImageClick(int viewId) {
        callOnClick();
    }

    /**
     * Called by the event bus while the card is attached whenever a SessionStub is posted, and
     * makes the woo button visible again.
     */
    @Subscribe
    public void gotDoubler(SessionStub sd) {

        // the user has been given a doubler
        wooButtonContainer.setVisibility(VISIBLE);

    }

}
