/*
 * Runs the main screen: a navigation drawer with a menu and a header, plus one container that
 * shows one fragment at a time. selectedMenuId, navigationPending and fragmentArguments are the
 * shared state for navigation. Menu picks set them and open the drawer, a drawer callback then
 * calls showSelectedFragment, and direct calls such as selectMenuItem show the fragment at once.
 * onCreate sets up token tracking, views, drawer, menu and billing bindings. onResume handles
 * notification intents, re-checks the access token and fetches the user and their woos. The token
 * state decides between initializing ApiClient and logging out to LaunchActivity.
 */
package com.jalravik.android.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.AccessToken;
import com.jalravik.android.R;
import com.jalravik.android.adapter.MenuAdapter;
import com.jalravik.android.analytics.Analytics;
import com.jalravik.android.analytics.AppInitializer;
import com.jalravik.android.api.response.GetUserResponse;
import com.jalravik.android.api.response.GetUserWoosResponse;
import com.jalravik.android.bus.EventBus;
import com.jalravik.android.datalayer.ApiClient;
import com.jalravik.android.dialog.rate.RateDialog;
import com.jalravik.android.facebook.AccessTokenWatcher;
import com.jalravik.android.facebook.LogoutListener;
import com.jalravik.android.facebook.TokenListener;
import com.jalravik.android.fragment.BaseFragment;
import com.jalravik.android.fragment.DoublersFragment;
import com.jalravik.android.fragment.HomeHostFragment;
import com.jalravik.android.fragment.ReferralHostFragment;
import com.jalravik.android.fragment.SettingsHostFragment;
import com.jalravik.android.fragment.UserProfileFragment;
import com.jalravik.android.fragment.matches.MatchesContainerFragment;
import com.jalravik.android.model.Menu;
import com.jalravik.android.model.User;
import com.jalravik.android.model.Woo;
import com.jalravik.android.model.notification.Notification;
import com.jalravik.android.network.ApiCallback;
import com.jalravik.android.prefs.PreferenceStore;
import com.jalravik.android.service.RegistrationIntentService;
import com.jalravik.android.service.UnregisterGcmIntentService;
import com.jalravik.android.session.ActivityResultEvent;
import com.jalravik.android.util.ActionBarUtils;
import com.jalravik.android.util.ActivityNavigator;
import com.jalravik.android.util.LocationFinder;
import com.jalravik.android.view.DoubleNavigationHeaderView;
import com.jalravik.android.view.ViewCallback;
import com.jalravik.android.view.menu.MenuCard;
import com.jalravik.android.view.menu.MenuListener;
import com.jalravik.android.view.menu.MenuWooListener;
import com.mixpanel.android.mpmetrics.aj;
import com.mixpanel.android.mpmetrics.bs;

import java.util.ArrayList;

/**
 * The drawer, the menu adapter, the header view and the token watcher are each registered with
 * this same instance, so their callbacks all land in the methods below.
 */
