/*
 * Runs the home screen of pair cards. It binds the layout, starts a pulsing searching image, hands
 * itself to six card-list setters, and requests the first page of pairs once onLocationReady is
 * called. Search and pending-likes results go to callback objects built with this fragment, and
 * broadcast receivers built with it listen for like and woo actions. The fragment reacts by asking
 * its parent to swap in DoubleTroubleFragment, opening dialogs or filling the pending-likes strip.
 * The two receivers are registered in x() and on h(true) and unregistered in y() and z().
 * sharedPairs, read once at creation, decides whether searches use a range between two users.
 */
package com.jalravik.android.fragment;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.b.a.h_2;
import com.facebook.AccessToken;
import com.jalravik.android.R;
import com.jalravik.android.activity.MainActivity;
import com.jalravik.android.activity.ViralInviteActivity;
import com.jalravik.android.adapter.CardClickListener;
import com.jalravik.android.analytics.Analytics;
import com.jalravik.android.api.response.GetUserLikesResponse;
import com.jalravik.android.api.response.SearchResponse;
import com.jalravik.android.datalayer.ApiClient;
import com.jalravik.android.dialog.ProfileBoostDialog;
import com.jalravik.android.dialog.SendWoosDialog;
import com.jalravik.android.dialog.ViralInviteSentDialog;
import com.jalravik.android.model.Chatroom;
import com.jalravik.android.model.User;
import com.jalravik.android.model.card.Card;
import com.jalravik.android.network.ApiCallback;
import com.jalravik.android.prefs.PreferenceStore;
import com.jalravik.android.broadcast.UserDataListener;
import com.jalravik.android.broadcast.UserDataReceiver;
import com.jalravik.android.util.ActionBarUtils;
import com.jalravik.android.util.ActivityNavigator;
import com.jalravik.android.util.AnimatorUtils;
import com.jalravik.android.util.SpanUtils;
import com.jalravik.android.util.ToastUtils;
import com.jalravik.android.view.CardTypeListener;
import com.jalravik.android.view.CardsRecyclerView;
import com.jalravik.android.view.DoubleButton;
import com.jalravik.android.view.LoadMoreListener;
import com.jalravik.android.view.MatchListener;
import com.jalravik.android.view.NoDoublerListener;
import com.jalravik.android.view.PendingLikesView;
import com.jalravik.android.view.paircard.UserListListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit.client.Response;

/**
 * Implements seven listener interfaces so that the card list, receivers and dialogs can all call
 * back into one object.
 */
