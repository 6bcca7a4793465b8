/*
 * Backs a swipeable card list with two parallel lists, cardIds and cards. They are kept in step,
 * so index i in one always matches index i in the other, and every add, insert and remove changes
 * both at the same position. b(int) picks a view type from each card's type, and b(ViewGroup, int)
 * builds the matching view. a(holder, position) fills that view from the card and from
 * PreferenceStore. Woo taps come back through CardViewHolder into sendWoos.
 */
package com.jalravik.android.adapter;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.eh;
import android.support.v7.widget.et;
import android.view.View;
import android.view.ViewGroup;

import com.jalravik.android.R;
import com.jalravik.android.dialog.SendWoosDialog;
import com.jalravik.android.model.User;
import com.jalravik.android.model.card.ActionCard;
import com.jalravik.android.model.card.Card;
import com.jalravik.android.model.card.UserCard;
import com.jalravik.android.prefs.PreferenceStore;
import com.jalravik.android.view.paircard.ActionCardView;
import com.jalravik.android.view.paircard.CardActionListener;
import com.jalravik.android.view.paircard.CardSwipeAnimator;
import com.jalravik.android.view.paircard.PairCardView;
import com.jalravik.android.view.paircard.SwipeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Basic Cards Adapter
 */
public class CardAdapter extends eh<CardSwipeAnimator> {

    private final CardActionListener pairClickListener;
    private final SwipeListener wooClickListener;
    private final CardListener cardListener;
    private final WooSendListener cardTypeHelper;
    private final Context context;
    /**
     * Package-private so that CardViewHolder.onClick can read it; it stays null until
     * setCardClickListener is called.
     */
    CardClickListener cardClickListener;
    private List<Integer> cardIds;
    private List<Card> cards;

    public CardAdapter(CardActionListener pairClickListener, SwipeListener wooClickListener, CardListener cardListener, WooSendListener cardTypeHelper, Context context) {
        this.cardIds = new ArrayList<Integer>();
        this.cards = new ArrayList<Card>();
        this.pairClickListener = pairClickListener;
        this.wooClickListener = wooClickListener;
        this.cardListener = cardListener;
        this.cardTypeHelper = cardTypeHelper;
        this.context = context;
    }

    @Override
    public CardSwipeAnimator b(ViewGroup viewGroup, int viewType) {
        CardSwipeAnimator viewHolder;
        // View type 0 gets a PairCardView wrapped in CardViewHolder, so its clicks reach this
        // adapter; any other type gets an ActionCardView in a plain CardSwipeAnimator.
        if(viewType == 0) {
            PairCardView view = new PairCardView(viewGroup.getContext(), pairClickListener, wooClickListener);
            view.setLayoutParams(new et(-1, -2));
            viewHolder = new CardViewHolder(this, view);
        } else {
            ActionCardView view = new ActionCardView(viewGroup.getContext(), pairClickListener);
            view.setLayoutParams(new et(-1, -2));
            viewHolder = new CardSwipeAnimator(view);
        }
        // The holder tells removeCard which copy of a repeated card a swiped view shows.
        viewHolder.a.setTag(viewHolder);

        return viewHolder;
    }

    @Override
    public void a(final CardSwipeAnimator viewHolder, int position) {
        int viewType = b(position);
        if(viewType == 0) {
            // Every non-invite card is cast to UserCard here, and its user must have at least one
            // doubler, since the first one is read. The balance and the doubler flag are read from
            // PreferenceStore on each bind, so a rebind shows their current values.
            UserCard card = (UserCard) cards.get(position);
            ((CardViewHolder) viewHolder).setUsers(card.getUser(), card.getUser().getDoublers().get(0));
            ((CardViewHolder) viewHolder).setCredits(PreferenceStore.getInstance().getWooBalance());
            ((CardViewHolder) viewHolder).setCardId(card.getId());
            ((CardViewHolder) viewHolder).setUserHasDoubler(PreferenceStore.getInstance().hasDoubler());
        } else if(viewType == 1) {
            ((ActionCardView) viewHolder.a).setAction((ActionCard) cards.get(position));
        }
    }

    @Override
    public int a() {
        return cards == null ? 0 : cards.size();
    }

    @Override
    public int b(int position) {
        // Invite cards map to 1; pair cards and every other type map to 0.
        Card.Type type = cards.get(position).getType();

        if(type.equals(Card.Type.pair)) {
            return 0;
        } else if(type.equals(Card.Type.invite)) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Appends the id and the card at the end of both lists; with notify false, the lists change
     * with no call to f().
     */
    public void addCard(Card card, boolean notify) {
        cardIds.add(card.getId());
        cards.add(card);

        if(notify) f();
    }

    public void insertCard(Card card, int position) {
        // position must lie between 0 and the current size. Both lists shift the later cards up by
        // one before d(position) is called.
        cardIds.add(position, card.getId());
        cards.add(position, card);
        d(position);
    }

    public void removeCard(int cardId) {
        // Only the first position holding this id is removed. For an id at positions 2 and 5,
        // position 2 goes and the copy at 5 moves to 4. An unknown id changes nothing.
        if(cardIds.contains(cardId)) {
            int position = cardIds.indexOf(cardId);
            cardIds.remove(position);
            cards.remove(position);
            e(position);
        }
    }

    /**
     * Removes the card this view shows: an action card stands at several positions under one id.
     */
    public void removeCard(View cardView) {
        // The tag set in b(ViewGroup, int) is the holder, and the value its e() returns is used as
        // the index into both lists.
        int position = ((CardSwipeAnimator) cardView.getTag()).e();
        cardIds.remove(position);
        cards.remove(position);
        e(position);
    }

    /**
     * Position of the card with this id, or -1 when it is not in the list.
     */
    public int getCardPosition(int cardId) {
        return cardIds.indexOf(cardId);
    }

    public void setCardClickListener(CardClickListener listener) {
        cardClickListener = listener;
    }

    /**
     * Until the woo instruction has been shown, the helper shows it first; after that the woo
     * dialog opens at once.
     */
    public void sendWoos(User first, User second, int cardId) {
        if(PreferenceStore.getInstance().isWooShown()) {
            // The dialog receives both users, first and then second, together with the card id.
            ArrayList<User> users = new ArrayList<User>();
            users.add(first);
            users.add(second);

            SendWoosDialog dialog = SendWoosDialog.newInstance(users, cardId);
            // Any other context type opens no dialog, so the call has no effect.
            if(context instanceof AppCompatActivity) {
                dialog.a(((AppCompatActivity) context).f(), context.getResources().getString(R.string.send_woos_dialog_fragment_tag));
            }
        } else {
            cardTypeHelper.sendWoo(first, second, cardId);
        }
    }
}
