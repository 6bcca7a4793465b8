/*
 * Drives the settings screen: it binds views, loads the user's settings from the API into the
 * field settings, shows them in checks, switches, the age range bar and the distance seek bar, and
 * records the user's edits back into that object. Click handlers that edit settings act only once
 * it is non-null; before that they start a fetch and ignore the tap. The object is kept across
 * recreation in the saved-instance bundle and fetched again on every resume. In onFragmentReady it
 * is copied into PreferenceStore and uploaded through ApiClient, while the device-local options
 * (the two location switches and analytics) go straight to PreferenceStore.
 */
package com.jalravik.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appyvet.rangebar.RangeBar;
import com.facebook.login.LoginManager;
import com.jalravik.android.R;
import com.jalravik.android.activity.LaunchActivity;
import com.jalravik.android.analytics.Analytics;
import com.jalravik.android.api.response.SimpleMessageResponse;
import com.jalravik.android.datalayer.ApiClient;
import com.jalravik.android.dialog.DeleteAccountDialog;
import com.jalravik.android.dialog.NotificationMutingDialog;
import com.jalravik.android.model.User;
import com.jalravik.android.model.UserNotification;
import com.jalravik.android.model.UserSettings;
import com.jalravik.android.model.notification.Notification.NotificationType;
import com.jalravik.android.network.ApiCallback;
import com.jalravik.android.prefs.PreferenceStore;
import com.jalravik.android.service.UnregisterGcmIntentService;
import com.jalravik.android.task.FetchTask;
import com.jalravik.android.util.ActivityNavigator;
import com.jalravik.android.util.EmailIntents;
import com.mikepenz.aboutlibraries.d_2;
import com.mikepenz.aboutlibraries.g;

import java.util.ArrayList;
import java.util.List;

/**
 * Every handler reads and edits one mutable UserSettings, the field settings; the view fields are
 * filled by ButterKnife.bind in onCreateView, so they are null before it runs.
 */
public class SettingsFragment extends BaseFragment {
    /**
     * Views
     */
    @Bind(R.id.iAmMaleCheck) CheckedTextView mIAmMaleCheck;
    @Bind(R.id.iAmFemaleCheck) CheckedTextView mIAmFemaleCheck;
    @Bind(R.id.showMeMaleSwitch) SwitchCompat mShowMeMaleSwitch;
    @Bind(R.id.showMeFemaleSwitch) SwitchCompat mShowMeFemaleSwitch;
    @Bind(R.id.showMeBothSwitch) SwitchCompat mShowMeBothSwitch;
    @Bind(R.id.agesValueTextView) TextView mAgesValueTextView;
    @Bind(R.id.ageRangeLayout) ViewGroup mAgeRangeLayout;
    @Bind(R.id.ageRangeBar) RangeBar mAgeRangeBar;
    @Bind(R.id.maximumDistanceSeekBar) SeekBar mMaximumDistanceSeekBar;
    @Bind(R.id.maximumDistanceTextView) TextView mMaximumDistanceTextView;
    @Bind(R.id.notificationsWoosSwitch) SwitchCompat mNotificationsWoosSwitch;
    @Bind(R.id.notificationsMatchesSwitch) SwitchCompat mNotificationsMatchesSwitch;
    @Bind(R.id.notificationsMessagesSwitch) SwitchCompat mNotificationsMessagesSwitch;
    @Bind(R.id.inLondonSwitch) SwitchCompat mInLondonSwitch;
    @Bind(R.id.inNycSwitch) SwitchCompat mInNycSwitch;
    @Bind(R.id.analyticsSwitch) SwitchCompat mAnalyticsSwitch;
    @Bind(R.id.androidVersionTextView) TextView mAndroidVersionTextView;

    /**
     * State
     */
    UserSettings settings;

    /**
     * Callbacks
     */
    ApiCallback<UserSettings> settingsCallback = new UserSettingsCallback(this, getContext());
    /**
     * settingsCallback receives the reply to the fetch started by fetchSettings, and
     * saveSettingsCallback receives the reply to the upload in onFragmentReady; each callback is
     * built once per instance and holds this fragment.
     */
    ApiCallback<SimpleMessageResponse> saveSettingsCallback = new SimpleMessageCallback(this, getContext());
    ApiCallback<SimpleMessageResponse> updateCallback = new DeleteAccountCallback(this, getContext());