public class HomeFragment extends LocationAwareFragment implements CardClickListener,
        UserDataListener, UserListListener, LoadMoreListener, MatchListener, NoDoublerListener,
        CardTypeListener {

    @Bind(R.id.userCardsRecyclerView)
    CardsRecyclerView mCardsRecyclerView;
    @Bind(R.id.searchingForUsersView)
    View mSearchingForUsersView;
    @Bind(R.id.noPairsLayout)
    View mNoPairsLayout;
    @Bind(R.id.searchingForPairsUserImageView)
    CircleImageView mSearchingForUsersImageView;
    @Bind(R.id.locatingPairsNearbyTextView)
    TextView mLocatingPairsNearbyTextView;
    @Bind(R.id.addDoubleDatingPartnerBtn)
    DoubleButton mAddDoubleDatingPartnerBtn;
    @Bind(R.id.pendingLikesLayout)
    RelativeLayout mPendingLikesLayout;
    @Bind(R.id.pendingLikesView)
    PendingLikesView mPendingLikesView;
    @Bind(R.id.boostProfileTextView) TextView mBoostProfileTextView;
    /**
     * Created in initSearchingAnimation when the view is built and ended in hideSearching, so
     * hideSearching must not run before the view exists.
     */
    private Animator searchingAnimator;
    /**
     * Null whenever no like receiver is registered. The register and unregister helpers rely on
     * this to avoid a double registration and a double unregistration.
     */
    private CardLikedReceiver likeDislikeReceiver;
    private UserDataReceiver wooReceiver;

    //filled by the use memory menu action
    private ArrayList<String[]> memoryBlocks = new ArrayList<String[]>();


    //pair passed in the SHARED_PAIR argument
    List<User> sharedPairs;

    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Puts no arguments on the fragment, so SHARED_PAIR is not set by this path.
     */
    public static HomeFragment newInstance() {

        HomeFragment requestLocation = new HomeFragment();
        return requestLocation;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);

        f(true);

        // SHARED_PAIR, when present, must hold at least two users, because onLoadMore reads the
        // ids at index 0 and 1 to search between them.
        if (i() != null) {
            if (i().containsKey("SHARED_PAIR")) {
                sharedPairs = (List<User>) i().getSerializable("SHARED_PAIR");
            }
        }
    }

    /**
     * Page number sent with every search request, starting at 1. Both search branches in
     * onLoadMore read it.
     */
    int page = 1;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);

        // Order matters here: the views must be bound before the animator, the listeners and the
        // hint touch them.
        initSearchingAnimation();

        //set up listeners
        setupCardsListeners();

        //check for boost profile hint
        showBoostProfileHint();

        return view;
    }

    private void initSearchingAnimation() {
        searchingAnimator = AnimatorUtils.createPulseAnimator(mSearchingForUsersImageView, 0.8f, 1.0f, -1, 2000L);
        searchingAnimator.start();
        h_2.a(k())
                .a(PreferenceStore.getInstance().getProfilePicUrl())
                .a(R.drawable.ic_account_circle)
                .d()
                .a(mSearchingForUsersImageView);
    }

    /**
     * Hands this fragment to six card-list setters, so requests to load more, matches, card
     * clicks, the no-doubler case and card-type actions come back to methods here.
     */
    private void setupCardsListeners() {
        mCardsRecyclerView.setLoadMoreListener(this);
        mCardsRecyclerView.setMatchListener(this);
        mCardsRecyclerView.setMatchHandler(this);
        mCardsRecyclerView.setRecyclerViewClickListener(this);
        mCardsRecyclerView.setNoDoublerListener(this);
        mCardsRecyclerView.setActionHandler(this);
    }

    private void showBoostProfileHint() {
        // The bold hint shows only while the user has fewer than 3 doublers. The span covers 4
        // characters starting at index 19 of the string, so changing the string's wording can
        // shift the bold onto the wrong text.
        if (PreferenceStore.getInstance().getDoublerCount() < 3) {
            mBoostProfileTextView.setText(
                    SpanUtils.applyStyle(new StyleSpan(Typeface.BOLD),
                            c_(R.string.boost_your_profile_here), 19, 4));
            mBoostProfileTextView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void h(boolean visible) {
        super.h(visible);

        if (visible) {
            // registerLikeReceiver runs again on each visible call and also in x(). It registers
            // only when no receiver is currently registered, so it does not add a second
            // registration.
            registerLikeReceiver();

            refreshOptionsMenu();

            //set title
            ActionBarUtils.setLogo(this, R.drawable.double_logo_white);

            //track screen
            Analytics.trackScreen(k(), "Home");
        }
    }

    @Override
    public void x() {
        super.x();

        // The card list stays hidden until onLocationReady runs, and that call in turn makes the
        // first search request.
        requestLocation(k());

        //register swipe card receiver
        registerLikeReceiver();

        //register send woo receiver
        registerWooReceiver();

        //check for pending likes
        if(!PreferenceStore.getInstance().hasDoubler()) {
            // Pending likes are requested only while the user has no doubler, and again each time
            // x() runs.
            loadPendingLikes();
        }
    }

    @Override
    public void d() {
        super.d();
        h_2.a(j()).h();
    }

    private void registerLikeReceiver() {
        if (likeDislikeReceiver == null) {
            likeDislikeReceiver = new CardLikedReceiver(this);
            k().registerReceiver(likeDislikeReceiver,
                    new IntentFilter("com.jalravik.android.service.receiver.LikeDislikePairService"));
        }
    }

    /**
     * Clearing the field after unregistering lets the next register call build a fresh receiver,
     * and it turns a second unregister call into a no-op.
     */
    private void unregisterLikeReceiver() {
        if (likeDislikeReceiver != null) {
            k().unregisterReceiver(likeDislikeReceiver);
            likeDislikeReceiver = null;
        }
    }

    private void registerWooReceiver() {
        // Unlike the like receiver, this one is skipped when k() returns null.
        if (wooReceiver == null && k() != null) {
            wooReceiver = new UserDataReceiver(this);
            k().registerReceiver(wooReceiver, new IntentFilter("com.jalravik.android.service.SendWooService"));
        }
    }

    protected void unregisterWooReceiver() {
        if (wooReceiver != null) {
            k().unregisterReceiver(wooReceiver);
            wooReceiver = null;
        }
    }

    /**
     * Built once with the fragment and reused by every getUserLikes request from loadPendingLikes.
     */
    public ApiCallback<GetUserLikesResponse> pendingLikesCallback =
            new PendingLikesCallback(this, j());

    private void loadPendingLikes() {
        ApiClient.getInstance().getUserLikes(pendingLikesCallback);
    }

    @Override
    public void y() {
        super.y();
        // Both y() and z() unregister the two receivers. Because the helpers null their fields,
        // whichever of the two runs second finds nothing left to do.
        unregisterLikeReceiver();
        unregisterWooReceiver();
    }

    @Override
    public void z() {
        super.z();
        unregisterLikeReceiver();
        unregisterWooReceiver();
    }

    @Override
    public void a(Menu menu, MenuInflater inflater) {
        super.a(menu, inflater);
        inflater.inflate(R.menu.menu_main_activity, menu);
    }

    @Override
    public boolean a(MenuItem item) {
        // Returns true only for the two ids handled below; any other item reports false.
        boolean processed = false;

        switch (item.getItemId()) {
            case R.id.action_use_memory:
                allocateTestMemory();
                processed = true;
                break;
            case R.id.action_matches:
                showMatches();
                processed = true;
                break;
        }

        return processed;
    }

    private void allocateTestMemory() {
        // Each call adds 200 arrays of 10,000 null slots, which is 2,000,000 references, to
        // memoryBlocks. The list keeps them reachable and nothing in this class clears it, so
        // repeated taps add up.
        final int size = 200;
        for (int i = 0; i < size; i++) {
            String[] tmpMemoryArray = new String[10000];
            memoryBlocks.add(tmpMemoryArray);
        }
    }

    private void showMatches() {
        ((MainActivity) k()).selectMenuItem(975800839);
    }

    @Override
    protected void onLocationReady() {
        showCardsIfNeeded();
    }

    private void showCardsIfNeeded() {

        //cards
        if (mCardsRecyclerView == null) {
            // When the bound field is null, the recycler is looked up again by id in the view w()
            // returns. If that view is null too, nothing happens.
            View v = w();
            if (v != null) {
                mCardsRecyclerView = (CardsRecyclerView) v.findViewById(R.id.userCardsRecyclerView);
            }
        }
        // The visibility check fires the first search only when the list changes from hidden to
        // visible. A later onLocationReady with the list already showing loads nothing.
        if (mCardsRecyclerView != null && mCardsRecyclerView.getVisibility() != View.VISIBLE) {
            mCardsRecyclerView.setVisibility(View.VISIBLE);
            onLoadMore();
        }
    }

    /**
     * A finished search shows the no-pairs-nearby layout in place of the locating text.
     */
    final void setFinished(boolean finished) {
        showSearching(finished);
    }

    final void showNoMorePairs() {
        ToastUtils.showToast(this, R.string.no_more_pairs, Toast.LENGTH_SHORT);
    }


    @Override
    public void onLoadMore() {
        // Marks the list as loading before either request is sent.
        mCardsRecyclerView.setIsLoading(true);


        // With no shared pair the plain page search runs. Otherwise searchByRange uses the ids of
        // the first two users in sharedPairs.
        if (sharedPairs == null)
            ApiClient.getInstance().initialize(j(), AccessToken.a().c(), PreferenceStore.getInstance().getUserId())
                    .search(page, searchCallback);
        else
            ApiClient.getInstance().initialize(j(), AccessToken.a().c(), PreferenceStore.getInstance().getUserId())
                    .searchByRange(page, sharedPairs.get(0).getId(),
                            sharedPairs.get(1).getId(), searchCallback);
    }

    /**
     * One callback object serves both search branches.
     */
    ApiCallback<SearchResponse> searchCallback =
            new SearchCallback(this, j());


    /**
     * The image view is shown in both cases. A true flag swaps the locating text for the no-pairs
     * layout, and false does the reverse.
     */
    private void showSearching(boolean noDoubler) {
        mSearchingForUsersImageView.setVisibility(View.VISIBLE);
        if (noDoubler) {
            mLocatingPairsNearbyTextView.setVisibility(View.GONE);
            mNoPairsLayout.setVisibility(View.VISIBLE);
        } else {
            mNoPairsLayout.setVisibility(View.GONE);
            mLocatingPairsNearbyTextView.setVisibility(View.VISIBLE);
        }
    }

    final void hideSearching() {
        mSearchingForUsersView.setVisibility(View.GONE);
        // The add-partner button appears only for a user without a doubler. With a doubler it
        // keeps whatever visibility it had.
        if(!PreferenceStore.getInstance().hasDoubler()) {
            //show add partner button
            mAddDoubleDatingPartnerBtn.setVisibility(View.VISIBLE);
        }
        // Ends the pulse started when the view was built; searchingAnimator is null before that.
        searchingAnimator.end();
    }

    @Override
    public void onChatroomsLoaded(List<Chatroom> chatrooms) {
        // The replacement and the analytics event are skipped unless k() and l() return non-null
        // and r() is false. The parent must be a ParentFragment for the cast to succeed.
        if (k() != null && !r() && l() != null) {
            ((ParentFragment)p())
                    .replaceFragment(DoubleTroubleFragment.newInstance(chatrooms),
                            c_(R.string.double_trouble_fragment_tag));

            //track interaction
            Analytics.trackEvent(j(), "Positive Interaction", "Liked a pair and match created");
        }
    }

    @OnClick(R.id.homeFragmentSpreadTheWordBtn)
    public void onSpreadTheWordButtonClick() {
        ((MainActivity) k()).selectMenuItem(753476471);
    }

    /**
     * The two user parameters are User objects. Both go to UserProfileFragment together with
     * recommendId, and the result is added under the tag profile_parent_fragment. view and
     * position are not passed on.
     */
    @Override
    public void onCardClick(final View view, final int position, final User userAPhotoUrl,
                            final User userBPhotoUrl, int recommendId) {
        //launch ProfileFragment

        ((ParentFragment)p())
                .addFragment(UserProfileFragment.newInstanceForPairWithCard(
                        userAPhotoUrl, userBPhotoUrl, recommendId), "profile_parent_fragment");
    }

    private void showPendingLikes(List<User> users) {
        // At most three pairs are held. With 0, 1 or 2 stored, the new pair is added and the
        // layout is shown. With 3 already stored, the new pair is not added and the viral invite
        // opens with the existing three instead.
        if (mPendingLikesView.getPairs().size() < 3) {
            mPendingLikesView.addPair(users);
            if (mPendingLikesLayout.getVisibility() != View.VISIBLE) {
                mPendingLikesLayout.setVisibility(View.VISIBLE);
            }
        } else {
            openViralInvite();
        }
    }

    @Override
    public void onUsersSelected(List<User> pair) {
        showPendingLikes(pair);
    }

    private void openViralInvite() {
        // Does nothing when l() returns null.
        if (l() != null) {
            Bundle extras = new Bundle();
            // The held pairs travel under PAIRS, and request code 56 is the one that a(int, int,
            // Intent) checks for the result.
            extras.putSerializable("PAIRS", mPendingLikesView.getPairs());
            ActivityNavigator.startActivityWithExtras(k(), ViralInviteActivity.class,
                    extras, 56, true);
        }
    }

    @Override
    public void onUserDataLoaded(User user, User pairedUser, int recommendationId, List<Chatroom> matches,
                                 boolean currentlyLiked, int position) {
        // The scroll to the card at position runs about one second later, through a Handler tied
        // to the calling thread's looper.
        new Handler().postDelayed(new ScrollToCardRunnable(this, position), 1000);

        // A non-empty match list reuses onChatroomsLoaded, so the same guards decide whether
        // DoubleTroubleFragment replaces this screen.
        if (matches.size() > 0) {
            //track interaction
            Analytics.trackEvent(j(), "Monetisation", "Woo sent and match created");
            onChatroomsLoaded(matches);
        }
    }

    @Override
    public void onUserDataFailed() {
        ToastUtils.showToast(j(), String.format("Send Woo Failed"), Toast.LENGTH_SHORT);
    }

    @OnClick(R.id.addDoubleDatingPartnerBtn)
    public void onAddDoubleDatingPartnerBtnClick() {
        Bundle args = new Bundle();
        // The value 1 under default_viewpager_position goes along as an argument with the menu
        // selection.
        args.putInt("default_viewpager_position", 1);
        ((MainActivity) k()).selectMenuItemWithArguments(575260174, args);
    }

    @Override
    public void a(int requestCode, int resultCode, Intent data) {
        super.a(requestCode, resultCode, data);

        // Only request 56 with RESULT_OK is handled; other codes and cancelled results do nothing
        // after the super call.
        if (requestCode == 56 && resultCode == Activity.RESULT_OK) {
            boolean showInviteSent = data.getBooleanExtra("EXISTING_USERS_ADDED", false);
            // When existing users were added, the boost hint hides only once the doubler count
            // reaches 3, the same threshold below which showBoostProfileHint shows it. The
            // add-partner button and the pending-likes strip hide regardless of the count.
            if (showInviteSent) {
                //hide boost profile hint
                if (PreferenceStore.getInstance().getDoublerCount() >= 3)
                    mBoostProfileTextView.setVisibility(View.GONE);

                //hide add partner button and pending likes
                mAddDoubleDatingPartnerBtn.setVisibility(View.GONE);
                mPendingLikesLayout.setVisibility(View.GONE);
            }

            //show invite sent dialog
            if (data.getIntExtra("NO_OF_CONTACTS_SELECTED", 0) > 0) {
                // The sent dialog depends only on NO_OF_CONTACTS_SELECTED being above 0, which
                // defaults to 0 when the extra is absent. It does not depend on
                // EXISTING_USERS_ADDED.
                ViralInviteSentDialog.newInstance()
                        .a(n(), "viral_invite_sent_fragment");
            }

        }
    }

    @OnClick(R.id.getMatchedBtn)
    public void onGetMatchedBtnClick() {
        openViralInvite();
    }

    /**
     * Shared by every removeDoubler call from onCardTypeSelected.
     */
    private ApiCallback<Response> actionCallback = new HomeEmptyCallback(this, j());

    @Override
    public void onCardTypeSelected(int recommendId, Card.Type type) {
        //remove this from server
        ApiClient.getInstance().removeDoubler(recommendId, actionCallback);

        // removeDoubler has already been sent by this point for every type. Only invite also
        // changes the menu selection; other types stop here.
        switch (type) {
            case invite:
                ((MainActivity) k()).selectMenuItem(753476471);
                break;
            default:
                break;

        }
    }

    /**
     * Reached from the woo instruction dialog: the woo goes on through the doubler picker, as a
     * card's woo button does once the instruction has been shown.
     */
    @Override
    public void onMatch(User user, User otherUser, int cardId) {
        // The pair list holds user first and otherUser second, and cardId goes to the dialog along
        // with it.
        ArrayList<User> pair = new ArrayList<User>();
        pair.add(user);
        pair.add(otherUser);
        SendWoosDialog.newInstance(pair, cardId).a(n(), c_(R.string.send_woos_dialog_fragment_tag));
    }

    @OnClick(R.id.boostProfileTextView)
    public void onBoostProfileTextViewClick() {
        ProfileBoostDialog.newInstance().a(o(), "profile_boost_dialog_fragment");
    }
}
