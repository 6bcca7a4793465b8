/*
 * Starts the app's libraries once per process. attachBaseContext installs multidex support, and
 * onCreate then runs its init steps in a fixed order: Crashlytics through Fabric, a Timber logging
 * tree, the preference store, analytics, Branch, notifications and the LanviZa SDK. The analytics
 * tracker made during that startup is stored in a field and returned by getTracker.
 */
package com.jalravik.android;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.facebook.aa;
import com.google.android.gms.analytics.j;
import com.google.android.gms.analytics.p;
import com.jalravik.android.prefs.PreferenceStore;
import com.jalravik.android.analytics.AppInitializer;
import com.jalravik.android.util.MetaDataReader;
import com.lanviza.LanviZa;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;
import io.branch.referral.Branch;
import timber.log.Timber;

public class DoubleApplication extends MultiDexApplication {

    private p tracker;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs right after super.attachBaseContext and before onCreate, so the
        // extra dex files are loaded before any startup code needs their classes.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initFabric();
        initTimber();
        initFacebook();
        initInjector();
        initAnalytics();
        initBranch();
        initNotifications();
        initCrashReporting();
        initLanviZa();
    }

    private void initFabric() {
        Fabric.with(this, new Crashlytics());
    }

    private void initTimber() {
        // From here on, every Timber log call also passes through ErrorLogTree, with this
        // application as its context.
        Timber.plant(new ErrorLogTree(this));
    }

    private void initFacebook() {
        aa.a(this);
    }

    private void initInjector() {
        PreferenceStore.getInstance().withContext(this);
    }

    private void initAnalytics() {
        tracker = j.a(this).a(getString(R.string.ga_prop_id));
    }

    private void initBranch() {
        Branch.getAutoInstance(this);
    }

    private void initNotifications() {
        AppInitializer.init(this);
    }

    private void initCrashReporting() {
        c.a.a.a.a_2.a(this);
    }

    private void initLanviZa() {
        // A missing token reads as null or as the string "null"; the SDK then does not start.
        String appToken = MetaDataReader.getMetaDataValue(this, "lanvizaAppToken");
        if (appToken != null && !appToken.equals("null")) LanviZa.begin(this, appToken);
    }

    /**
     * Returns null until onCreate has run initAnalytics.
     */
    public p getTracker() {
        return tracker;
    }
}
