package com.jalravik.android.view.profileboost;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.b.a.h_2;
import com.jalravik.android.R;
import com.jalravik.android.api.response.GetDoublersResponse;
import com.jalravik.android.model.Doubler;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Progress toward a boosted profile, which comes with more doublers: a row of slots, one per
 * doubler up to BOOST_DOUBLERS, showing the doublers' photos and a placeholder for each slot still
 * free, over a bar filled by the same count.
 */
public class ProfileBoostProgressView extends LinearLayout {

    /**
     * The number of doublers that fills the bar.
     */
    private static final int BOOST_DOUBLERS = 3;

    private CircleImageView[] slots;
    private ProgressBar progressBar;

    public ProfileBoostProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        addSlots();
        addProgressBar();
        setProgress(0);
    }

    private void addSlots() {
        LinearLayout slotRow = new LinearLayout(getContext());
        slotRow.setOrientation(HORIZONTAL);
        slotRow.setGravity(Gravity.CENTER);
        addView(slotRow);

        int size = getResources().getDimensionPixelSize(R.dimen.doubler_view_holder_item_doubler_image_size);
        slots = new CircleImageView[BOOST_DOUBLERS];
        for (int i = 0; i < BOOST_DOUBLERS; i++) {
            slots[i] = new CircleImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = dp(4);
            params.rightMargin = dp(4);
            slots[i].setLayoutParams(params);
            slotRow.addView(slots[i]);
        }
    }

    private void addProgressBar() {
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(8);
        progressBar.setLayoutParams(params);
        progressBar.setMax(BOOST_DOUBLERS);
        addView(progressBar);
    }

    /**
     * Doublers beyond BOOST_DOUBLERS leave the bar full and are not shown.
     */
    public void setDoublers(GetDoublersResponse doublers) {
        setProgress(doublers.size());
        for (int i = 0; i < BOOST_DOUBLERS && i < doublers.size(); i++) {
            Doubler doubler = doublers.get(i);
            h_2.b(getContext())
                    .a(doubler.getProfilePicture())
                    .a(R.drawable.profile_boost_user_view_placeholder_bg)
                    .d()
                    .a(slots[i]);
        }
    }

    private void setProgress(int doublerCount) {
        progressBar.setProgress(Math.min(doublerCount, BOOST_DOUBLERS));
        for (int i = doublerCount; i < BOOST_DOUBLERS; i++) {
            slots[i].setImageResource(R.drawable.profile_boost_user_view_placeholder_bg);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
