/*
 * Row for an incoming Doubler request, with tick and cross buttons on the right. setDoubler keeps
 * the item in requestDoubler, binds the picture and the name with the subtitle hidden, then
 * rebuilds both buttons inside the horizontal container. Tapping the tick or the cross sends
 * answerDoublerRequest with true or false and the request's id, and a DoublerActionCallback later
 * reports accept or reject to actionListener.
 */
package com.jalravik.android.view.holder;

import android.content.Context;
import android.support.v7.widget.cz;
import android.support.v7.widget.da;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.b.a.h_2;
import com.jalravik.android.R;
import com.jalravik.android.datalayer.ApiClient;
import com.jalravik.android.model.Doubler;
import com.jalravik.android.util.DrawableUtils;
import com.jalravik.android.util.ViewUtils;

public class DoublerRequestView extends BaseDoublerItemView implements View.OnClickListener {

    private ImageView acceptIcon;
    private ImageView rejectIcon;

    private Doubler requestDoubler;

    /**
     * Package-visible so DoublerActionCallback can reach it after a successful call; when it is
     * null, success does nothing.
     */
    DoublerActionListener actionListener;

    /**
     * Stores the item in requestDoubler, because this class's bindImage, bindText and onClick all
     * read that field.
     */
    @Override
    public void setDoubler(Doubler doubler) {
        this.requestDoubler = doubler;
        bindImage();
        bindText();
        createImage();
    }

    @Override
    protected void setupLayout() {
        // Runs from the base constructor, so this container exists before any setDoubler call
        // fills it with buttons.
        iconView = new cz(getContext());
        iconView.setId(ViewUtils.generateViewId());
        ((cz) iconView).setOrientation(LinearLayout.HORIZONTAL);

        // Wrap-content width and full row height, pinned to the right and centered vertically.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(ALIGN_PARENT_RIGHT);
        params.addRule(CENTER_VERTICAL);
        iconView.setLayoutParams(params);
        addView(iconView);

        RelativeLayout.LayoutParams layoutParams = (LayoutParams) nameLayout.getLayoutParams();
        // Ends the name column left of the buttons.
        layoutParams.addRule(LEFT_OF, iconView.getId());
    }

    @Override
    protected void createImage() {
        // A rebound row gets its two buttons anew.
        ((cz) iconView).removeAllViews();
        acceptIcon = new ImageView(getContext());
        acceptIcon.setId(ViewUtils.generateViewId());
        // Each button is twice the icon dimension wide and fills the row height; e.g. an icon size
        // of 24 px gives a 48 px wide tap area.
        acceptIcon.setLayoutParams(new da(
                getResources().getDimensionPixelSize(R.dimen.doubler_view_holder_item_Icon_size) * 2,
                ViewGroup.LayoutParams.MATCH_PARENT));
        acceptIcon.setImageDrawable(DrawableUtils.getTintedDrawable(getContext(), R.drawable.ic_action_tick, R.color.doubler_tick_green));
        // Both buttons share this view's onClick, which tells them apart by id.
        acceptIcon.setOnClickListener(this);
        ((cz) iconView).addView(acceptIcon);

        rejectIcon = new ImageView(getContext());
        rejectIcon.setId(ViewUtils.generateViewId());
        rejectIcon.setLayoutParams(new da(
                getResources().getDimensionPixelSize(R.dimen.doubler_view_holder_item_Icon_size) * 2,
                ViewGroup.LayoutParams.MATCH_PARENT));
        rejectIcon.setImageDrawable(DrawableUtils.getTintedDrawable(getContext(), R.drawable.ic_action_cancel, R.color.doubler_cross_red));
        rejectIcon.setOnClickListener(this);
        ((cz) iconView).addView(rejectIcon);
    }

    @Override
    protected void bindImage() {
        // Same loading as the base class, but reads requestDoubler, which setDoubler assigns
        // before calling this.
        if (requestDoubler.getProfilePicture() != null) {
            h_2.b(getContext())
                    .a(requestDoubler.getProfilePicture())
                    .d()
                    .b(R.drawable.ic_account_circle)
                    .a(doublerImage);
        } else {
            h_2.b(getContext()).a(Integer.valueOf(R.drawable.ic_account_circle)).d().a(doublerImage);
        }
    }

    @Override
    protected void bindText() {
        nameView.setText(requestDoubler.getFirstName());
        // Request rows never show a doubled-at date.
        subtitleView.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // Each tap builds a new callback that captures the current requestDoubler, so rebinding
        // the row later does not change which Doubler the reply reports.
        if (v.getId() == acceptIcon.getId()) {
            ApiClient.getInstance().answerDoublerRequest(true, requestDoubler.getId(), new DoublerActionCallback(this, getContext(), true, requestDoubler));
        } else if (v.getId() == rejectIcon.getId()) {
            ApiClient.getInstance().answerDoublerRequest(false, requestDoubler.getId(), new DoublerActionCallback(this, getContext(), false, requestDoubler));
        }
    }

    /**
     * actionListener is assigned only after the base constructor has already run setupLayout.
     */
    public DoublerRequestView(Context context, DoublerActionListener actionListener) {
        super(context);
        this.actionListener = actionListener;
    }
}
