/*
 * Runs the intro screen: a paged image carousel with an indicator, animated header and subtitle
 * text, and a Facebook login button whose read permissions come from a string array resource.
 * onCreate's setup order matters, since setupIndicator needs the ViewPager that setupPager
 * creates. Facebook app-event activation in onResume is paired with deactivation in onPause. When
 * onLoggedIn fires and the inherited loginFailed flag is not set, MainActivity is started and this
 * activity finishes; failures and errors show a toast or a generic error instead.
 */
package com.jalravik.android.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.login.r;
import com.facebook.login.widget.LoginButton;
import com.facebook.login.y;
import com.facebook.u;
import com.jalravik.android.R;
import com.jalravik.android.adapter.ImagePagerAdapter;
import com.jalravik.android.analytics.Analytics;
import com.jalravik.android.prefs.PreferenceStore;
import com.jalravik.android.util.ActivityNavigator;
import com.jalravik.android.util.ColorResources;
import com.jalravik.android.util.ToastUtils;
import com.jalravik.android.view.ViewPagerIndicator;
import com.jalravik.android.view.ViewPagerTextLink;

import java.util.Arrays;
import timber.log.Timber;

public class IntroActivity extends FacebookLoginActivity implements LoginListener, FacebookLoginListener {

    @Bind(R.id.introHeaderTextView)
    ViewPagerTextLink mIntroHeaderTextView;
    @Bind(R.id.introSubtitleTextView)
    ViewPagerTextLink mIntroSubtitleTextView;
    @Bind(R.id.viewPagerIndicator)
    ViewPagerIndicator mViewPagerIndicator;
    @Bind(R.id.facebookLoginBtn)
    LoginButton mLoginButton;

    private ViewPager viewPager;
    private ImagePagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        ButterKnife.bind(this);
        loginListener = this;
        facebookListener = this;
        setupTextLinks();
        setupPager();
        setupIndicator();
        setupLoginPermissions();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PreferenceStore.getInstance().setFirstRun(true);
        com.facebook.appevents.AppEventsLogger.activateApp(this);
        Analytics.trackScreen(this, "Intro");
    }

    private void setupTextLinks() {
        // Only element 0 of each string array is shown here; an empty array would throw
        // ArrayIndexOutOfBoundsException.
        mIntroHeaderTextView.setAnimatedText(getResources().getStringArray(R.array.intro_activity_header_text_array)[0]);
        mIntroSubtitleTextView.setAnimatedText(getResources().getStringArray(R.array.intro_activity_subtitle_text_array)[0]);
    }

    private void setupPager() {
        // The adapter takes the primary color and a TypedArray of onboarding images; its recycle()
        // is called in onDestroy, before super.onDestroy.
        pagerAdapter = new ImagePagerAdapter(this, ColorResources.getColor(this, R.color.primary, null),
                getResources().obtainTypedArray(R.array.onboarding_images_array));
        viewPager = (ViewPager) findViewById(R.id.pagerIntro);
        viewPager.setAdapter(pagerAdapter);
        viewPager.a(new IntroPageChangeListener(this));
    }

    private void setupIndicator() {
        mViewPagerIndicator.setupWithViewPager(viewPager);
    }

    private void setupLoginPermissions() {
        // Arrays.asList wraps the resource array as a fixed-size list of permission names.
        mLoginButton.setReadPermissions(Arrays.asList(getResources().getStringArray(R.array.fb_permissions)));
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.facebook.appevents.AppEventsLogger.deactivateApp(this);
    }

    @Override
    protected void onDestroy() {
        // pagerAdapter is only set in setupPager, so this relies on onCreate having got that far.
        pagerAdapter.recycle();
        super.onDestroy();
    }

    @Override
    public void onLoggedIn() {
        // If loginFailed is set, no navigation happens and the screen stays open.
        if (!loginFailed) {
            ActivityNavigator.startFresh(this, MainActivity.class, null);
            finish();
        }
    }

    @OnClick(R.id.doublePromiseLayout)
    public void launchPrivacyScreen(View view) {
        ActivityNavigator.startOnTop(this, PrivacyInfoActivity.class, null);
    }

    @Override
    public void onLoginFailed(String message) {
        // Each failure shows a long toast, runs r.a().b(), logs the message and records an
        // analytics event whose label is that same message.
        ToastUtils.showToast(IntroActivity.this, getString(R.string.an_error_occured_during_login), Toast.LENGTH_LONG);
        r.a().b();
        Timber.e(message);
        Analytics.trackEvent(this, "Login", "Login to Double Failure", message);
    }

    @Override
    public void onLoginSuccess(y yy) {

    }

    @Override
    public void onLoginCancel() {

    }

    @Override
    public void onLoginError(u exception) {
        r.a().b();
        Timber.e(exception.getMessage());
        ToastUtils.showGenericError(this);
    }
}
