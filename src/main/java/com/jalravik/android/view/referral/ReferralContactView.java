/*
 * Builds a fixed-height contact row in code: an optional selection tick, a square avatar and a
 * name label, plus an invite button for user rows. Either setContact or setUser fills the row. The
 * contact path reports clicks with the current selection, while the user path reports only
 * invite-button clicks and starts an API request whose callback updates the same button. The tick
 * and the invite button both send their clicks to this view's onClick.
 */
package com.jalravik.android.view.referral;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b.a.h_2;
import com.jalravik.android.R;
import com.jalravik.android.api.response.SimpleMessageResponse;
import com.jalravik.android.datalayer.ApiClient;
import com.jalravik.android.model.SmsDoubler;
import com.jalravik.android.model.User;
import com.jalravik.android.network.ApiCallback;
import com.jalravik.android.util.ViewUtils;
import com.jalravik.android.view.InviteButton;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReferralContactView extends RelativeLayout implements View.OnClickListener {

    private final boolean selectable;
    private SmsDoubler contact;
    private ReferralContactListener listener;
    private SelectionTickView tick;
    private CircleImageView avatar;
    private TextView nameView;
    private User user;
    private int contentHeight;
    InviteButton inviteButton;
    /**
     * Created once per view and reused for every invite request; it holds this view so it can
     * update inviteButton when the request finishes. Field initializers run after super(context),
     * so getContext() is already set here.
     */
    ApiCallback<SimpleMessageResponse> inviteCallback = new ReferralInviteCallback(this,getContext());


    public ReferralContactView(Context context, boolean selectable) {
        super(context);
        this.selectable = selectable;
        setupViews();
    }

    /**
     * Order matters here. addAvatarView checks whether tick exists, and addNameView anchors to the
     * avatar's id, so each must follow the view it refers to.
     */
    private void setupViews() {
        setupSize();
        if (selectable) {
            addTickView();
        }
        addAvatarView();
        addNameView();
    }

    private void setupSize() {
        // Content height is the row height minus top and bottom padding, for example 64 - 2 * 8 =
        // 48 px. The avatar uses it for both sides, so it stays square inside the padding.
        contentHeight = getResources().getDimensionPixelSize(R.dimen.referral_contact_view_height)
                - getResources().getDimensionPixelSize(R.dimen.referral_contact_view_padding_vert) * 2;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.referral_contact_view_height)));
        setPadding(getResources().getDimensionPixelSize(R.dimen.referral_contact_view_padding_horz),
                getResources().getDimensionPixelSize(R.dimen.referral_contact_view_padding_vert),
                getResources().getDimensionPixelSize(R.dimen.referral_contact_view_padding_horz),
                getResources().getDimensionPixelSize(R.dimen.referral_contact_view_padding_vert));
    }

    private void addTickView() {
        tick = new SelectionTickView(getContext(), this);
        // A generated id is needed because the avatar's RIGHT_OF rule refers to it.
        tick.setId(ViewUtils.generateViewId());
        RelativeLayout.LayoutParams tickParams = new RelativeLayout.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.referral_contact_view_tick_size),
                getResources().getDimensionPixelSize(R.dimen.referral_contact_view_tick_size));
        tickParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        tickParams.addRule(RelativeLayout.CENTER_VERTICAL);
        tickParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.referral_contact_view_child_margin_right);
        tick.setLayoutParams(tickParams);
        addView(tick);
    }

    private void addAvatarView() {
        avatar = new CircleImageView(getContext());
        avatar.setId(ViewUtils.generateViewId());
        RelativeLayout.LayoutParams avatarParams = new RelativeLayout.LayoutParams(
                contentHeight, contentHeight);
        // Without a tick, the avatar takes the tick's place at the parent's left edge.
        if (tick != null) {
            avatarParams.addRule(RelativeLayout.RIGHT_OF, tick.getId());
        } else {
            avatarParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        avatarParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.referral_contact_view_child_margin_right);
        avatar.setLayoutParams(avatarParams);
        addView(avatar);
    }

    private void addNameView() {
        nameView = new TextView(getContext());
        RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Matching the parent's height and centring vertically keeps the text level with the
        // full-height avatar. END ellipsizing shortens text that does not fit.
        nameParams.addRule(RelativeLayout.RIGHT_OF, avatar.getId());
        nameView.setLayoutParams(nameParams);
        nameView.setGravity(Gravity.CENTER_VERTICAL);
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.referral_contact_view_text_size));
        nameView.setTextColor(Color.BLACK);
        addView(nameView);
    }
    private void addInviteButton() {
       inviteButton = new InviteButton(getContext());
        inviteButton.setId(ViewUtils.generateViewId());
        RelativeLayout.LayoutParams inviteButtonParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
        , ViewGroup.LayoutParams.WRAP_CONTENT);
        inviteButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        inviteButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
        inviteButton.setLayoutParams(inviteButtonParams);

        // Reuses the name label's existing params and adds LEFT_OF, so the label stops before the
        // button instead of running under it.
        RelativeLayout.LayoutParams nameParams = (RelativeLayout.LayoutParams) nameView.getLayoutParams();
        nameParams.addRule(RelativeLayout.LEFT_OF,inviteButton.getId());
        nameView.setLayoutParams(nameParams);
        // The button calls back into onClick below, which tells it apart from the tick by
        // comparing against inviteButton.
        inviteButton.setOnClickListener(this);
        addView(inviteButton);
    }

    /**
     * Contact rows get no invite button. The first name and profile picture come from the contact.
     */
    public void setContact(SmsDoubler contact) {
        this.contact = contact;
        loadAvatar(this.contact.getProfilePicture());
        nameView.setText(this.contact.getFirstName());
    }

    /**
     * Only this path adds the invite button, so inviteButton is null until setUser has run.
     */
    public void setUser(User user) {
        this.user = user;
        loadAvatar(this.user.getProfilePicture());
        nameView.setText(this.user.getFirstName());
        addInviteButton();
    }

    /**
     * Passes the picture URL, the ic_account_circle drawable id and the avatar view through the
     * h_2 call chain.
     */
    private void loadAvatar(String profilePictureUrl) {
        h_2.b(getContext())
                .a(profilePictureUrl)
                .d()
                .b(R.drawable.ic_account_circle)
                .a(avatar);
    }

    /**
     * Overloads View's setOnClickListener with a ReferralContactListener. It only stores the
     * listener and does not register this view as its own click listener.
     */
    public void setOnClickListener(ReferralContactListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Selection toggles before the listener runs, so onContactClicked receives the new state.
        // Because this is a ViewGroup, setSelected also passes the state down to the tick child.
        if (selectable) {
            setSelected(!isSelected());
        }
        if (listener != null) {
            // A set contact takes precedence, so the user branch runs only when no contact is set
            // and the click came from the invite button. That branch calls cancelWoo with the
            // user's id and notifies the listener. It then marks the button sent at once;
            // inviteCallback later disables it on success or resets it on failure.
            if (contact != null) listener.onContactClicked(isSelected(), contact);
            else if (user != null && v == inviteButton){
                ApiClient.getInstance().cancelWoo(user.getId(),inviteCallback);
                listener.onUserClicked(user);
                inviteButton.setInviteSent(true);
            }
        }
    }



}
