/*
 * Shows a profile in a fragment, either a single user or a pair of users, with a photo pager, its
 * indicator and stacked profile views. The newInstance factories pack the user or users,
 * back-press flag, card id, like/dislike flag, optional woo detail and profile type into a Bundle
 * handed to g, and a(Bundle) reads the same keys back from i(); most later steps branch on whether
 * user or users was set. When h is called with isVisibleToUser true it rebuilds the pager, title,
 * indicator and info views. Like and dislike taps start LikeDislikePairService and call the API,
 * while a receiver for SendWooService broadcasts routes woo results to onUserDataLoaded.
 */
package com.jalravik.android.fragment.profile;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalravik.android.R;
import com.jalravik.android.adapter.PhotoPagerAdapter;
import com.jalravik.android.activity.MainActivity;
import com.jalravik.android.analytics.Analytics;
import com.jalravik.android.api.response.GetRoomDetailResponse;
import com.jalravik.android.api.response.LikePairResponse;
import com.jalravik.android.broadcast.UserDataListener;
import com.jalravik.android.broadcast.UserDataReceiver;
import com.jalravik.android.datalayer.ApiClient;
import com.jalravik.android.dialog.SendWoosDialog;
import com.jalravik.android.dialog.TextDialog;
import com.jalravik.android.dialog.TextDialogListener;
import com.jalravik.android.fragment.BackPressHandler;
import com.jalravik.android.fragment.BaseFragment;
import com.jalravik.android.fragment.DoubleTroubleFragment;
import com.jalravik.android.fragment.ParentFragment;
import com.jalravik.android.fragment.ProfileType;
import com.jalravik.android.fragment.UserProfileFragment;
import com.jalravik.android.model.Chatroom;
import com.jalravik.android.model.PairReport;
import com.jalravik.android.model.User;
import com.jalravik.android.model.WooDetail;
import com.jalravik.android.network.ApiCallback;
import com.jalravik.android.prefs.PreferenceStore;
import com.jalravik.android.service.LikeDislikePairService;
import com.jalravik.android.sharing.IntentStarter;
import com.jalravik.android.sharing.ReportFileSaver;
import com.jalravik.android.util.ActionBarUtils;
import com.jalravik.android.util.ToastUtils;
import com.jalravik.android.util.ViewUtils;
import com.jalravik.android.view.DoublersPhotoUserInfoView;
import com.jalravik.android.view.ViewPagerIndicator;
import com.jalravik.android.view.user.UserProfileView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit.client.Response;

/**
 * {@link BaseFragment} which can show a pair's or a doubler's
 * profile to the user. This fragment is also used to show user's own profile.
 */
public class ViewProfileFragment extends BaseFragment implements View.OnClickListener, UserDataListener, BackPressHandler {

    private static final String TAG = ViewProfileFragment.class.getSimpleName();

    /**
     * Set only for a single-user profile; a(Bundle) loads either user or users from the arguments,
     * never both.
     */
    private User user;

    @Bind(R.id.userImagesViewPager)
    ViewPager mUserImagesViewPager;

    @Bind(R.id.viewPagerIndicator)
    ViewPagerIndicator mViewPagerIndicator;

    @Bind(R.id.userInfoViewParent)
    ViewGroup mUserInfoViewParent;

    @Bind(R.id.userOneInfoView)
    DoublersPhotoUserInfoView mUserOneInfoView;

    @Bind(R.id.userTwoInfoView)
    DoublersPhotoUserInfoView mUserTwoInfoView;

    @Bind(R.id.userInfoScrollView)
    ScrollView mUserInfoScrollView;

    @Bind(R.id.likeDislikeLayout)
    ViewGroup mLikeDislikeLayout;

    @Bind(R.id.likeDislikeButtonLayout)
    ViewGroup mLikeDislikeButtonLayout;

    @Bind(R.id.dislikeBtn)
    ImageView mDislikeButton;

    @Bind(R.id.wooBtn)
    ImageView mWooButton;

    @Bind(R.id.likeBtn)
    ImageView mLikeButton;

    private ProfileType profileType;
    /**
     * The pair shown by this fragment; every place that reads it by index takes entries 0 and 1 as
     * the two people, so it needs at least two entries.
     */
    List<User> users;

