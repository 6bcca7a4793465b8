/*
 * Stand-in for the multidex support library's MultiDexApplication (android.support.multidex). One
 * class path holds every class here, so it is a plain Application that installs nothing.
 */
package android.support.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
