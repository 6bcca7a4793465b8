/*
 * Row for a user who can be invited, with an icon on the right that reflects the user's invitable
 * type. setInvitableUser stores the user, clears the pending flag and binds through
 * setContactDoubler, whose last step, createImage, picks the icon and its tint for friend, doubler
 * or request. A tap on a friend row sends cancelWoo until a reply arrives, and a tap on the icon
 * also notifies the InvitableUserClickListener.
 */
package com.jalravik.android.view.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalravik.android.R;
import com.jalravik.android.datalayer.ApiClient;
import com.jalravik.android.model.InvitableUser;
import com.jalravik.android.util.DrawableUtils;
import com.jalravik.android.util.ViewUtils;

public class InvitableUserView extends BaseDoublerItemView implements View.OnClickListener {

    /**
     * Package-visible so InvitableUserCallback can check that the row still shows the user the
     * call was sent for.
     */
    InvitableUser invitableUser;

    private InvitableUserClickListener invitableClickListener;

    /**
     * True while a call is in flight and blocks a second send; the callback clears it on failure,
     * and a rebind clears it. On success the type becomes doubler, which blocks further sends
     * instead.
     */
    boolean requestPending;

    public InvitableUserView(Context context, InvitableUserClickListener clickListener) {
        super(context, clickListener);
        this.invitableClickListener = clickListener;
    }

    @Override
    protected void setupLayout() {
        iconView = new ImageView(getContext());
        iconView.setId(ViewUtils.generateViewId());

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.doubler_view_holder_item_Icon_size),
                getResources().getDimensionPixelSize(R.dimen.doubler_view_holder_item_Icon_size));
        params.addRule(ALIGN_PARENT_RIGHT);
        params.addRule(CENTER_VERTICAL);
        iconView.setLayoutParams(params);
        addView(iconView);

        RelativeLayout.LayoutParams layoutParams = (LayoutParams)nameLayout.getLayoutParams();
        layoutParams.addRule(LEFT_OF, iconView.getId());
    }

    public void setInvitableUser(InvitableUser invitableUser) {
        itemDoubler = invitableUser;
        this.invitableUser = invitableUser;
        // Cleared here so a newly bound user never inherits the previous user's in-flight state.
        requestPending = false;
        super.setContactDoubler(invitableUser);
    }

    @Override
    public void createImage() {
        int drawableId = -1;
        int colorId = -1;
        if (invitableUser.getInvitableType().equals(InvitableUser.InvitableType.friend)) {
            drawableId = R.drawable.ic_group_add_white;
            colorId = R.color.fb_action_view_icon_friend_color;
        } else if (invitableUser.getInvitableType().equals(InvitableUser.InvitableType.doubler)) {
            drawableId = R.drawable.ic_group_white;
            colorId = R.color.fb_action_view_icon_doubler_color;
        } else if (invitableUser.getInvitableType().equals(InvitableUser.InvitableType.request)) {
            drawableId = R.drawable.ic_access_time_white;
            colorId = R.color.fb_action_view_icon_request_color;
        }
        ((ImageView) iconView).setImageDrawable(DrawableUtils.getTintedDrawable(getContext(), drawableId, colorId));
        // Reattached on each bind, because createImage runs again every time the row is bound.
        iconView.setOnClickListener(this);
    }

    @Override
    protected void bindText() {
        super.bindText();
        subtitleView.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // Also runs for row taps, because the base class registers this view as the row's click
        // listener. E.g. a friend row with nothing pending sets the flag and sends the call; a
        // second tap before the reply sends nothing.
        if (invitableUser.getInvitableType() == InvitableUser.InvitableType.friend && !requestPending) {
            requestPending = true;
            ApiClient.getInstance().cancelWoo(invitableUser.getId(), new InvitableUserCallback(this, getContext()));
        }
        // Only an icon tap reaches the listener; a row tap does not.
        if (v == iconView && invitableClickListener != null) {
            invitableClickListener.onInvitableClick(invitableUser);
        }
    }
}
