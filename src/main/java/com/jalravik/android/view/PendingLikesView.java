/*
 * Stacks an optional title above a horizontal row of PendingPairView items, one per pair of users,
 * each with equal weight so the row's width is shared evenly. The attributes are read before init,
 * because showTitle decides whether the title is added and compact is handed to every pair view.
 * pairs mirrors the pairs on screen and is created on first use: addPair appends one only if it is
 * not already present, setLikes clears and rebuilds the row, and setPairs appends views without
 * clearing. Every new pair view is shown with a 500 ms bounce-scale animation that grows it from 0
 * to full size.
 */
package com.jalravik.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalravik.android.R;
import com.jalravik.android.Styleable;
import com.jalravik.android.model.Like;
import com.jalravik.android.model.User;
import com.jalravik.android.util.AnimatorUtils;

import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;

public class PendingLikesView extends LinearLayout {

    private boolean showTitle;
    private boolean compact;

    private LinearLayout likesContainer;

    private ArrayList<List<User>> pairs;

    public PendingLikesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                Styleable.PendingLikesView,
                0,
                0);
        try {
            // Index 0 is showTitle (default true) and index 1 is compact (default false); if
            // reading throws, the error is logged and any field not yet assigned stays false.
            showTitle = a.getBoolean(0, true);
            compact = a.getBoolean(1, false);
        } catch (Exception ex) {
            Timber.e(ex.getMessage());
        } finally {
            a.recycle();
        }

        init();
    }

    private void init() {
        applyVerticalLayout();

        if (showTitle) {
            addTitle();
        }
        addLikesContainer();
    }

    private void applyVerticalLayout() {
        this.setOrientation(LinearLayout.VERTICAL);
    }

    private void addTitle() {
        TextView titleText = new TextView(this.getContext());
        titleText.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        titleText.setGravity(Gravity.CENTER_HORIZONTAL);
        titleText.setText(getResources().getString(R.string.pending_likes));
        this.addView(titleText);
    }

    private void addLikesContainer() {
        likesContainer = new LinearLayout(this.getContext());
        likesContainer.setLayoutParams(new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        likesContainer.setOrientation(HORIZONTAL);
        this.addView(likesContainer);
    }

    private PendingPairView createPairView(List<User> likedUsers) {
        PendingPairView pendingPair = new PendingPairView(this.getContext(), compact);
        // Zero width plus weight 1 gives each pair an equal share of the row; with three pairs,
        // each gets a third.
        pendingPair.setLayoutParams(new LayoutParams(
                0,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1.0f));
        pendingPair.setPair(likedUsers);

        return pendingPair;
    }

    /**
     * Duplicates are found with List.equals, which compares elements in order, so the same two
     * users in reversed order count as a new pair. Returns true only when a view was added.
     */
    public boolean addPair(List<User> pair) {
        if (pairs == null) {
            pairs = new ArrayList<List<User>>();
        }
        if (!pairs.contains(pair)) {
            pairs.add(pair);

            PendingPairView v = createPairView(pair);
            likesContainer.addView(v);
            this.setWeightSum(this.getChildCount());
            animateIn(v);
            return true;
        } else {
            return false;
        }
    }

    public ArrayList<List<User>> getPairs() {
        if (pairs == null) {
            pairs = new ArrayList<List<User>>();
        }
        return pairs;
    }

    /**
     * Clears the row and the pairs list, then builds a two-element [first, second] pair from each
     * like; unlike addPair, nothing here filters out duplicates.
     */
    public void setLikes(List<Like> likes ) {
        likesContainer.removeAllViews();
        pairs = new ArrayList<List<User>>();
        for (Like like : likes) {
            ArrayList<User> pair = new ArrayList<>();
            pair.add(like.getFirstUser());
            pair.add(like.getSecondUser());
            pairs.add(pair);

            PendingPairView v = createPairView(pair);
            likesContainer.addView(v);
            animateIn(v);
        }
    }

    /**
     * Keeps the caller's list itself as pairs, so later addPair calls add to that same list;
     * existing views in the row are not removed first.
     */
    public void setPairs(ArrayList<List<User>> pairs) {
        this.pairs = pairs;
        for (int i = 0; i < this.pairs.size(); i++) {
            PendingPairView v = createPairView(this.pairs.get(i));
            likesContainer.addView(v);
            animateIn(v);
        }
    }

    /**
     * Made visible before the animator starts from scale 0, so the view is not left hidden when it
     * grows in.
     */
    private void animateIn(View view) {
        view.setVisibility(VISIBLE);
        AnimatorUtils.createBounceScaleAnimator(view, 0.0f, 1.0f, 500L).start();
    }
}
