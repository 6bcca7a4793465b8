/*
 * Builds the navigation drawer header in code. It is a vertical column with a circular profile
 * image on top and, below it, a row with a name column at the left and a balance view at the
 * right. The constructor runs the init steps in a fixed order, because the name and balance views
 * are added to containers that earlier steps create. Callers fill in the name, credits and image
 * through the setters. Clicks on the view-profile text or the balance go through onClick to the
 * ViewCallback given to setOnViewClickListener. At the end of construction the view registers
 * itself with EventBus, and profilePhotoChanged updates both the shown image and the stored URL.
 */
package com.jalravik.android.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.da;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b.a.h_2;
import com.jalravik.android.R;
import com.jalravik.android.activity.BaseBillingActivity;
import com.jalravik.android.bus.EventBus;
import com.jalravik.android.prefs.PreferenceStore;
import com.jalravik.android.session.SessionUser;
import com.jalravik.android.util.ColorResources;
import com.jalravik.android.util.ViewUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Displays the user's details in header of the navigation drawer
 */
public class DoubleNavigationHeaderView extends LinearLayout implements View.OnClickListener {

    private static final String TAG = DoubleNavigationHeaderView.class.getSimpleName();

    private CircleImageView profileImageView;
    private RelativeLayout contentLayout;
    private LinearLayout nameLayout;
    private TextView userNameView,viewProfileView;
    private BalanceView balanceView;
    /**
     * Receives the forwarded clicks; while it is null, onClick ignores every click.
     */
    private ViewCallback listener;
    /**
     * Starts false and is reported by isReady.
     */
    boolean ready = false;
    public DoubleNavigationHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    /**
     * Order matters. initContentLayout must run before initNameLayout and initBalance, and
     * initNameLayout must run before initUserName and initViewProfile. Each later step adds its
     * view into a container that an earlier step created, so a different order would dereference a
     * null field.
     */
    private void init() {
        setupLayout();
        initProfileImage();
        initContentLayout();
        initNameLayout();
        initUserName();
        initViewProfile();
        initBalance();
    }

    private void setupLayout() {
        int paddingHorz = getContext().getResources()
                .getDimensionPixelSize(R.dimen.nav_header_padding_horz);
        // Both sides share one horizontal padding value, while top and bottom each come from their
        // own dimension.
        setPadding(paddingHorz,
                getContext().getResources().getDimensionPixelSize(R.dimen.nav_header_padding_top),
                paddingHorz,
                getContext().getResources().getDimensionPixelSize(R.dimen.nav_header_padding_bottom));
        setOrientation(LinearLayout.VERTICAL);

        setBackgroundColor(ColorResources.getColor(getContext(), R.color.primary, null));
    }

    private void initProfileImage() {
        profileImageView = new CircleImageView(getContext());
        profileImageView.setBorderWidth(
                getResources().getDimensionPixelSize(R.dimen.nav_header_view_profile_image_border_width));

        profileImageView.setBorderColor(Color.WHITE);

        // Width and height both come from nav_header_user_image_size, which keeps the image
        // square; the bottom margin separates it from the row below.
        LinearLayout.LayoutParams imageLp = new LinearLayout.LayoutParams(
                getContext().getResources().getDimensionPixelSize(R.dimen.nav_header_user_image_size),
                getContext().getResources().getDimensionPixelSize(R.dimen.nav_header_user_image_size));
        imageLp.bottomMargin =
                getResources().getDimensionPixelSize(R.dimen.nav_header_image_margin_bottom);
        profileImageView.setLayoutParams(imageLp);

        addView(profileImageView);
    }

    private void initContentLayout() {
        contentLayout = new RelativeLayout(getContext());
        // A full-width row; CENTER_VERTICAL puts the name column and the balance view on a common
        // vertical middle.
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        contentLayout.setGravity(Gravity.CENTER_VERTICAL);

        addView(contentLayout);
    }

    private void initNameLayout() {
        nameLayout = new LinearLayout(getContext());

        RelativeLayout.LayoutParams nameLp = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // The name column is pinned left and initBalance pins the balance view right, so the two
        // share the row without overlapping anchors.
        nameLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        nameLayout.setLayoutParams(nameLp);
        nameLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.addView(nameLayout);
    }