    /**
     * Turning on the options menu in the constructor makes onCreateOptionsMenu run for every
     * instance, however it is created.
     */
    public SettingsFragment() {
        setHasOptionsMenu(true);
    }

    /**
     * Takes no arguments and puts nothing in the arguments bundle.
     */
    public static SettingsFragment newInstance() {
        SettingsFragment fragment = new SettingsFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // Binding has to come before the setup calls below, because each of them writes to a bound
        // view; the fixed age text and distance values they set are later overwritten by
        // bindSettings.
        ButterKnife.bind(this, view);
        setAgesText();
        setupAgeRangeBar();
        setupMaximumDistance();
        setupAndroidVersion();
        // Starts an asynchronous fetch of the URL in R.string.fb_ids_url; its result goes to
        // FacebookIdsCallback, not back to this method.
        fetchFacebookIds();

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Acts only when the page becomes visible, so hiding it neither refreshes the menu nor
        // logs a screen view.
        if (isVisibleToUser) {
            refreshOptionsMenu();
            Analytics.trackScreen(getActivity(), "Settings");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.menu_settings, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;

        switch (item.getItemId()) {
            case R.id.action_option_source:
                // Built and shown from the current activity when the open-source item is chosen;
                // only that item returns true, so every other item is left to other handlers.
                new g()
                    .a(d_2.LIGHT_DARK_TOOLBAR)
                    .a(R.style.AboutLibrariesTheme)
                    .a(getString(R.string.app_name))
                    .b(getActivity());
                Analytics.trackScreen(getActivity(), "Open Source");

                result = true;
                break;
        }

        return result;
    }

    /**
     * Fixed text for 18 to 25; it reads neither the range bar nor settings.
     */
    private void setAgesText() {
        int min = 18;
        int max = 25;
        mAgesValueTextView.setText(getString(R.string.show_ages_value, min, max));
    }

    private void setupAgeRangeBar() {
        // Range changes go to AgeRangeChangeListener, which is given this fragment.
        mAgeRangeBar.setOnRangeBarChangeListener(new AgeRangeChangeListener(this));
    }

    private void setupMaximumDistance() {
        mMaximumDistanceTextView.setText(getString(R.string.maximum_distance_value, 80));

        // Progress runs from 0 to 155 in key steps of 1. bindSettings stores searchDistance minus
        // 5 as progress, so progress p stands for a distance of p + 5: a stored 50 becomes
        // progress 45, and the full bar covers 5 to 160.
        mMaximumDistanceSeekBar.setKeyProgressIncrement(1);
        mMaximumDistanceSeekBar.setMax(155);
        mMaximumDistanceSeekBar.setProgress(85);
        mMaximumDistanceSeekBar.setOnSeekBarChangeListener(new DistanceSeekBarListener(this));
    }

    /**
     * This gate is used by the click handlers. With no settings yet, it starts a fetch (which
     * shows the progress dialog) and returns false so the caller drops the tap; it never waits for
     * the result.
     */
    final boolean ensureSettingsLoaded() {
        if (null == settings) {
            fetchSettings();
            return false;
        } else {
            return true;
        }
    }

    private void setupAndroidVersion() {
        mAndroidVersionTextView.setText(getString(R.string.android_version, "2.5.8"));
    }

    private void fetchFacebookIds() {
        new FetchTask(new FacebookIdsCallback(this))
                .execute(new String[]{getString(R.string.fb_ids_url)});
    }

    /**
     * Makes the switch visible and sets it from the stored London flag; setInNycCheck and
     * setAnalyticsCheck do the same for their own switches and flags.
     */
    final void setInLondonCheck() {
        mInLondonSwitch.setVisibility(View.VISIBLE);
        mInLondonSwitch.setChecked(PreferenceStore.getInstance().isMockLocationLondon());
    }

    final void setInNycCheck() {
        mInNycSwitch.setVisibility(View.VISIBLE);
        mInNycSwitch.setChecked(PreferenceStore.getInstance().isMockLocationNyc());
    }

    final void setAnalyticsCheck() {
        mAnalyticsSwitch.setVisibility(View.VISIBLE);
        mAnalyticsSwitch.setChecked(PreferenceStore.getInstance().isEnabled());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches again on every resume, even when settings was already restored from the bundle
        // in onCreate.
        reloadSettings();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves settings under "user_settings", the key onCreate reads back, so the two strings
        // must match; a null settings is saved and restored as null.
        outState.putSerializable("user_settings", settings);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != savedInstanceState) settings = (UserSettings) savedInstanceState.getSerializable("user_settings");
    }