    private PhotoPagerAdapter photoAdapter;
    /**
     * When true, becoming visible also calls requestRefresh and setListener(this).
     */
    private boolean shouldInterceptBackPress;

    /**
     * Non-null only while registered; the null checks in register and unregister keep it from
     * being registered or unregistered twice.
     */
    private UserDataReceiver sendWooReceiver;

    /**
     * Stays null when the arguments carry no woo detail; a chat room id other than -1 hides the
     * like/dislike bar and adds the chat menu.
     */
    WooDetail wooDetail;
    /**
     * -1 when no card id was given; a value above -1 enables the like/dislike bar and makes
     * trackProfileView log a pair profile.
     */
    private int cardId = -1;

    /**
     * Lets the like/dislike bar show even when cardId is -1.
     */
    private boolean showLikeDislike;

    public ViewProfileFragment() {
        super();
        f(true);
    }

    /**
     * Creates a fragment instance with the given {@link User}.
     * @param user the user to be displayed.
     * @param shouldInterceptBackPress whether the fragment should handle
     *                                 back presses itself or not.
     * @return User profile instantiated as a fragment.
     */
    public static ViewProfileFragment newInstance(User user, boolean shouldInterceptBackPress, ProfileType profileType) {
        ViewProfileFragment fragment = new ViewProfileFragment();
        Bundle args = new Bundle();
        args.putSerializable("user", user);
        args.putBoolean("should_intercept_back_press", shouldInterceptBackPress);
        // The type is stored as its int value and turned back into a ProfileType with fromValue in
        // a(Bundle).
        args.putInt("type", profileType.value);
        fragment.g(args);
        return fragment;
    }

    /**
     * Creates a fragment instance with the given list of users.
     * @param users the users to be displayed.
     * @param shouldInterceptBackPress whether the fragment should call
     *                                 {@link ParentFragment#popFragment()}
     *                                 on back press or not.
     * @return Pair profile instantiated as a fragment.
     */
    public static ViewProfileFragment newInstance(List<User> users, boolean shouldInterceptBackPress, ProfileType profileType) {
        ViewProfileFragment fragment = new ViewProfileFragment();
        Bundle args = new Bundle();
        // The cast needs a Serializable list such as ArrayList; a list type that is not
        // Serializable throws ClassCastException here.
        args.putSerializable("users", (Serializable) users);
        args.putBoolean("should_intercept_back_press", shouldInterceptBackPress);
        args.putInt("type", profileType.value);
        fragment.g(args);
        return fragment;
    }

    /**
     * Creates a fragment instance with the given list of user instance.
     *
     * @param users the users to be displayed.
     * @param shouldInterceptBackPress whether the fragment should call
     *                                 {@link ParentFragment#popFragment()}
     *                                 on back press or not.
     * @return Pair profile instantiated as a fragment.
     */
    public static Fragment newInstance(List<User> users, boolean shouldInterceptBackPress, int cardId, boolean showLikeDislike, WooDetail wooDetail, ProfileType profileType) {
        ViewProfileFragment fragment = new ViewProfileFragment();
        Bundle args = new Bundle();
        args.putSerializable("users", (Serializable) users);
        args.putBoolean("should_intercept_back_press", shouldInterceptBackPress);
        // card_id and show_like_dislike are written only by this factory; fragments from the other
        // two keep the defaults -1 and false.
        args.putInt("card_id", cardId);
        args.putBoolean("show_like_dislike", showLikeDislike);
        // Skipping a null woo detail leaves the key absent, so a(Bundle) keeps wooDetail null.
        if (wooDetail != null) {
            args.putSerializable("woo_detail", wooDetail);
        }
        args.putInt("type", profileType.value);
        fragment.g(args);
        return fragment;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        // Each value is read only when its key exists, so fields keep their defaults (cardId -1,
        // flags false, wooDetail null) for keys a factory did not write.
        if (i() != null) {
            // user takes precedence: when both keys exist only user is loaded.
            if (i().containsKey("user")) {
                user = (User) i().getSerializable("user");
            }
            else if (i().containsKey("users")) {
                users = (List<User>) i().getSerializable("users");
            }

            if (i().containsKey("should_intercept_back_press")) {
                shouldInterceptBackPress = i().getBoolean("should_intercept_back_press");
            }

            if (i().containsKey("card_id")) {
                cardId = i().getInt("card_id");
            }

            if (i().containsKey("show_like_dislike")) {
                showLikeDislike = i().getBoolean("show_like_dislike");
            }

            if (i().containsKey("woo_detail")) {
                wooDetail = (WooDetail) i().getSerializable("woo_detail");
            }

            if(i().containsKey("type")){
                // Without a type key profileType stays null, which createUserInfoView checks for.
                profileType = ProfileType.fromValue(i().getInt("type"));

            }
        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_profile, container, false);
        // The fields must be bound before setupButtons touches the buttons and layouts.
        ButterKnife.bind(this, view);
        setupButtons();
        return view;
    }