    private void initUserName() {
        userNameView = new TextView(getContext());
        userNameView.setId(ViewUtils.generateViewId());
        userNameView.setLayoutParams(
                new da(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX instead
        // of being scaled again as sp.
        userNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.nav_header_user_name_size));
        userNameView.setTextColor(ColorResources.getColor(getContext(), android.R.color.white, null));
        userNameView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        nameLayout.addView(userNameView);
    }
    private void initViewProfile() {
        viewProfileView = new TextView(getContext());
        // onClick compares against this generated id to recognise the view-profile text.
        viewProfileView.setId(ViewUtils.generateViewId());
        viewProfileView.setLayoutParams(
                new da(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        viewProfileView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.nav_header_view_profile_text_size));

        viewProfileView.setTextColor(ColorResources.getColor(getContext(), android.R.color.white, null));

        viewProfileView.setText(getResources().getString(R.string.view_profile));

        // Clicks go to this header's own onClick, which forwards them to listener.
        viewProfileView.setOnClickListener(this);
        nameLayout.addView(viewProfileView);
    }
    private void initBalance() {
        balanceView = new BalanceView(getContext(), true);
        // onClick matches this generated id to route balance clicks.
        balanceView.setId(ViewUtils.generateViewId());

        // The width wraps the balance content and the height is fixed by
        // nav_header_woo_balance_view_height. The right margin keeps the view off the header's
        // edge.
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        getResources().getDimensionPixelSize(R.dimen.nav_header_woo_balance_view_height));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.rightMargin =
                getResources().getDimensionPixelSize(R.dimen.nav_header_woo_balance_view_margin_right);
        balanceView.setLayoutParams(layoutParams);
        balanceView.setOnClickListener(this);

        contentLayout.addView(balanceView);
    }

    private void registerBus() {
        EventBus.getInstance().register(this);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerBus();
    }

    @Override protected void onDetachedFromWindow() {
        EventBus.getInstance().unregister(this);
        super.onDetachedFromWindow();
    }

    @com.squareup.otto.Subscribe
    public void profilePhotoChanged(SessionUser session) {
        // Takes the profile picture from session.getUser(), shows it and saves the same value to
        // PreferenceStore, so the stored URL matches the displayed one.
        setProfileImageUrl(session.getUser().getProfilePicture());
        PreferenceStore.getInstance().setProfilePicUrl(session.getUser().getProfilePicture());
    }

    public void setProfileImageUrl(String profileUrl) {
        Context context = getContext();

        // The load starts only while the context is a BaseBillingActivity that has not been
        // destroyed. For any other context, the call does nothing and the current image stays.
        if(context != null && context instanceof BaseBillingActivity &&
                !((BaseBillingActivity)context).isDestroyed()) {
            // The chain is given profileUrl, the ic_account_circle drawable and a
            // HeaderImageListener for this header, and it ends by targeting profileImageView.
            h_2.b(getContext())
                    .a(profileUrl)
                    .d()
                    .b(R.drawable.ic_account_circle)
                    .a(new HeaderImageListener(this))
                    .a(profileImageView);
        }

    }

    @Override public void onClick(View v) {
        // Without a listener every click is dropped. Otherwise the clicked view's id picks the
        // callback: the view-profile text calls onReset and the balance view calls onPrepare.
        if (listener != null) {
            if (v.getId() == profileImageView.getId()) {
                listener.onLoggedIn();
            } else if (v.getId() == viewProfileView.getId()){
                listener.onReset();
            }else if(v.getId()==balanceView.getId()){
                listener.onPrepare();
            }
        }
    }

    /**
     * Sets the image directly and skips the URL load and the activity check in setProfileImageUrl.
     */
    public void setProfileImageDrawable(Drawable drawable){
        profileImageView.setImageDrawable(drawable);
    }

    public void setUserName(String userName) {
        userNameView.setText(userName);
    }
    /**
     * Passes the credit count unchanged to BalanceView.setBalance.
     */
    public void setCredits(int credits){
        balanceView.setBalance(credits);
    }

    public void setOnViewClickListener(ViewCallback listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

}
