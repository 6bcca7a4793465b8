/*
 * A full-size swipeable card list that owns its CardAdapter and serves as the adapter's listener
 * for swipes, like and dislike taps, and woo requests. Pair cards go through handlePairResponse,
 * which sends a like or unlike for the two users to ApiClient, logs analytics and removes the card
 * at once. Other cards go through handleCardAction, which reports a swiped card's type to
 * actionHandler before removing it. The first time each gesture is used, an instruction dialog is
 * shown instead and a PreferenceStore flag is set, so later uses skip the dialog.
 */
package com.jalravik.android.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.jalravik.android.R;
import com.jalravik.android.adapter.CardAdapter;
import com.jalravik.android.adapter.CardClickListener;
import com.jalravik.android.adapter.CardListener;
import com.jalravik.android.adapter.WooSendListener;
import com.jalravik.android.analytics.Analytics;
import com.jalravik.android.api.response.LikePairResponse;
import com.jalravik.android.datalayer.ApiClient;
import com.jalravik.android.dialog.TextDialog;
import com.jalravik.android.dialog.TextDialogListener;
import com.jalravik.android.model.User;
import com.jalravik.android.model.card.ActionCard;
import com.jalravik.android.model.card.Card;
import com.jalravik.android.model.card.UserCard;
import com.jalravik.android.network.ApiCallback;
import com.jalravik.android.prefs.PreferenceStore;
import com.jalravik.android.view.paircard.BaseCardView;
import com.jalravik.android.view.paircard.CardActionListener;
import com.jalravik.android.view.paircard.PairCardView;
import com.jalravik.android.view.paircard.SwipeListener;
import com.jalravik.android.view.paircard.UserListListener;

import java.util.Arrays;
import java.util.List;

import retrofit.client.Response;

public class CardsRecyclerView extends FrameLayout implements CardListener, WooSendListener, CardActionListener, SwipeListener {
    private SwipeRecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    CardAdapter adapter;

    int visibleItemCount;
    int totalItemCount;
    int firstVisibleItemPosition;
    boolean loading;

    private CardTypeListener actionHandler;
    LoadMoreListener loadMoreListener;
    NoDoublerListener noDoublerListener;
    MatchListener matchHandler;
    private UserListListener userListListener;

    /**
     * Field initializers run after super(context) returns, so getContext() already has the context
     * here. Both callbacks are shared by every like or unlike request this view sends.
     */
    ApiCallback<LikePairResponse> likePairCallback = new LikePairCallback(this, getContext());
    ApiCallback<Response> dislikePairCallback = new ResponseCallback(this, getContext());

    public CardsRecyclerView(Context context) {
        super(context);
        init();
    }

    public CardsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        initForeground();