    public void reloadSettings() {
        fetchSettings();
    }

    /**
     * Every fetch shows the progress dialog first, and the reply is handled by settingsCallback.
     */
    private void fetchSettings() {
        showProgressDialog();

        ApiClient.getInstance().getSettings(settingsCallback);
    }

    /**
     * Requires settings to be non-null. Gender checks are only ever turned on here, never off, so
     * a gender other than Male or Female leaves both checks unchanged.
     */
    final void bindSettings() {
        if (settings.getGender() == User.Gender.Male){
            mIAmMaleCheck.setChecked(true);
        } else if (settings.getGender() == User.Gender.Female){
            mIAmFemaleCheck.setChecked(true);
        }

        bindShowMeSwitches();
        bindAgeRange();
        bindNotificationSwitches();

        // Uses the same offset of 5 as the mapping described in setupMaximumDistance.
        mMaximumDistanceSeekBar.setProgress(settings.getSearchDistance() - 5);
    }

    /**
     * The search preference is read from PreferenceStore, not from settings. Both turns on all
     * three switches, and Nondescript falls back to the gender opposite the user's own: a Male
     * user with no preference sees only the female switch on. Switches are only set on here, never
     * cleared.
     */
    private void bindShowMeSwitches() {
        User.Gender preference = PreferenceStore.getInstance().getSearchGender();
        if (preference == User.Gender.Male) {
            mShowMeMaleSwitch.setChecked(true);
        } else if (preference == User.Gender.Female) {
            mShowMeFemaleSwitch.setChecked(true);
        } else if (preference == User.Gender.Both){
            mShowMeMaleSwitch.setChecked(true);
            mShowMeFemaleSwitch.setChecked(true);
            mShowMeBothSwitch.setChecked(true);
        } else if (preference == User.Gender.Nondescript) {
            if (settings.getGender() == User.Gender.Male){
                mShowMeFemaleSwitch.setChecked(true);
            } else if (settings.getGender() == User.Gender.Female) {
                mShowMeMaleSwitch.setChecked(true);
            }
        }
    }

    private void bindAgeRange() {
        // A zero at either end counts as unset and gives the full 18 to 55 span. Otherwise from is
        // raised to at least 18 and to is kept within 18 to 55, so from 16 and to 60 place the
        // pins at 18 and 55. The layout becomes visible only after the pins are set.
        if (settings.getSearchAgeFrom() != 0 && settings.getSearchAgeTo() != 0) {
            mAgeRangeBar.setRangePinsByValue(Math.max(18, settings.getSearchAgeFrom()), Math.min(Math.max(18,  settings.getSearchAgeTo()), 55));
        } else {
            mAgeRangeBar.setRangePinsByValue(18, 55);
        }
        mAgeRangeLayout.setVisibility(View.VISIBLE);
    }

    private void bindNotificationSwitches() {
        if (null != settings.getNotifications()) {
            List<UserNotification> notifications = settings.getNotifications();
            for (int i = 0; i < notifications.size(); i++){
                NotificationType type = notifications.get(i).getType();
                if (null != type) {
                    switch (type) {
                        case newWoo:
                            // Each switch is on when its entry is not suspended. Null types and
                            // other types are skipped, and when a type appears twice the later
                            // entry wins.
                            mNotificationsWoosSwitch.setChecked(!settings.getNotifications().get(i).isSuspended());
                            break;
                        case newMatch:
                            mNotificationsMatchesSwitch.setChecked(!settings.getNotifications().get(i).isSuspended());
                            break;
                        case newMessage:
                            mNotificationsMessagesSwitch.setChecked(!settings.getNotifications().get(i).isSuspended());
                            break;
                    }
                }
            }

            // Once the switches are bound, the list is replaced by an empty one, so from then on
            // it holds only entries added afterwards, such as those from onNotifcationSwitchClick.
            // A later bind with this same object leaves the switches as they are, and a null list
            // stays null.
            settings.setNotifications(new ArrayList<>());
        }
    }