public class MainActivity extends BaseBillingActivity implements android.support.v4.app.c_2, android.support.v4.widget.x, TokenListener, LogoutListener, Menu.OnMenuItemSelectedListener, MenuWooListener, MenuListener, ViewCallback {

    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Starts true and is only ever set to false, in onRequestPermissionsResult for request code
     * 244; nothing in this class sets it back.
     */
    private boolean permissionsGranted = true;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.drawerLayout)
    DrawerLayout mDrawerLayout;

    @Bind(R.id.navView)
    NavigationView mNavView;

    @Bind(R.id.fragmentContainer)
    FrameLayout fragmentContainer;

    @Bind(R.id.navHeaderView)
    DoubleNavigationHeaderView mHeaderView;

    @Bind(R.id.drawerList)
    RecyclerView mDrawerList;

    /**
     * Created in setupDrawer. The lifecycle callbacks null-check it, but onOptionsItemSelected
     * does not, so it must exist before menu items arrive.
     */
    android.support.v7.app.ActionBarDrawerToggle drawerToggle;

    /**
     * Built in setupMenu. setupRateAction and onWooReceived write into it, so setupMenu has to run
     * before either of them.
     */
    MenuAdapter menuAdapter;

    //Set when a menu item was picked; the fragment is shown once the drawer starts settling
    private boolean navigationPending;

    //If launched from notification, get extras and pass to a fragment
    private Bundle fragmentArguments;

    private AccessTokenWatcher authHelper;

    /**
     * Set to true by onActivityResult for request code 87.
     */
    private boolean returnedFromLogin;

    /**
     * Id whose fragment showSelectedFragment builds. It starts at 511785768, which that switch
     * maps to HomeHostFragment, and changes through selectMenuItem, setMenuItemSelected and
     * onReset.
     */
    private int selectedMenuId = 511785768;
    /**
     * Filled by loadRateActionFlag from the "Show Rate Action" key with a default of true.
     * setupRateAction reads it, so onCreate calls loadRateActionFlag first.
     */
    private bs<Boolean> showRateAction;

    /**
     * Tag of the fragment last given to the container. It stays null until the first showFragment,
     * so the first call notifies no previous fragment.
     */
    String currentFragmentTag = null;

    /**
     * Each callback receives this activity for both constructor arguments. userCallback is shared
     * by fetchUser and onTokenChanged.
     */
    ApiCallback<GetUserResponse> userCallback = new MainUserCallback(this, this);
    ApiCallback<GetUserWoosResponse> userWoosCallback = new WoosCallback(this, this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        authHelper = new AccessTokenWatcher(this);
        authHelper.setTokenListener(this);
        authHelper.startTracking();

        setContentView(R.layout.activity_main);
        // ButterKnife.bind needs the layout that setContentView just inflated, and every setup
        // step below uses the bound fields.
        ButterKnife.bind(this);

        // This call may reach logout, which clears preferences and starts LaunchActivity; the rest
        // of onCreate still runs afterwards.
        checkAccessToken();

        startRegistrationService();
        initAnalytics();
        loadRateActionFlag();

        setupDrawer();
        registerDrawerListener();
        setupHeader();
        // setupMenu creates menuAdapter and setupRateAction fills it next, so swapping these two
        // calls would hit a null adapter.
        setupMenu();
        setupRateAction();
        bindBillingService();
        bindPurchaseLoaderService();
        // Initial navigation is skipped when isActivityDestroyed reports true. Otherwise, a launch
        // intent carrying SHARED_PAIR opens 511785768 with the whole extras bundle as fragment
        // arguments, and any other launch uses selectDefaultItem.
        if (!isActivityDestroyed()) {
            if (getIntent() != null && getIntent().hasExtra("SHARED_PAIR")) {
                selectMenuItemWithArguments(511785768, getIntent().getExtras());
            } else {
                selectDefaultItem();
            }
        }
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (drawerToggle != null)
            drawerToggle.a();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. Notification extras therefore have to be consumed, which
        // handleIntent does by removing intent_type, or the same navigation would repeat each time
        // the activity returns.
        handleLaunchIntent();
        // Reaching the main screen ends the first run, so later Branch links have their referral
        // milestone evaluated.
        PreferenceStore.getInstance().setFirstRun(false);
        com.facebook.appevents.AppEventsLogger.activateApp(this);
        // When a token is present, checkAccessToken initializes ApiClient with it before the user
        // and woo fetches below are issued.
        checkAccessToken();
        fetchUser();
        fetchUserWoos();
        refreshHeader();
        registerPurchaseReceiver();
    }

    /**
     * Acts only when intent_type equals the listener service's class name. The extras that
     * handleNotification reads come from getIntent(), which is the intent handleLaunchIntent
     * passes in. intent_type is then removed so a later resume skips this step.
     */
    private void handleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null && extras.containsKey("intent_type")) {
            String intentType = extras.getString("intent_type");
            if (intentType.equals("com.jalravik.android.service.DoubleGcmListenerService")) {
                handleNotification(getIntent().getExtras());
                intent.removeExtra("intent_type");
            }
        }
    }

    /**
     * Maps each notification type to a menu id. Doubler requests open 575260174 and new matches or
     * messages open 975800839, each with the extras as fragment arguments. Accepted requests and
     * woos open 511785768 without arguments. A bundle without notification_type does nothing, and
     * types not listed in the switch cause no navigation.
     */
    private void handleNotification(Bundle extras) {
        if (extras.containsKey("notification_type")) {
            // The stored value must be a NotificationType; any other type makes this cast throw.
            Notification.NotificationType type = (Notification.NotificationType) extras.get("notification_type");
            switch (type) {
                case doublerRequest: //Doublers menu
                    selectMenuItemWithArguments(575260174, extras);
                    Analytics.trackEvent(this, "Positive Interaction", "Opened Doubler Request Received notification");
                    break;
                case acceptedDoublerRequest:
                    selectMenuItem(511785768);
                    Analytics.trackEvent(this, "Positive Interaction", "Opened Doubler Request Accepted notification");
                    break;
                case newMatch: //Matches menu
                    selectMenuItemWithArguments(975800839, extras);
                    Analytics.trackEvent(this, "Positive Interaction", "Opened New Match notification");
                    break;
                case newMessage: //Matches menu
                    selectMenuItemWithArguments(975800839, extras);
                    Analytics.trackEvent(this, "Positive Interaction", "Opened New Message notification");
                    break;
                case newWoo:
                    selectMenuItem(511785768);
                    // The woo in the extras is optional. When it is present, its detail is fetched
                    // just as for a clicked woo.
                    Woo woo = (Woo) extras.getSerializable("woo");
                    if (woo != null) {
                        onWooClicked(woo);
                    }
                    break;

            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (drawerToggle != null)
            drawerToggle.a(newConfig);
    }

    /**
     * Creates drawerToggle from the drawer_opened and drawer_closed strings and registers it with
     * mDrawerLayout. mToolbar must already be bound when this runs.
     */
    private void setupDrawer() {
        a(mToolbar);
        g().a(true);
        drawerToggle = new android.support.v7.app.ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_opened, R.string.drawer_closed);
        drawerToggle.a(true);
        mDrawerLayout.a(drawerToggle);
    }

    /**
     * setMenuItemSelected never shows a fragment itself, so deferred navigation depends on a(int
     * newState) below receiving calls through this registration.
     */
    private void registerDrawerListener() {
        mDrawerLayout.a(this);
    }

    /**
     * Fills the header from cached PreferenceStore values. updateHeader later overwrites the same
     * name, picture and credits with fetched data.
     */
    private void setupHeader() {
        mHeaderView.setProfileImageUrl(PreferenceStore.getInstance().getProfilePicUrl());
        mHeaderView.setUserName(PreferenceStore.getInstance().getUserFirstName());
        mHeaderView.setCredits(PreferenceStore.getInstance().getWooBalance());
        mHeaderView.setOnViewClickListener(this);
    }

    /**
     * This activity is passed for every listener argument of both Menu and MenuAdapter.
     */
    private void setupMenu() {
        menuAdapter = new MenuAdapter(new Menu(this, this), this, this);
        mDrawerList.setLayoutManager(new LinearLayoutManager(this));
        mDrawerList.setAdapter(menuAdapter);
    }

    /**
     * Adds the rate card only when the flag is on and version 53 has not been rated yet. setCards
     * is called even when the list is empty.
     */
    private void setupRateAction() {
        ArrayList<MenuCard> cards = new ArrayList<>();
        if (showRateAction.a() && !PreferenceStore.getInstance().hasRatedVersion(53)) {
            cards.add(new MenuCard(MenuCard.getRateActionType(), R.drawable.rate_action_icon, getString(R.string.action_rate_double_title), getString(R.string.action_rate_double_subtitle), 1));
        }
        menuAdapter.setCards(cards);
    }


    /**
     * Open and resume events are tracked on every resume, whether or not there was an intent.
     */
    private void handleLaunchIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            handleIntent(intent);
        }
        trackOpenEvent();
        trackResumeEvent();
    }

    private void trackOpenEvent() {
        AppInitializer.trackOpen(this);
    }

    private void trackResumeEvent() {
        AppInitializer.trackResume(this);
    }

    /**
     * Relies on selectedMenuId still holding its initial 511785768. It only checks that item in
     * the nav view, and then builds whatever fragment selectedMenuId names.
     */
    private void selectDefaultItem() {
        mNavView.setCheckedItem(511785768);
        showSelectedFragment();
        ActionBarUtils.setLogo(this, R.drawable.double_logo_white);
    }

    private void fetchUser() {
        ApiClient.getInstance().getUser(userCallback);
    }

    private void fetchUserWoos() {
        ApiClient.getInstance().getUserWoos(userWoosCallback);
    }

    /**
     * Syncs purchases only once the purchase loader binder is set; onPurchaseLoaderConnected runs
     * the same sync when the connection arrives.
     */
    private void refreshHeader() {
        if (purchaseLoaderBinder != null) {
            syncPurchases(PreferenceStore.getInstance().getUserId());
        }
    }

    /**
     * There are three outcomes. A token for which k() is true leads to AccessToken.b(). Any other
     * non-null token initializes ApiClient with its c() value and the stored user id. No token at
     * all logs out.
     */
    private void checkAccessToken() {
        AccessToken at = AccessToken.a();
        if(at != null && at.k()) {
            AccessToken.b();
        } else if(at != null) {
            ApiClient.getInstance().initialize(this, AccessToken.a().c(), PreferenceStore.getInstance().getUserId());
        } else {
            logout();
        }
    }

    private void startRegistrationService() {
        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);
    }

    /**
     * Failures are printed and swallowed, so analytics setup cannot abort onCreate.
     */
    private void initAnalytics() {
        try {
            AppInitializer.initialize((Context) this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadRateActionFlag() {
        showRateAction = null;
        showRateAction = aj.a("Show Rate Action", true);
    }

    /**
     * Starts UnregisterGcmIntentService, calls clearAll on PreferenceStore, runs the Facebook
     * login call and starts LaunchActivity. This method does not call finish.
     */
    private void logout() {
        stopGcmService();
        PreferenceStore.getInstance().clearAll();
        com.facebook.login.r.a().b();
        ActivityNavigator.startActivity(this, LaunchActivity.class, null);
    }

    private void stopGcmService() {
        Intent intent = new Intent(this, UnregisterGcmIntentService.class);
        startService(intent);
    }

    /**
     * Replaces the cached values that setupHeader showed with the given user's first name, picture
     * and credits.
     */
    void updateHeader(User user) {
        mHeaderView.setUserName(user.getFirstName());
        mHeaderView.setProfileImageUrl(user.getProfilePicture());
        mHeaderView.setCredits(user.getCredits());
    }

    /**
     * drawerToggle sees every item first; when it consumes one, the superclass never gets that
     * item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Activate the navigation drawer toggle
        if (drawerToggle.a(item)) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void a(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // The profile image is set again on each opening until the header reports isReady.
        if (!mHeaderView.isReady())
            mHeaderView.setProfileImageUrl(PreferenceStore.getInstance().getProfilePicUrl());
    }

    @Override
    public void onDrawerClosed(View drawerView) {

    }

    @Override
    public void a(int newState) {
        // Shows the picked fragment only when a selection is pending, newState is 2 and
        // mDrawerLayout.j(mNavView) is true. showSelectedFragment clears navigationPending, so one
        // pick shows one fragment.
        if (navigationPending && newState == 2 && mDrawerLayout.j(mNavView)) {
            showSelectedFragment();
        }
    }


    @Override
    public void setMenuItemSelected(Menu.MenuItem item, boolean checked) {
        // Only checked items navigate. The id and the pending flag are stored before openDrawer,
        // so the swap waits for the drawer callback instead of happening here.
        if (checked) {
            navigationPending = true;
            selectedMenuId = item.getId();
            openDrawer();
        }
    }

    /**
     * For example, selectedMenuId 975800839 yields MatchesContainerFragment under tag
     * matches_parent_fragment with the matches title. 511785768 has no title, so the white logo is
     * set instead. An id outside the six cases leaves fragment null: nothing is shown, but
     * navigationPending is still cleared.
     */
    private void showSelectedFragment() {
        Fragment fragment = null;
        String tag = null;
        String title = null;
        int logo = -1;
        switch (selectedMenuId) {
            case 511098658:
                title = getString(R.string.settings);
                tag = "settings_parent_Fragment";
                fragment = SettingsHostFragment.newInstance();
                break;
            case 511785768:
                tag = "home_parent_fragment";
                fragment = HomeHostFragment.newInstance();
                logo = R.drawable.double_logo_white;
                break;
            case 575260174:
                title = getString(R.string.doublers);
                tag = "doublers_fragment";
                fragment = DoublersFragment.newInstance();
                break;
            case 753476471:
                title = getString(R.string.invite);
                tag = "invite_parent_fragment";
                fragment = ReferralHostFragment.newInstance();
                break;
            case 975800839:
                title = getString(R.string.matches);
                tag = "matches_parent_fragment";
                fragment = MatchesContainerFragment.newInstance();
                break;
            case 1738917649:
                title = PreferenceStore.getInstance().getUserFirstName();
                tag = "profile_parent_fragment";
                fragment = UserProfileFragment.newInstanceForUserId(PreferenceStore.getInstance().getUserId());
                break;
        }

        // A title takes precedence over a logo, and a logo of -1 means no logo.
        if (title != null) {
            ActionBarUtils.setTitle(this, title);
        } else if (logo > -1) {
            ActionBarUtils.setLogo(this, logo);
        }

        if (fragment != null && tag != null) {
            // Arguments are cloned and used only once. Clearing fragmentArguments keeps a later,
            // unrelated selection from receiving the notification extras.
            if (fragmentArguments != null) {
                fragment.g((Bundle) fragmentArguments.clone());
                fragmentArguments = null;
            }
            showFragment(fragment, tag);
        }

        navigationPending = false;
    }

    /**
     * Does nothing once the activity is destroyed. The fragment under currentFragmentTag is handed
     * onFragmentReady before the new one goes in. That fragment must be a BaseFragment, or the
     * cast throws ClassCastException.
     */
    private void showFragment(Fragment fragment, String tag) {
        if (!isActivityDestroyed()) {
            final android.support.v4.app.ah fm = f();
            if (currentFragmentTag != null) {
                BaseFragment previousFragment = (BaseFragment) fm.a(currentFragmentTag);
                if (previousFragment != null) {
                    previousFragment.onFragmentReady();
                }
            }

            fm.a().b(fragmentContainer.getId(), fragment, tag).a();
            // Recording the tag lets the next call look this fragment up again as the previous
            // one.
            currentFragmentTag = tag;
        }
    }

    @Override
    protected void dismissNotification(int id) {
        super.dismissNotification(id);
        mHeaderView.setCredits(id);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request 244, a single result other than PERMISSION_GRANTED is enough to clear
        // permissionsGranted.
        if (requestCode == 244) {
            for (int permissionResult : grantResults) {
                if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                    permissionsGranted = false;
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterPurchaseReceiver();
        unregisterGcmReceiver();
        com.facebook.appevents.AppEventsLogger.deactivateApp(this);
    }

    @Override
    protected void onStop() {
        // LocationFinder is disconnected before the superclass stop runs.
        LocationFinder.disconnect();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Repeats the unregistering from onPause before the superclass teardown.
        unregisterPurchaseReceiver();
        unregisterGcmReceiver();
        super.onDestroy();
    }

    public void openDrawer() {
        mDrawerLayout.i(mNavView);
    }

    @Override
    public void onLoggedIn() {}


    @Override
    public void onReset() {
        // Queues 1738917649, which showSelectedFragment maps to UserProfileFragment for the stored
        // user id. It uses the same pending-then-drawer path as a menu pick.
        navigationPending = true;
        selectedMenuId = 1738917649;
        openDrawer();
    }

    @Override
    public void onPrepare() {
        showStoreDialog(false);
    }

    /**
     * Unlike setMenuItemSelected, this navigates immediately: it stores the id, checks the nav
     * view item and shows the fragment without waiting for the drawer.
     */
    public void selectMenuItem(int menuId) {
        selectedMenuId = menuId;
        mNavView.setCheckedItem(selectedMenuId);
        showSelectedFragment();
    }

    public void selectMenuItemWithArguments(int menuId, Bundle args) {
        // Arguments must be stored first, because showSelectedFragment reads and clears them
        // inside selectMenuItem.
        fragmentArguments = args;
        selectMenuItem(menuId);
    }

    /**
     * Returns true only when it actually switched to 511785768; when that id is already selected
     * it does nothing and returns false.
     */
    public boolean returnToHomeIfNeeded() {
        boolean success = false;
        if (selectedMenuId != 511785768) {
            selectMenuItem(511785768);
            success = true;
        }
        return success;
    }

    @Override
    public void onLoggedOut() {
        // Unlike logout, this only starts LaunchActivity, without clearing preferences or starting
        // the unregister service.
        ActivityNavigator.startActivity(this, LaunchActivity.class, null);
    }

    @Override
    public void onTokenChanged(AccessToken accessToken) {
        // Splits three ways like checkAccessToken, but the non-null branch also starts a user
        // fetch on the value that initialize returns. The token used there is read again from
        // AccessToken.a(), not taken from the argument.
        if(accessToken != null && accessToken.k()) {
            AccessToken.b();
        } else if (accessToken != null) {
            AccessToken token = AccessToken.a();
            ApiClient.getInstance().initialize(this, token.c(), PreferenceStore.getInstance().getUserId())
            .getUser(userCallback);
        } else {
            logout();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 87 only sets returnedFromLogin. Every other result is posted on the EventBus as
        // an ActivityResultEvent instead.
        if (requestCode == 87) {
            returnedFromLogin = true;
        } else {
            EventBus.getInstance().post(new ActivityResultEvent(requestCode, resultCode, data));
        }
    }

    @Override
    protected void onPurchaseLoaderConnected() {
        super.onPurchaseLoaderConnected();
        // Runs the same purchase sync that refreshHeader skips while the binder is still unset.
        syncPurchases(PreferenceStore.getInstance().getUserId());
    }

    @Override
    public void onWooReceived(Woo woo) {
        super.onWooReceived(woo);
        // The superclass handles the woo first, and then it is added to the drawer menu.
        menuAdapter.addWoo(woo);
    }

    private void onWooClicked(Woo woo) {
        Analytics.trackEvent(this, "Monetisation", "Device Woo clicked");
        // Both woo click paths fetch the detail the same way and differ only in their analytics
        // label.
        ApiClient.getInstance().getWooDetail(woo.getId(), new WooDetailCallback(this, this));
    }

    @Override
    public void onMenuCardClicked(MenuCard menuCard) {
        // Only type 1 reacts, by showing RateDialog under the tag rate_dialog_fragment.
        if (menuCard.getType() == 1) {
            RateDialog.newInstance().a(f(), "rate_dialog_fragment");
        }
    }

    @Override
    public void onMenuWooClicked(Woo woo) {
        Analytics.trackEvent(this, "Monetisation", "Menu Woo clicked");
        ApiClient.getInstance().getWooDetail(woo.getId(), new WooDetailCallback(this, this));
    }

}