        // In the layout editor no adapter or list is created, so the view stays empty there.
        if (!isInEditMode()) {
            // The adapter must exist before createRecyclerView runs, because that method hands it
            // to setAdapter.
            createAdapter();
            createRecyclerView();
        }
    }

    private void initForeground() {
        setForegroundGravity(Gravity.CENTER_HORIZONTAL);
    }

    private void createRecyclerView() {
        recyclerView = new SwipeRecyclerView(getContext());
        recyclerView.setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        recyclerView.setPadding(
                getResources().getDimensionPixelSize(R.dimen.fragment_home_user_list_padding_horz),
                getResources().getDimensionPixelSize(R.dimen.fragment_home_user_list_padding_vert),
                getResources().getDimensionPixelSize(R.dimen.fragment_home_user_list_padding_horz),
                getResources().getDimensionPixelSize(R.dimen.fragment_home_user_list_padding_vert));

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setItemAnimator(new b.a.a.a.m());
        recyclerView.a(new LoadMoreScrollListener(this));
        recyclerView.a(new BottomSpacingDecoration(this, 40));
        recyclerView.setAdapter(adapter);

        addView(recyclerView);
    }

    private void createAdapter() {
        // This view fills all four listener arguments, since it implements CardListener,
        // WooSendListener, CardActionListener and SwipeListener.
        adapter = new CardAdapter(this, this, this, this, getContext());
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setMatchListener(NoDoublerListener matchListener) {
        this.noDoublerListener = matchListener;
    }

    public void setMatchHandler(MatchListener matchHandler) {
        this.matchHandler = matchHandler;
    }

    /**
     * This setter delegates to the adapter, so it needs the adapter that is only created outside
     * the layout editor.
     */
    public void setRecyclerViewClickListener(CardClickListener cardClickListener) {
        adapter.setCardClickListener(cardClickListener);
    }

    /**
     * Told of each pair liked while the user has no doubler.
     */
    public void setNoDoublerListener(UserListListener cardListener) {
        this.userListListener = cardListener;
    }

    public void setActionHandler(CardTypeListener actionHandler) {
        this.actionHandler = actionHandler;
    }

    public void setIsLoading(boolean isLoading) {
        this.loading = isLoading;
    }

    public void insertActionCards(int appId, List<ActionCard> actionCards) {
        if (actionCards != null) {
            for (int i = 0; i < actionCards.size(); i++) {
                // Action cards whose first position is at or past the current item count are
                // skipped entirely.
                if (actionCards.get(i).getFirstTimePosition() < adapter.getItemCount()) {

                    // Spread the action card through the list at its repeat rate
                    int current = adapter.getItemCount() - appId + actionCards.get(i).getFirstTimePosition();
                    if (i > 0 && i < actionCards.size())
                        current = Math.max(0, adapter.getItemCount() - appId - adapter.getItemCount() / Math.max(1, actionCards.get(i - 1).getRepeatRate()));
                    // getItemCount is read again on every pass and grows by one per insert, so the
                    // bound moves with the list. For example, with 10 cards, appId 3 and a first
                    // position of 2 for the first action card, current starts at 9. After that
                    // insert the count is 11. With a repeat rate of 5, current becomes 14 and the
                    // loop stops.
                    while (current < adapter.getItemCount()) {
                        insertCard(actionCards.get(i), current);
                        current += Math.max(2, actionCards.get(i).getRepeatRate());
                    }
                }
            }
        }
    }

    /**
     * Each user becomes its own UserCard, and the same flag is passed to the adapter for every
     * card.
     */
    public void addUserCards(List<User> users, boolean insertedAfterInitialLoad) {
        for (User user : users) {
            addCard(new UserCard(user), insertedAfterInitialLoad);
        }
    }

    public void addCard(Card card, boolean insertedAfterInitialLoad) {
        adapter.addCard(card, insertedAfterInitialLoad);
    }

    private void insertCard(Card card, int position) {
        adapter.insertCard(card, position);
    }

    @Override
    public void onCardAction(BaseCardView pairCardView, Bundle data) {
        // A left swipe on a pair card counts as not interested. Any other card (its action button
        // or right swipe) reports its type to actionHandler before removal.
        if (pairCardView instanceof PairCardView) {
            // The flag is written as soon as the dialog is requested, not when the user answers,
            // so the instruction is offered at most once. While it is up, this method sends
            // nothing and removes no card; the dialog listener receives the data and the card view
            // instead.
            if (!PreferenceStore.getInstance().isSwipeLeftShown()) {
                showInstructionDialog(
                        getResources().getString(R.string.not_interested),
                        getResources().getString(R.string.swiping_to_the_left_instruction),
                        new PairChoiceDialogListener(this, data, pairCardView));
                PreferenceStore.getInstance().setSwipeLeftShown(true);
            } else
                handlePairResponse(false, data);
        } else
            handleCardAction(pairCardView, data, true);
    }

    @Override
    public void onCardDismissed(BaseCardView pairCardView, Bundle data) {
        // This mirrors onCardAction for a right swipe: a pair card is liked, and any other card
        // (swiped left) is only removed, and actionHandler is not told.
        if (pairCardView instanceof PairCardView) {
            if (!PreferenceStore.getInstance().isSwipeRightShown()) {
                showInstructionDialog(
                        getResources().getString(R.string.interested),
                        getResources().getString(R.string.swiping_to_the_right_instruction),
                        new PairConfirmDialogListener(this, data, pairCardView));
                PreferenceStore.getInstance().setSwipeRightShown(true);
            } else
                handlePairResponse(true, data);
        } else
            handleCardAction(pairCardView, data, false);
    }

    @Override
    public void onDislike(Bundle data) {
        // Button taps use their own flags, separate from the swipe flags. A user who has seen the
        // swipe instruction therefore still sees the tap instruction once.
        if (!PreferenceStore.getInstance().isDislikeClickShown()) {
            showInstructionDialog(
                    getResources().getString(R.string.not_interested),
                    getResources().getString(R.string.dislike_click_instruction),
                    new ResponseDialogListener(this, data));
            PreferenceStore.getInstance().setDislikeClickShown(true);
        } else
            handlePairResponse(false, data);
    }

    @Override
    public void onLike(Bundle data) {
        if (!PreferenceStore.getInstance().isLikeClickShown()) {
            showInstructionDialog(
                    getResources().getString(R.string.interested),
                    getResources().getString(R.string.like_click_instruction),
                    new ResponseConfirmDialogListener(this, data));
            PreferenceStore.getInstance().setLikeClickShown(true);
        } else
            handlePairResponse(true, data);
    }

    private void showInstructionDialog(String title, String message, TextDialogListener listener) {
        TextDialog dialog = TextDialog.newInstance(title, message);
        dialog.setListener(listener);

        Context context = getContext();
        // The dialog is shown only when the context is an android.support.v7.app.AppCompatActivity.
        // For any other context nothing appears and the listener is never invoked.
        if (context instanceof android.support.v7.app.AppCompatActivity) {
            dialog.a(((android.support.v7.app.AppCompatActivity) context).f(),
                    getResources().getString(R.string.instruction_dialog_fragment_tag));
        }
    }

    void handlePairResponse(boolean match, Bundle data) {
        // The bundle must carry USER_ONE and USER_TWO as serializable User objects and CARD_ID as
        // an int. Each id is narrowed with intValue before the API call.
        User userOne = (User) data.getSerializable("USER_ONE");
        User userTwo = (User) data.getSerializable("USER_TWO");
        int cardId = data.getInt("CARD_ID");

        if (match) {
            ApiClient.getInstance().likePair(userOne.getId().intValue(), userTwo.getId().intValue(), likePairCallback);
            Analytics.trackEvent(getContext(), "Positive Interaction", "Liked pair");
            if (userListListener != null && !PreferenceStore.getInstance().hasDoubler())
                userListListener.onUsersSelected(Arrays.asList(userOne, userTwo));
        } else {
            ApiClient.getInstance().unlikePair(userOne.getId().intValue(), userTwo.getId().intValue(), dislikePairCallback);
            Analytics.trackEvent(getContext(), "Positive Interaction", "Disliked pair");
        }

        // The card is removed right away, without waiting for likePairCallback or
        // dislikePairCallback to report the server result.
        adapter.removeCard(cardId);
    }

    private void handleCardAction(BaseCardView cardView, Bundle data, boolean swiping) {
        int cardId = data.getInt("CARD_ID");
        // ACTION_TYPE is stored as an int and mapped back through Card.Type.fromInt.
        Card.Type type = Card.Type.fromInt(data.getInt("ACTION_TYPE"));

        if (swiping && actionHandler != null)
            actionHandler.onCardTypeSelected(cardId, type);

        adapter.removeCard(cardView);
    }

    public int getNumberOfPairsRemaining() {
        // This counts every adapter item, action cards included, not just pairs.
        return adapter.getItemCount();
    }

    public void removeCard(int cardId) {
        adapter.removeCard(cardId);
    }

    /**
     * Scrolls the list to the card with this id; an id no longer in the list leaves it where it is.
     */
    public void scrollToCard(int cardId) {
        recyclerView.a(adapter.getCardPosition(cardId));
    }

    @Override
    public void sendWoo(final User userTwo, final User userOne, final int cardId) {
        // Unlike the other gestures, this shows its dialog every time instead of checking a flag.
        // The woo-shown flag is set as soon as the dialog is requested, and userTwo and userOne
        // reach MatchDialogListener in the order received.
        showInstructionDialog(
                getResources().getString(R.string.woo),
                getResources().getString(R.string.woo_instructions),
                new MatchDialogListener(this, userTwo, userOne, cardId));
        PreferenceStore.getInstance().setWooShown(true);
    }
}