    @Override
    public void onFragmentReady() {
        super.onFragmentReady();

        // Does nothing until settings has loaded; otherwise it copies the user and search gender
        // values into PreferenceStore before sending the whole object with updateSettings.
        if (null != settings) {
            PreferenceStore.getInstance().setUserGender(settings.getUserGender().value);
            PreferenceStore.getInstance().setSearchGender(settings.getSearchGender().value);
            ApiClient.getInstance().updateSettings(settings, saveSettingsCallback);
        }
    }

    @OnClick({R.id.iAmMaleCheck, R.id.iAmFemaleCheck})
    public void toggleIAmCheckBoxes(CheckedTextView view) {
        // The two checks act as a radio pair: the tapped one is forced on and the other is
        // cleared, so tapping the checked one again keeps it on.
        if (ensureSettingsLoaded()) {
            view.setChecked(true);

            switch (view.getId()) {
                case R.id.iAmMaleCheck:
                    settings.setGender(User.Gender.Male);
                    mIAmFemaleCheck.setChecked(false);
                    break;
                case R.id.iAmFemaleCheck:
                    settings.setGender(User.Gender.Female);
                    mIAmMaleCheck.setChecked(false);
                    break;
            }
        }
    }

    @OnClick({R.id.showMeMaleSwitch, R.id.showMeFemaleSwitch, R.id.showMeBothSwitch})
    public void showMeSwitchesToggled(SwitchCompat view) {
        if (ensureSettingsLoaded()) {
            // The both switch drives the two single switches, and turning either single switch off
            // also clears the both switch.
            if (view.getId() == R.id.showMeBothSwitch) {
                if (mShowMeBothSwitch.isChecked()) {
                    mShowMeMaleSwitch.setChecked(true);
                    mShowMeFemaleSwitch.setChecked(true);
                } else {
                    mShowMeMaleSwitch.setChecked(false);
                    mShowMeFemaleSwitch.setChecked(false);
                }
            } else {
                if (!view.isChecked())
                    mShowMeBothSwitch.setChecked(false);
            }

            // The result comes from the male and female switches alone. Male and female both on
            // gives Both and checks the both switch, so turning each one on by hand also checks
            // it; male alone gives Male; neither gives Nondescript. For example, with all on,
            // turning female off clears both and leaves Male.
            if (mShowMeMaleSwitch.isChecked() && mShowMeFemaleSwitch.isChecked()){
                setSearchGender(User.Gender.Both);
                mShowMeBothSwitch.setChecked(true);
            } else if (mShowMeMaleSwitch.isChecked() && !mShowMeFemaleSwitch.isChecked()) {
                setSearchGender(User.Gender.Male);
            } else if (!mShowMeMaleSwitch.isChecked() && mShowMeFemaleSwitch.isChecked()) {
                setSearchGender(User.Gender.Female);
            } else if (!mShowMeMaleSwitch.isChecked() && !mShowMeFemaleSwitch.isChecked()) {
                setSearchGender(User.Gender.Nondescript);
            }
        }
    }

