/*
 * Stand-in for the multidex support library's MultiDexApplication (android.support.multidex)
 * under the obfuscated name the code uses. One class path holds every class here, so it is a plain
 * Application that installs nothing.
 */
package android.support.b;

import android.app.Application;

public class e_2 extends Application {
}
