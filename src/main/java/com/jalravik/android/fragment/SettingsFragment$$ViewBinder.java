/*
 * Connects a SettingsFragment to its inflated layout. For each id it looks up the required view in
 * source, casts it into the matching field of the target, and attaches a click listener built from
 * this binder, the target and, for checks and switches, the finder. Every lookup is required, so a
 * layout without one of these ids fails inside bind rather than later. unbind clears only the
 * fields: the listeners stay on the views, and the three button views, which have no fields, are
 * not touched there.
 */
package com.jalravik.android.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.jalravik.android.R;

/**
 * The bound on T lets this binder serve subclasses of SettingsFragment as well; it writes the
 * fields directly, so they must not be private.
 */
public class SettingsFragment$$ViewBinder<T extends SettingsFragment> implements ViewBinder<T> {

  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The description names the field and its handler and is used only in the error raised when
    // the view is absent. Each view gets its own listener class, even where the descriptions name
    // the same handler, such as toggleIAmCheckBoxes for both gender checks.
    view = finder.findRequiredView(source, R.id.iAmMaleCheck, "field 'mIAmMaleCheck' and method 'toggleIAmCheckBoxes'");
    target.mIAmMaleCheck = finder.castView(view, R.id.iAmMaleCheck, "field 'mIAmMaleCheck'");
    view.setOnClickListener(new SettingsIAmToggleClickListener(this, target, finder));
    view = finder.findRequiredView(source, R.id.iAmFemaleCheck, "field 'mIAmFemaleCheck' and method 'toggleIAmCheckBoxes'");
    target.mIAmFemaleCheck = finder.castView(view, R.id.iAmFemaleCheck, "field 'mIAmFemaleCheck'");
    view.setOnClickListener(new SettingsIAmCheckBoxClickListener(this, target, finder));
    view = finder.findRequiredView(source, R.id.showMeMaleSwitch, "field 'mShowMeMaleSwitch' and method 'showMeSwitchesToggled'");
    target.mShowMeMaleSwitch = finder.castView(view, R.id.showMeMaleSwitch, "field 'mShowMeMaleSwitch'");
    view.setOnClickListener(new SettingsShowMeSwitchClickListener(this, target, finder));
    view = finder.findRequiredView(source, R.id.showMeFemaleSwitch, "field 'mShowMeFemaleSwitch' and method 'showMeSwitchesToggled'");
    target.mShowMeFemaleSwitch = finder.castView(view, R.id.showMeFemaleSwitch, "field 'mShowMeFemaleSwitch'");
    view.setOnClickListener(new SettingsShowMeSwitchCompatClickListener(this, target, finder));
    view = finder.findRequiredView(source, R.id.showMeBothSwitch, "field 'mShowMeBothSwitch' and method 'showMeSwitchesToggled'");
    target.mShowMeBothSwitch = finder.castView(view, R.id.showMeBothSwitch, "field 'mShowMeBothSwitch'");
    view.setOnClickListener(new SettingsShowMeSwitchTapListener(this, target, finder));
    view = finder.findRequiredView(source, R.id.agesValueTextView, "field 'mAgesValueTextView'");
    target.mAgesValueTextView = finder.castView(view, R.id.agesValueTextView, "field 'mAgesValueTextView'");
    view = finder.findRequiredView(source, R.id.ageRangeLayout, "field 'mAgeRangeLayout'");
    target.mAgeRangeLayout = finder.castView(view, R.id.ageRangeLayout, "field 'mAgeRangeLayout'");
    view = finder.findRequiredView(source, R.id.ageRangeBar, "field 'mAgeRangeBar'");
    target.mAgeRangeBar = finder.castView(view, R.id.ageRangeBar, "field 'mAgeRangeBar'");
    view = finder.findRequiredView(source, R.id.maximumDistanceSeekBar, "field 'mMaximumDistanceSeekBar'");
    target.mMaximumDistanceSeekBar = finder.castView(view, R.id.maximumDistanceSeekBar, "field 'mMaximumDistanceSeekBar'");
    view = finder.findRequiredView(source, R.id.maximumDistanceTextView, "field 'mMaximumDistanceTextView'");
    target.mMaximumDistanceTextView = finder.castView(view, R.id.maximumDistanceTextView, "field 'mMaximumDistanceTextView'");
    view = finder.findRequiredView(source, R.id.notificationsWoosSwitch, "field 'mNotificationsWoosSwitch' and method 'onNotifcationSwitchClick'");
    target.mNotificationsWoosSwitch = finder.castView(view, R.id.notificationsWoosSwitch, "field 'mNotificationsWoosSwitch'");
    view.setOnClickListener(new SettingsNotificationSwitchClickListener(this, target, finder));
    view = finder.findRequiredView(source, R.id.notificationsMatchesSwitch, "field 'mNotificationsMatchesSwitch' and method 'onNotifcationSwitchClick'");
    target.mNotificationsMatchesSwitch = finder.castView(view, R.id.notificationsMatchesSwitch, "field 'mNotificationsMatchesSwitch'");
    view.setOnClickListener(new SettingsNotificationSwitchTapListener(this, target, finder));
    view = finder.findRequiredView(source, R.id.notificationsMessagesSwitch, "field 'mNotificationsMessagesSwitch' and method 'onNotifcationSwitchClick'");
    target.mNotificationsMessagesSwitch = finder.castView(view, R.id.notificationsMessagesSwitch, "field 'mNotificationsMessagesSwitch'");
    view.setOnClickListener(new SettingsNotificationSwitchCompatListener(this, target, finder));
    view = finder.findRequiredView(source, R.id.inLondonSwitch, "field 'mInLondonSwitch' and method 'onMockLocationSwitchClick'");
    target.mInLondonSwitch = finder.castView(view, R.id.inLondonSwitch, "field 'mInLondonSwitch'");
    view.setOnClickListener(new SettingsMockLocationSwitchListener(this, target, finder));
    view = finder.findRequiredView(source, R.id.inNycSwitch, "field 'mInNycSwitch' and method 'onMockLocationSwitchClick'");
    target.mInNycSwitch = finder.castView(view, R.id.inNycSwitch, "field 'mInNycSwitch'");
    view.setOnClickListener(new SettingsMockLocationClickListener(this, target, finder));
    view = finder.findRequiredView(source, R.id.analyticsSwitch, "field 'mAnalyticsSwitch' and method 'onAnalyticsSwitchClick'");
    target.mAnalyticsSwitch = finder.castView(view, R.id.analyticsSwitch, "field 'mAnalyticsSwitch'");
    view.setOnClickListener(new SettingsAnalyticsClickListener(this, target, finder));
    view = finder.findRequiredView(source, R.id.androidVersionTextView, "field 'mAndroidVersionTextView'");
    target.mAndroidVersionTextView = finder.castView(view, R.id.androidVersionTextView, "field 'mAndroidVersionTextView'");
    // Views that only have a handler are looked up but never stored, and their listeners are built
    // without the finder.
    view = finder.findRequiredView(source, R.id.deleteAccountTextView, "method 'deleteAccount'");
    view.setOnClickListener(new SettingsDeleteAccountClickListener(this, target));
    view = finder.findRequiredView(source, R.id.contactUsBtn, "method 'onContactUsBtnClick'");
    view.setOnClickListener(new SettingsContactUsClickListener(this, target));
    view = finder.findRequiredView(source, R.id.logoutBtn, "method 'logout'");
    view.setOnClickListener(new SettingsLogoutClickListener(this, target));
  }

  /**
   * The list must stay in step with the fields set in bind; nulling them lets the fragment drop
   * its view references while the listeners remain attached to the views.
   */
  @Override public void unbind(T target) {
    target.mIAmMaleCheck = null;
    target.mIAmFemaleCheck = null;
    target.mShowMeMaleSwitch = null;
    target.mShowMeFemaleSwitch = null;
    target.mShowMeBothSwitch = null;
    target.mAgesValueTextView = null;
    target.mAgeRangeLayout = null;
    target.mAgeRangeBar = null;
    target.mMaximumDistanceSeekBar = null;
    target.mMaximumDistanceTextView = null;
    target.mNotificationsWoosSwitch = null;
    target.mNotificationsMatchesSwitch = null;
    target.mNotificationsMessagesSwitch = null;
    target.mInLondonSwitch = null;
    target.mInNycSwitch = null;
    target.mAnalyticsSwitch = null;
    target.mAndroidVersionTextView = null;
  }
}