    @Override
    public void x() {
        super.x();
        // Runs on every call to x; the null check inside registerSendWooReceiver keeps a second
        // receiver from being added.
        registerSendWooReceiver();
    }



    /**
     * Like/dislike appear for a pair whose first member is not the current user when a card id was
     * given or showLikeDislike is set. A woo detail then hides the woo button and either leaves
     * only the like button (no room and already disliked) or hides the whole bar (room exists);
     * without a doubler the woo button is hidden as well.
     */
    private void setupButtons() {
        if (users != null) {
            // Only users.get(0) is compared with the current user id; e.g. cardId 5 with someone
            // else's pair shows the bar, while cardId -1 with showLikeDislike false does not.
            if ((users.get(0).getId() != PreferenceStore.getInstance().getUserId()) && (cardId > -1 || showLikeDislike)) {
                ViewUtils.setBackground(mLikeDislikeButtonLayout, createLikeDislikeBackground());

                mLikeDislikeLayout.setVisibility(View.VISIBLE);
                // Bottom padding equal to the bar height keeps the end of the profile content from
                // lying under the bar.
                mUserInfoScrollView.setPadding(0, 0, 0, m().getDimensionPixelSize(R.dimen.like_dislike_button_height));

                mDislikeButton.setOnClickListener(this);

                mLikeButton.setOnClickListener(this);
            }
        }

        if (wooDetail != null) {

            mWooButton.setVisibility(View.GONE);
            if (wooDetail.getChatRoomId() == -1 && wooDetail.getUserDisliked()) {
                mDislikeButton.setVisibility(View.GONE);

                // With dislike gone, the like button's left margin is zeroed when its params carry
                // margins; other params types are left as they are.
                ViewGroup.LayoutParams params = mLikeButton.getLayoutParams();
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) params).leftMargin = 0;
                }
            }
            else if (wooDetail.getChatRoomId() != -1) {
                f(true);
                refreshOptionsMenu();

                mLikeDislikeButtonLayout.setVisibility(View.GONE);
            }
        }

        if (!PreferenceStore.getInstance().hasDoubler()) {
            mWooButton.setVisibility(View.GONE);
        }
    }

    /**
     * Gradient drawn from bottom to top between the two given colors, set behind the like/dislike
     * button layout.
     */
    private GradientDrawable createLikeDislikeBackground() {
        GradientDrawable gd = new GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                new int[] {0xFFFFFFFF,0x00000000});

        return gd;
    }

    private void registerSendWooReceiver() {
        // Nothing is registered while k() is null, and a later call can try again.
        if (sendWooReceiver == null && k() != null) {
            sendWooReceiver = new UserDataReceiver(this);
            // Only broadcasts with exactly this action reach the receiver.
            k().registerReceiver(sendWooReceiver, new IntentFilter("com.jalravik.android.service.SendWooService"));
        }
    }

    protected void unregisterSendWooReceiver() {
        if (sendWooReceiver != null) {
            // Clearing the field after unregistering lets registerSendWooReceiver register a fresh
            // receiver later.
            k().unregisterReceiver(sendWooReceiver);
            sendWooReceiver = null;
        }
    }

    @Override
    public void h(boolean isVisibleToUser) {
        super.h(isVisibleToUser);
        // A call with false only reaches super; all refresh work runs on the true case.
        if (isVisibleToUser) {
            if (shouldInterceptBackPress) {
                requestRefresh();
                setListener(this);
            }
            refreshOptionsMenu();
            // The pager adapter is recreated on each such call, so photos reflect the current user
            // or users.
            refreshContent();
            trackProfileView();
        }
    }

    /**
     * The title is the first name for a single user, or both first names through
     * R.string.user_and_user for a pair.
     */
    private void refreshContent() {
        setupPhotoAdapter();
        if (user != null) {
            ActionBarUtils.setTitle(this, user.getFirstName());
        } else if (users != null) {
            ActionBarUtils.setTitle(this, a(R.string.user_and_user, users.get(0).getFirstName(), users.get(1).getFirstName()));
            setupUserInfoViews();
        }
        setupIndicator();
        setupUserInfo();
    }

    private void setupUserInfoViews() {
        mUserOneInfoView.setUser(users.get(0));
        mUserOneInfoView.setupWithViewPager(mUserImagesViewPager);
        mUserTwoInfoView.setUser(users.get(1));
        mUserTwoInfoView.setupWithViewPager(mUserImagesViewPager);
        mUserInfoViewParent.setVisibility(View.VISIBLE);
    }

    private void setupPhotoAdapter() {
        if (user != null) {
            // A single user's pager uses getPhotosFallback; a pair's pager takes both users and a
            // click listener.
            photoAdapter = new PhotoPagerAdapter(j(), user.getPhotosFallback());
        } else if (users != null) {
            photoAdapter = new PhotoPagerAdapter(j(), users.get(0), users.get(1), new UserItemClickListener(this));
        }

        // The pager is looked up from the view when it is not bound yet; without a view it stays
        // null and falls through to the back press below.
        if (mUserImagesViewPager == null && w() != null) {
            mUserImagesViewPager = (ViewPager) w().findViewById(R.id.userImagesViewPager);
        }

        if (mUserImagesViewPager != null) {
            mUserImagesViewPager.setAdapter(photoAdapter);
        } else {
            handleBackPress();
        }
    }

    private void setupIndicator() {
        mViewPagerIndicator.setupWithViewPager(mUserImagesViewPager);
    }

    private void setupUserInfo() {
        if (user != null) {
            // A single-user view is replaced on every refresh, so repeated visibility never stacks
            // two profile views.
            if (mUserInfoScrollView.getChildCount() != 0) {
                mUserInfoScrollView.removeAllViews();
            }
            UserProfileView userProfileView = createUserInfoView(user, true);
            mUserInfoScrollView.addView(userProfileView);
        } else if (users != null) {
            // A pair's views are built only once: when the scroll view already has a child nothing
            // changes, even if users changed since.
            if (mUserInfoScrollView.getChildCount() == 0) {
                LinearLayout layout = new LinearLayout(j());
                layout.setOrientation(LinearLayout.VERTICAL);

                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layout.setLayoutParams(params);

                for (User user : users) {
                    // hideStatus is true only for the member whose id equals the current user id.
                    UserProfileView userView = createUserInfoView(user, PreferenceStore.getInstance().getUserId() == user.getId());
                    layout.addView(userView);
                }
                mUserInfoScrollView.addView(layout);
            }
        }
    }

    private UserProfileView createUserInfoView(User user, boolean hideStatus){
        UserProfileView userProfileView = new UserProfileView(j(), user, hideStatus);
        userProfileView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Distance is hidden for any set type other than pairProfile; a null type keeps it.
        if(profileType != null && !profileType.equals(ProfileType.pairProfile))
            userProfileView.hideDistance();
        return userProfileView;
    }

    /**
     * Pairs shown outside the pair profile get an empty menu, pair profiles get the report menu,
     * and a woo with a chat room also gets the chat menu.
     */
    @Override
    public void a(Menu menu, MenuInflater inflater) {
        super.a(menu, inflater);
        if (users != null && !profileType.equals(ProfileType.pairProfile)) {
            menu.clear();
        } else if (users != null && profileType.equals(ProfileType.pairProfile)) {
            menu.clear();
            inflater.inflate(R.menu.menu_view_profile, menu);
        }
        if (wooDetail != null && wooDetail.getChatRoomId() > -1) {
            inflater.inflate(R.menu.menu_woo_view_profile, menu);
        }
    }

    @Override
    public boolean a(MenuItem item) {

        switch(item.getItemId()) {
            case R.id.action_report:

                // The runtime check applies only from API 23 (M); when the permission is missing
                // the report waits for onStoragePermissionGranted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int hasWriteStoragePermission = android.support.v4.b.a_2.a(k(), Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (hasWriteStoragePermission != PackageManager.PERMISSION_GRANTED) {
                        requestStoragePermission();
                        return true;
                    }
                }

                sendPairReport();

                return true;
            case R.id.action_chat:

                if (wooDetail != null) {
                    // The result goes to chatRoomCallback; without a woo detail nothing is
                    // requested, yet the item still counts as handled.
                    ApiClient.getInstance().getRoomDetail(wooDetail.getChatRoomId(), chatRoomCallback);
                }

                return true;
            default:
                return false;
        }
    }

    /**
     * As a field initializer this runs while the fragment object is constructed, using whatever
     * j() returns at that moment.
     */
    ApiCallback<GetRoomDetailResponse> chatRoomCallback = new RoomDetailCallback(this, j());


    @Override
    public void onStoragePermissionGranted() {
        super.onStoragePermissionGranted();
        sendPairReport();
    }

    private void sendPairReport() {
        // Writes a report holding the current user id and the pair, then opens a share intent to
        // the support address with that file attached.
        String reportPath = ReportFileSaver.savePairReport(k(), new PairReport(PreferenceStore.getInstance().getUserId(), users));
        IntentStarter.startShareIntent(k(),
                c_(R.string.support_email),
                c_(R.string.pair_report_subject),
                c_(R.string.pair_report_body), reportPath);
    }

    private void openChatRoom(Chatroom chatRoom) {
        Bundle arguments = new Bundle();
        // The arguments carry the room id, pair, doubler and creation time; they are handed on
        // only when the activity is a MainActivity.
        arguments.putLong("room_id", chatRoom.getRoomId());
        arguments.putSerializable("pair", chatRoom.getPair());
        arguments.putSerializable("doubler", chatRoom.getDoubler());
        arguments.putString("created_at", chatRoom.getCreatedAt());
        FragmentActivity activity = k();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).selectMenuItemWithArguments(975800839, arguments);
        }
    }

    @Override
    public void onClick(View view) {

        // Buttons are disabled and the progress dialog shown before the id is checked, so a second
        // tap cannot start another request while this one is pending.
        setButtonsEnabled(false);
        showProgressDialog();
        switch (view.getId()) {
            case R.id.dislikeBtn:
                // The first dislike ever shows an instruction dialog and records that it was
                // shown, leaving the request to DeclineDialogListener; later dislikes are sent
                // straight away.
                if (!PreferenceStore.getInstance().isDislikeClickShown()) {
                    showInstructionDialog(
                            m().getString(R.string.not_interested),
                            m().getString(R.string.dislike_click_instruction),
                            new DeclineDialogListener(this));
                    PreferenceStore.getInstance().setDislikeClickShown(true);
                } else {
                    sendLikeDislike(false);
                }
                break;
            case R.id.likeBtn:
                if (!PreferenceStore.getInstance().isLikeClickShown()) {
                    showInstructionDialog(m().getString(R.string.interested),
                            m().getString(R.string.like_click_instruction),
                            new AcceptDialogListener(this));
                    PreferenceStore.getInstance().setLikeClickShown(true);
                } else {
                    sendLikeDislike(true);
                }
                break;
        }

    }

    /**
     * Covers all three action buttons together, woo included.
     */
    void setButtonsEnabled(boolean enabled) {
        mDislikeButton.setEnabled(enabled);
        mLikeButton.setEnabled(enabled);
        mWooButton.setEnabled(enabled);
    }

    private void showInstructionDialog(String title, String contentText, TextDialogListener listener) {
        TextDialog dialog = TextDialog.newInstance(
                title,
                contentText
        );
        dialog.setListener(listener);
        // The dialog is shown through o() under the instruction dialog tag string.
        dialog.a(o(), m().getString(R.string.instruction_dialog_fragment_tag));
    }

    void sendLikeDislike(boolean accept) {
        // The service is started before the API call, with the same card id and pair.
        startLikeDislikeService(accept);

        if (accept) {
            // Pair ids are taken from positions 0 and 1; a list shorter than two throws
            // IndexOutOfBoundsException.
            ApiClient.getInstance().likePair(users.get(0).getId(), users.get(1).getId(), likeCallback);
        } else {
            ApiClient.getInstance().unlikePair(users.get(0).getId(), users.get(1).getId(), dislikeCallback);
        }
    }

    /**
     * Like chatRoomCallback, these initializers call j() while the fragment object is constructed.
     */
    private ApiCallback<Response> dislikeCallback = new WooRejectCallback(this, j());
    private ApiCallback<LikePairResponse> likeCallback = new LikePairCallback(this, j());

    /**
     * Copies the pair into an ArrayList for the dialog, which only opens when the context is an
     * android.support.v7.app.AppCompatActivity.
     */
    @OnClick(R.id.wooBtn)
    public void onWooBtnClick() {
        ArrayList<User> pair = new ArrayList<User>();
        pair.addAll(users);

        // cardId is passed through unchanged, -1 when none was given.
        SendWoosDialog dialog = SendWoosDialog.newInstance(pair, cardId);
        Context context = j();
        if (context instanceof android.support.v7.app.AppCompatActivity) {
            dialog.a(((android.support.v7.app.AppCompatActivity) context).f(), m().getString(R.string.send_woos_dialog_fragment_tag));
        }
    }

    private void startLikeDislikeService(boolean accept) {
        // Extras are CARD_ID, PAIR (the users list cast to Serializable) and LIKED.
        Intent likeDislikeIntent = new Intent(k(), LikeDislikePairService.class);
        likeDislikeIntent.putExtra("CARD_ID", cardId);
        likeDislikeIntent.putExtra("PAIR", (Serializable) users);
        likeDislikeIntent.putExtra("LIKED", accept);
        k().startService(likeDislikeIntent);
    }

    void showDoubleTrouble(List<Chatroom> chatrooms) {
        // The value of p() is cast to ParentFragment, which then swaps in a DoubleTroubleFragment
        // for the new chat rooms.
        ParentFragment fragment = (ParentFragment) p();
        fragment.replaceFragment(DoubleTroubleFragment.newInstance(chatrooms),
                c_(R.string.double_trouble_fragment_tag));
    }

    private void trackProfileView() {
        // Own single profile logs one event, a pair with cardId -1 a doubler profile and a pair
        // with a card id a pair profile; another user's single profile logs nothing.
        if (user != null && user.getId() == PreferenceStore.getInstance().getUserId()) {
            Analytics.trackEvent(k(),"View Own Profile");
        } else if (users != null && cardId == -1) {
            Analytics.trackEvent(k(),"View Doubler Profile");
        } else if (users != null && cardId > -1) {
            Analytics.trackEvent(k(),"View Pair Profile");
        }
    }

    @Override
    public void y() {
        super.y();
        // The receiver is removed in y and again in z; the null check makes the second call do
        // nothing.
        unregisterSendWooReceiver();
    }

    @Override
    public void z() {
        unregisterSendWooReceiver();
        super.z();
    }

    @Override
    public void onUserDataLoaded(User currentUser, User newUser, int cardId, List<Chatroom> newChatrooms, boolean userCredited, int wooCredits) {
        // New chat rooms from a woo open the DoubleTrouble screen; with none the fragment goes
        // back through handleBackPress.
        if (newChatrooms.size() > 0) {
            showDoubleTrouble(newChatrooms);
        } else {
            handleBackPress();
        }
    }

    @Override
    public void onUserDataFailed() {
        // String.format with no arguments returns the text as it stands.
        ToastUtils.showToast(j(), String.format("Send Woo Failed"), Toast.LENGTH_SHORT);
    }

    /**
     * Handles back press.
     * @return true if back press is handled, false for not.
     */
    @Override
    public boolean handleBackPress() {
        // A single-user profile switches the MainActivity menu item instead of popping; the cast
        // needs k() to be a MainActivity.
        if (user != null) {
            ((MainActivity) k()).selectMenuItem(511785768);
            return true;
        } else {
            Fragment parentFragment = p();
            // Inside a UserProfileFragment the pop goes to that fragment's own parent when it has
            // one, otherwise to the UserProfileFragment itself, each cast to ParentFragment.
            if (parentFragment instanceof UserProfileFragment) {
                if (parentFragment.p() != null) {
                    return ((ParentFragment) parentFragment.p()).popFragment();
                } else {
                    return ((ParentFragment) parentFragment).popFragment();
                }
            }
            // Any other parent is cast to ParentFragment and popped directly.
            return ((ParentFragment) p()).popFragment();
        }
    }
}