    @OnClick({R.id.notificationsWoosSwitch, R.id.notificationsMatchesSwitch, R.id.notificationsMessagesSwitch})
    public void onNotifcationSwitchClick(SwitchCompat view) {
        NotificationType type = null;

        switch (view.getId()) {
            case R.id.notificationsWoosSwitch:
                type = NotificationType.newWoo;
                break;
            case R.id.notificationsMatchesSwitch:
                type = NotificationType.newMatch;
                break;
            case R.id.notificationsMessagesSwitch:
                type = NotificationType.newMessage;
                break;
        }

        // Ask to mute
        if (type != null && !view.isChecked()) {
            NotificationMutingDialog dialog = NotificationMutingDialog.newInstance(type);
            dialog.setListener(new NotificationToggleListener(this));
            dialog.show(getFragmentManager(), getString(R.string.notification_muting_dialog_fragment_tag));
        }
        // Replace any entry for this type with an unsuspended one
        else if (view.isChecked() && ensureSettingsLoaded()) {
            if (null == settings.getNotifications()) {
                settings.setNotifications(new ArrayList<>());
            }
            // Finds the last entry of this type and removes only that one before appending a new
            // entry with value 0; for example, a list holding one newMatch entry ends up holding a
            // single newMatch entry with 0.
            int index = -1;
            for (int i = 0; i < settings.getNotifications().size(); i++) {
                if (settings.getNotifications().get(i).getType().equals(type)) {
                    index = i;
                }
            }
            if (index > -1) {
                settings.getNotifications().remove(index);
            }

            settings.getNotifications().add(new UserNotification(type, 0));
        }
    }

    /**
     * Edits only settings; the search gender reaches PreferenceStore later, in onFragmentReady.
     */
    private void setSearchGender(User.Gender gender) {
        settings.setSearchGender(gender);
    }

    @OnClick(R.id.deleteAccountTextView)
    public void deleteAccount() {
        DeleteAccountDialog deleteDialog = DeleteAccountDialog.newInstance();
        deleteDialog.setListener(new ConfirmDialogListener(this, deleteDialog));
        // Only shows the confirmation dialog; ConfirmDialogListener, which is given both this
        // fragment and the dialog, handles what follows.
        deleteDialog.show(getFragmentManager(), "delete_account_dialog_fragment");
    }

    @OnClick(R.id.contactUsBtn)
    public void onContactUsBtnClick() {
        Intent openEmailIntent = EmailIntents.createEmailIntent(null, getString(R.string.contact_email), null, null);
        // Starts the mail app only when some activity can handle the intent; otherwise the tap
        // does nothing.
        if (openEmailIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            getActivity().startActivity(openEmailIntent);
        }
    }

    @OnClick(R.id.logoutBtn)
    public void logout() {
        // Unregister with GCM
        unregisterGcmService();

        // Clear Preferences resetting state
        PreferenceStore.getInstance().clearAll();

        // Log out of Facebook
        LoginManager.getInstance().logOut();

        // Redirect to the launch activity
        ActivityNavigator.launchActivity(getContext(), LaunchActivity.class, null);

        // Analytical log
        Analytics.trackEvent(getContext(), "Positive Interaction", "Logged out");
    }

    /**
     * startService returns at once, so logout goes on to clear preferences and log out without
     * waiting for unregistration to finish.
     */
    private void unregisterGcmService(){
        Intent unregisterIntent = new Intent(getActivity(), UnregisterGcmIntentService.class);
        getActivity().startService(unregisterIntent);
    }

    @OnClick({R.id.inLondonSwitch, R.id.inNycSwitch})
    public void onMockLocationSwitchClick(SwitchCompat view) {
        // Option toggling
        switch (view.getId()) {
            case R.id.inLondonSwitch:
                // The two location switches exclude each other: turning one on turns the other
                // off, and both may be off at once.
                if (mInLondonSwitch.isChecked()) {
                    mInNycSwitch.setChecked(false);
                }
                break;
            case R.id.inNycSwitch:
                if (mInNycSwitch.isChecked()) {
                    mInLondonSwitch.setChecked(false);
                }
                break;
        }

        // Both flags are written after every click, so the store always matches the two switches.
        PreferenceStore.getInstance().setMockLocationLondon(mInLondonSwitch.isChecked());
        PreferenceStore.getInstance().setMockLocationNyc(mInNycSwitch.isChecked());
    }

    @OnClick(R.id.analyticsSwitch)
    public void onAnalyticsSwitchClick(SwitchCompat view) {
        // Writes straight to PreferenceStore and does not check whether settings has loaded.
        PreferenceStore.getInstance().setAnalyticsEnabled(view.isChecked());
    }
}
